// Stand-in for the app's server: picture upload: keeps each uploaded picture and serves it back.
package com.zallalio.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * POST /image/upload, multipart with the picture in the part "file", answers {url} where GET
 * /image/&lt;n&gt;.png gives the same bytes back.
 */
public class UploadApi extends BaseHandler {

    static final String PREFIX = "/image/";

    private final Map<String, byte[]> pictures = new ConcurrentHashMap<>();
    private final AtomicInteger next = new AtomicInteger();

    public UploadApi(State state) {
        super(state);
    }

    @Override
    protected void serve(HttpExchange exchange, String path) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        String name = path.substring(PREFIX.length());
        if (exchange.getRequestMethod().equals("POST") && name.equals("upload")) {
            byte[] picture = filePart(exchange);
            if (picture == null || picture.length == 0) {
                sendJson(exchange, 400, fail(400, 0, "missing part: file"));
                return;
            }
            String file = next.incrementAndGet() + ".png";
            pictures.put(file, picture);
            JsonObject answer = new JsonObject();
            answer.addProperty("url", "https://" + host.replaceFirst(":\\d+$", "") + PREFIX + file);
            sendJson(exchange, 200, answer);
        } else if (pictures.containsKey(name)) {
            send(exchange, 200, "image/png", pictures.get(name));
        } else {
            notFound(exchange);
        }
    }

    // multipart/form-data 里名为 file 的那一段
    private static byte[] filePart(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        byte[] boundary = ("--" + type.substring(at + "boundary=".length()).replace("\"", "").trim())
                .getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = readAll(exchange.getRequestBody());
        int start = 0;
        while ((start = indexOf(body, boundary, start)) >= 0) {
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headersEnd < 0) {
                return null;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.ISO_8859_1);
            int end = indexOf(body, boundary, headersEnd);
            if (end < 0) {
                return null;
            }
            if (headers.contains("name=\"file\"")) {
                int from = headersEnd + 4;
                int to = end - 2; // 段尾的 \r\n
                byte[] part = new byte[Math.max(0, to - from)];
                System.arraycopy(body, from, part, 0, part.length);
                return part;
            }
            start = end;
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int len; (len = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
