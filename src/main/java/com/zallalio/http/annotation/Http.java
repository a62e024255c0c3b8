package com.zallalio.http.annotation;

/**
 * Holder of the HTTP methods a request can use.
 */
public final class Http {

    public enum Method {
        Get,
        Post
    }

    private Http() {
    }
}
