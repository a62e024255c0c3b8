// Stand-in for the app's server: the web shell's upgrade check and the installer download.
package com.zallalio.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

public class UpgradeHandler extends BaseHandler {

    static final String PREFIX = "/v1/open/app/";
    private static final String DOWNLOAD = PREFIX + "download/";

    public UpgradeHandler(State state) {
        super(state);
    }

    @Override
    protected void serve(HttpExchange exchange, String path) throws IOException {
        if (path.equals(PREFIX + "getUpgrade")) {
            getUpgrade(exchange);
        } else if (path.startsWith(DOWNLOAD)) {
            download(exchange, path.substring(DOWNLOAD.length()));
        } else {
            notFound(exchange);
        }
    }

    // 按 AYB_Agent 中的 appID 和 APP_CHANNEL 给出最新版本
    private void getUpgrade(HttpExchange exchange) throws IOException {
        String agentString = exchange.getRequestHeaders().getFirst("AYB_Agent");
        if (agentString == null || agentString.trim().isEmpty()) {
            sendJson(exchange, 200, fail(400, 1, "missing AYB_Agent"));
            return;
        }
        JsonObject agent;
        try {
            JsonElement parsed = JsonParser.parseString(agentString);
            if (!parsed.isJsonObject()) {
                throw new JsonParseException("not an object");
            }
            agent = parsed.getAsJsonObject();
        } catch (JsonParseException e) {
            sendJson(exchange, 200, fail(400, 2, "AYB_Agent is not a JSON object"));
            return;
        }
        String appId = string(agent, "appID");
        String channel = string(agent, "APP_CHANNEL");
        Release release = state.latestRelease(appId, channel);
        if (release == null) {
            sendJson(exchange, 200, fail(404, 1, "no release for " + appId + " / " + channel));
            return;
        }
        sendJson(exchange, 200, ok(toJson(release, exchange)));
    }

    private void download(HttpExchange exchange, String fileName) throws IOException {
        Release release = state.releaseByFileName(fileName);
        if (release == null) {
            notFound(exchange);
            return;
        }
        send(exchange, 200, "application/vnd.android.package-archive", release.apk);
    }

    /** The release as getUpgrade answers it, every value a string. */
    static JsonObject toJson(Release release, HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        JsonObject data = new JsonObject();
        data.addProperty("title", release.title);
        data.addProperty("content", release.content);
        data.addProperty("notice_type", release.noticeType);
        data.addProperty("app_version_no", release.versionName);
        data.addProperty("download_url", "https://" + (host != null ? host : "api-m.app.example")
                + DOWNLOAD + release.fileName());
        data.addProperty("android_md5", release.md5);
        data.addProperty("android_code", String.valueOf(release.versionCode));
        return data;
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : "";
    }
}
