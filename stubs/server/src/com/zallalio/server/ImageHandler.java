// Stand-in for the app's server: the image host, drawing a plain picture for any image name.
package com.zallalio.server;

import com.sun.net.httpserver.HttpExchange;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * GET /img/&lt;name&gt;.png[?w=..&h=..] answers a PNG of that size (default 300 x 300, at most
 * 2000) in a colour taken from the name, with a lighter band across the middle, so the same name
 * always gives the same picture.
 */
public class ImageHandler extends BaseHandler {

    static final String PREFIX = "/img/";
    private static final int MAX_SIZE = 2000;

    public ImageHandler(State state) {
        super(state);
    }

    @Override
    protected void serve(HttpExchange exchange, String path) throws IOException {
        String name = path.substring(PREFIX.length());
        if (!name.endsWith(".png") || name.length() == ".png".length()) {
            notFound(exchange);
            return;
        }
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        state.imageAuthorizations.put(name, String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")));
        int width = size(query.get("w"), 300);
        int height = size(query.get("h"), 300);
        send(exchange, 200, "image/png", draw(name.substring(0, name.length() - 4), width, height));
    }

    static byte[] draw(String name, int width, int height) throws IOException {
        int hash = name.hashCode();
        Color color = Color.getHSBColor((hash & 0xffff) / 65535f, 0.55f, 0.85f);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        g.setColor(color.brighter());
        g.fillRect(0, height / 3, width, height / 3);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static int size(String value, int fallback) {
        try {
            int size = value == null ? fallback : Integer.parseInt(value.trim());
            return Math.max(1, Math.min(MAX_SIZE, size));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> fields = new HashMap<>();
        if (raw == null) {
            return fields;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }
}
