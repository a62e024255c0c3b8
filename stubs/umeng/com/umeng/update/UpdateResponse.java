// Stand-in for Umeng update's UpdateResponse: the version offered by an update check and its
// download address.
package com.umeng.update;

public class UpdateResponse {
    public String version;
    public String path;
}
