package com.zallalio.ayb.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.zallalio.ayb.app.AybApplication;

import java.io.File;

/**
 * 安装包的安装
 */
public class ApkInstallUtil {

    private static final String APK_MIME = "application/vnd.android.package-archive";

    /**
     * The intent that hands the package to the system installer. From Android 7 the file goes out
     * as a content uri of the app's file provider ("<package>.fileprovider").
     */
    public static Intent getInstallIntent(File apk) {
        Context context = AybApplication.getAppContext();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            intent.setDataAndType(uri, APK_MIME);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setDataAndType(Uri.fromFile(apk), APK_MIME);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
