// Stand-in for Umeng update's UpdateResponse: the version offered by an update check.
package com.umeng.update;

public class UpdateResponse {
    public String version;
}
