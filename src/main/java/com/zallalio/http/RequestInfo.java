package com.zallalio.http;

import com.zallalio.http.annotation.Http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * What a request class declares, filled in by its X$$Info subclass: the constructor sets the
 * fixed values and setParameters copies the request's fields into the maps.
 */
public abstract class RequestInfo<T> {

    public Http.Method method = Http.Method.Get;
    public int hostType;
    public String path;
    public int timeoutMills;
    public int retryTimes;
    /**
     * Sent in the query string, whatever the method.
     */
    public Map<String, String> urlParameters;
    /**
     * Sent as the form body of a Post. Raw, as the Info classes give it different value types;
     * each value is sent as its text.
     */
    @SuppressWarnings("rawtypes")
    public Map postParameters;
    /**
     * Sent as headers, after the common ones.
     */
    public Map<String, String> headerParameters;
    public Class<?> responseClass;
    public T request;

    /**
     * Scheme and host without a trailing "/".
     */
    public abstract String getHost();

    public abstract void setParameters();

    public void setRequest(T request) {
        this.request = request;
    }

    /**
     * The path with a leading "/", whether or not it was declared with one, and the url parameters
     * as a query, keys and values encoded in UTF-8. A batch (AssembleRequest) names each request by
     * it, and its reply gives each answer under it.
     */
    public String getUrlPath() {
        StringBuilder url = new StringBuilder(path == null ? "/" : path.startsWith("/") ? path : "/" + path);
        if (urlParameters != null && !urlParameters.isEmpty()) {
            boolean first = url.indexOf("?") < 0;
            for (Map.Entry<String, String> entry : urlParameters.entrySet()) {
                url.append(first ? '?' : '&');
                first = false;
                url.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
            }
        }
        return url.toString();
    }

    /**
     * Host, path and the url parameters as a query.
     */
    public String getUrl() {
        return getHost() + getUrlPath();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
