// Stand-in for the app's server: the picture upload (avatars, order photos), kept in memory and served back by URL.
package com.zallalio.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * POST /image/upload (multipart/form-data, the picture in the part "file", Authorization = a valid
 * access token) keeps the picture and answers {"url": ...}; GET /image/&lt;id&gt; answers it.
 */
public class ImageUploadHandler extends BaseHandler {

    static final String PREFIX = "/image/";
    // 上传的图片最大 5 MB
    private static final int MAX_BYTES = 5 * 1024 * 1024;

    // 上传的图片：编号 → 内容
    private final Map<String, byte[]> images = new HashMap<>();
    private int nextId = 1;

    public ImageUploadHandler(State state) {
        super(state);
    }

    @Override
    protected void serve(HttpExchange exchange, String path) throws IOException {
        String name = path.substring(PREFIX.length());
        if (name.equals("upload") && exchange.getRequestMethod().equals("POST")) {
            upload(exchange);
            return;
        }
        byte[] image;
        synchronized (this) {
            image = images.get(name);
        }
        if (image == null) {
            notFound(exchange);
            return;
        }
        boolean png = image.length > 4 && image[0] == (byte) 0x89 && image[1] == 'P';
        send(exchange, 200, png ? "image/png" : "image/jpeg", image);
    }

    private void upload(HttpExchange exchange) throws IOException {
        if (state.accountByAccessToken(exchange.getRequestHeaders().getFirst("Authorization")) == null) {
            sendJson(exchange, 401, ApiHandler.error(ApiHandler.ERROR_AUTH, 0, "登录已过期，请重新登录"));
            return;
        }
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        byte[] body = read(exchange.getRequestBody());
        byte[] image = at < 0 ? null : filePart(body, type.substring(at + "boundary=".length()).replace("\"", "").trim());
        if (image == null || image.length == 0) {
            sendJson(exchange, 400, ApiHandler.error(400, 1, "没有图片（表单项 file）"));
            return;
        }
        String id;
        synchronized (this) {
            id = "u" + (nextId++);
            images.put(id, image);
        }
        String host = exchange.getRequestHeaders().getFirst("Host");
        JsonObject answer = new JsonObject();
        answer.addProperty("url", "https://" + (host != null ? host : "img.homeservice.example") + PREFIX + id);
        sendJson(exchange, 200, answer);
    }

    // 表单项 file 的内容；没有时 null
    private static byte[] filePart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headerStart = start + delimiter.length + 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            if (headerEnd < 0) {
                return null;
            }
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headerEnd);
            if (next < 0) {
                return null;
            }
            String header = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            if (header.contains("name=\"file\"")) {
                return Arrays.copyOfRange(body, headerEnd + 4, next);
            }
            start = next + 2;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int len; (len = in.read(buffer)) != -1; ) {
            if (out.size() + len > MAX_BYTES) {
                throw new IOException("picture larger than " + MAX_BYTES + " bytes");
            }
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }
}
