/*
 * A callback that receives a parse failure together with the raw data that caused it.
 */
package com.zallalio.http;

public interface ANParseDataListener {
    void parseDataError(Exception e, String data);
}
