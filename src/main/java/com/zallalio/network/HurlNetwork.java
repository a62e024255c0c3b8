/*
 * Runs each Volley request as one HttpURLConnection exchange per attempt. open sets the method,
 * timeouts, headers and any body, performRequest reads the status, headers and body into a
 * NetworkResponse, and the request's retry policy decides whether a failed attempt loops again.
 * Each connection is closed in finally before the next attempt or the exit.
 */
package com.zallalio.network;

import android.os.SystemClock;

import com.android.volley.AuthFailureError;
import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Performs Volley requests over HttpURLConnection. A 2xx reply is the response; 401 and 403 are
 * tried again while the retry policy allows, then fail as AuthFailureError; other replies fail as
 * ServerError. A timeout is tried again the same way, then fails as TimeoutError; no connection
 * fails as NoConnectionError.
 */
class HurlNetwork implements Network {

    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        // Taken once before the loop, so the network time stored in a response covers every
        // attempt so far, retries included.
        long start = SystemClock.elapsedRealtime();
        while (true) {
            HttpURLConnection connection = null;
            try {
                connection = open(request);
                int status = connection.getResponseCode();
                // HttpURLConnection gives -1 when the reply is not valid HTTP; as an IOException
                // it ends below as NoConnectionError.
                if (status == -1) {
                    throw new IOException("Could not retrieve response code from HttpUrlConnection.");
                }
                Map<String, String> headers = headersOf(connection);
                // Replies of 400 and up carry their body on the error stream, which may be null,
                // hence the empty array for a missing stream.
                InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
                byte[] data = in == null ? new byte[0] : readAll(in);
                NetworkResponse response = new NetworkResponse(status, data, headers, false,
                        SystemClock.elapsedRealtime() - start);
                if (status >= 200 && status <= 299) {
                    return response;
                }
                if (status == HttpURLConnection.HTTP_UNAUTHORIZED || status == HttpURLConnection.HTTP_FORBIDDEN) {
                    // retry throws the given error once the policy has no attempts left, which
                    // ends the loop; otherwise it grows the timeout and the loop opens a new
                    // connection.
                    request.getRetryPolicy().retry(new AuthFailureError(response));
                    continue;
                }
                // ServerError is a VolleyError, not an IOException, so none of the catches below
                // take it and it leaves the method after finally.
                throw new ServerError(response);
            } catch (SocketTimeoutException e) {
                // SocketTimeoutException and MalformedURLException are both IOExceptions, so their
                // catches must stay ahead of the IOException one; a timeout the policy still
                // allows falls through to the next turn of the loop.
                request.getRetryPolicy().retry(new TimeoutError());
            } catch (MalformedURLException e) {
                // A URL that cannot be parsed fails the same way on every attempt, so it leaves at
                // once as an unchecked exception naming the URL.
                throw new RuntimeException("Bad URL " + request.getUrl(), e);
            } catch (IOException e) {
                throw new NoConnectionError(e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }

    private static HttpURLConnection open(Request<?> request) throws IOException, AuthFailureError {
        // openConnection does not connect yet; everything set below must come before
        // getResponseCode or the body write, which start the exchange.
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        // The request's current timeout, which the retry policy grows between attempts, bounds
        // both connecting and each read.
        int timeout = request.getTimeoutMs();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setUseCaches(false);
        connection.setDoInput(true);
        // getHeaders may throw AuthFailureError, which passes out of performRequest unchanged.
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        switch (request.getMethod()) {
            case Request.Method.POST:
                connection.setRequestMethod("POST");
                writeBody(connection, request);
                break;
            case Request.Method.PUT:
                connection.setRequestMethod("PUT");
                writeBody(connection, request);
                break;
            case Request.Method.DELETE:
                connection.setRequestMethod("DELETE");
                break;
            default:
                connection.setRequestMethod("GET");
                break;
        }
        return connection;
    }

    private static void writeBody(HttpURLConnection connection, Request<?> request) throws IOException, AuthFailureError {
        // Volley gives a null body when there are no parameters; then doOutput stays off and no
        // Content-Type is set.
        byte[] body = request.getBody();
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", request.getBodyContentType());
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }
        }
    }

    /**
     * Header names as the server sent them, looked up without regard to case.
     */
    private static Map<String, String> headersOf(HttpURLConnection connection) {
        // The status line comes back under a null key and is skipped; of a repeated header only
        // the first value is kept.
        Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
            if (header.getKey() != null && header.getValue() != null && !header.getValue().isEmpty()) {
                headers.put(header.getKey(), header.getValue().get(0));
            }
        }
        return headers;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads in 4096-byte chunks until read reports -1 at the end of the stream; the stream
            // is closed even when a read fails.
            for (int count; (count = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
