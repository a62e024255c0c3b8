// Stand-in for the app's server: its own admin endpoint, to publish releases while it runs.
package com.zallalio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

public class AdminHandler extends BaseHandler {

    static final String PREFIX = "/_admin/";

    public AdminHandler(State state) {
        super(state);
    }

    @Override
    protected void serve(HttpExchange exchange, String path) throws IOException {
        if (!path.equals(PREFIX + "releases")) {
            notFound(exchange);
        } else if (exchange.getRequestMethod().equals("POST")) {
            Release release;
            try {
                release = Release.fromFields(form(exchange));
            } catch (IllegalArgumentException | IOException e) {
                sendJson(exchange, 400, fail(400, 0, e.getMessage()));
                return;
            }
            state.addRelease(release);
            sendJson(exchange, 200, ok(describe(release, exchange)));
        } else if (exchange.getRequestMethod().equals("DELETE")) {
            state.reset();
            sendJson(exchange, 200, ok(null));
        } else {
            JsonArray list = new JsonArray();
            for (Release release : state.releases()) {
                list.add(describe(release, exchange));
            }
            sendJson(exchange, 200, ok(list));
        }
    }

    private static JsonObject describe(Release release, HttpExchange exchange) {
        JsonObject data = UpgradeHandler.toJson(release, exchange);
        data.addProperty("app_id", release.appId);
        data.addProperty("channel", release.channel);
        return data;
    }
}
