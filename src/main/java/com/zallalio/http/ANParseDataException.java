/*
 * A checked exception that ANResponse throws when a requested key is absent from the response
 * data; the no-argument form uses a fixed message.
 */
package com.zallalio.http;

public class ANParseDataException extends Exception {
    private static final long serialVersionUID = 1L;

    public ANParseDataException() {
        super("Parse data exception");
    }

    public ANParseDataException(String message) {
        super(message);
    }

}
