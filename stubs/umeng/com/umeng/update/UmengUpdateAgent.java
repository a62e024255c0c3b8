// Stand-in for Umeng update's UmengUpdateAgent: there is no update service, so a check asks the
// app's upgrade check at UPGRADE_URL (the server stand-in answers it from its releases) for the
// newest release of the app and answers on the main thread: 0 with its version when its code is
// above the installed one, 1 when not, 3 when the check fails. The update dialog shows the version;
// as nothing here can install, taking the update hands the release's download address to the host.
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UmengUpdateAgent {
    static final String UPGRADE_URL = "https://api-m.app.example/v1/open/app/getUpgrade";
    private static final int STATUS_HAS_UPDATE = 0;
    private static final int STATUS_NO_UPDATE = 1;
    private static final int STATUS_TIMEOUT = 3;

    private static UmengUpdateListener updateListener;

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    public static void update(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final UpdateResponse response = new UpdateResponse();
                int status;
                try {
                    JSONObject release = newest(context.getPackageName());
                    response.version = release == null ? null : release.optString("app_version_no");
                    response.path = release == null ? null : release.optString("download_url");
                    status = release != null && release.optInt("android_code") > context.getPackageManager()
                            .getPackageInfo(context.getPackageName(), 0).versionCode ? STATUS_HAS_UPDATE : STATUS_NO_UPDATE;
                } catch (Exception e) {
                    status = STATUS_TIMEOUT;
                }
                final int updateStatus = status;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        UmengUpdateListener listener = updateListener;
                        if (listener != null) {
                            listener.onUpdateReturned(updateStatus, updateStatus == STATUS_HAS_UPDATE ? response : null);
                        }
                    }
                });
            }
        }).start();
    }

    public static void showUpdateDialog(final Context context, final UpdateResponse response) {
        new AlertDialog.Builder(context).setTitle("发现新版本").setMessage("最新版本：" + response.version)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(response.path)));
                    }
                })
                .setNegativeButton("以后再说", null).show();
    }

    // {"code":0,"data":{"app_version_no","android_code","download_url",...}}; null when the app has no release
    private static JSONObject newest(String appId) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(UPGRADE_URL).openConnection();
        conn.setRequestProperty("AYB_Agent", new JSONObject().put("appID", appId).put("APP_CHANNEL", "").toString());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = conn.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        return new JSONObject(body.toString("UTF-8")).optJSONObject("data");
    }
}
