/*
 * Shows an upgrade dialog that downloads a new APK, checks its MD5 against the config and opens
 * the system installer. The version and UpgradeConfig are read from the arguments in
 * onCreateDialog. Pressing upgrade starts a thread that streams the file into the external cache
 * and posts progress and completion messages to handler. On completion the handler hashes the file
 * and, on a match with android_md5, calls installProcess. From API 26 on, this may first open the
 * unknown-sources settings page and resume in onActivityResult. The field file links the download
 * thread, the checksum and the install steps.
 */
package com.zallalio.ayb;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import android.support.v4.content.FileProvider;
import android.support.v4.app.DialogFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class AppUpgradeDlgFragment extends DialogFragment implements View.OnClickListener{

    protected String mCurrentVersion;
    protected AppUpgradeUtil.UpgradeConfig mConfig;
    private Context mContext;
    /**
     * Becomes true only after the MD5 matches; from then on the upgrade button installs instead of
     * downloading again.
     */
    private boolean mDownloadFinished = false;

    /**
     * Values go into the arguments Bundle, so a fragment the system recreates still has them.
     */
    public static AppUpgradeDlgFragment newInstance(String version, AppUpgradeUtil.UpgradeConfig config) {
        AppUpgradeDlgFragment frag = new AppUpgradeDlgFragment();

        Bundle args = new Bundle();
        args.putString("version", version);
        args.putSerializable("config", config);
        frag.setArguments(args);

        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle icicle) {
        // The values are read from the arguments each time the dialog is built, so a recreated
        // fragment shows the same data.
        mCurrentVersion = getArguments().getString("version");
        mConfig = (AppUpgradeUtil.UpgradeConfig) getArguments().getSerializable("config");

        View vc = getActivity().getLayoutInflater().inflate(R.layout.activity_app_upgrade, null);
        Dialog dlg = new Dialog(getActivity(), 0);
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlg.setContentView(vc);
        dlg.setCanceledOnTouchOutside(false);
        Window window = dlg.getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics d = getResources().getDisplayMetrics();
        // The dialog takes 90% of the width and 50% of the height, e.g. a 1080x1920 screen gives
        // 972x960.
        params.width = (int)(d.widthPixels * 0.9);
        params.height = (int)(d.heightPixels * 0.5);
        window.setAttributes(params);
        window.setBackgroundDrawableResource(R.drawable.dialog_round_bg);

        initView(vc);
        // mContext is used later for the package manager and for starting the installer.
        mContext = getActivity();
        return dlg;
    }

    private void initView(View view) {

        TextView tv;
        tv = (TextView)view.findViewById(R.id.tvTitle);
        tv.setText(mConfig.title);

        tv = (TextView)view.findViewById(R.id.tvCurVersion);
        tv.setText("当前版本: " + mCurrentVersion);

        tv = (TextView)view.findViewById(R.id.tvNewVersion);
        tv.setText("最新版本: " + mConfig.app_version_no);

        tv = (TextView)view.findViewById(R.id.tvContent);
        tv.setText(mConfig.content);
        tv.setMovementMethod(ScrollingMovementMethod.getInstance());

        mProgressBar = view.findViewById(R.id.progressBar);
        mProgressBar.setVisibility(View.INVISIBLE);

        mBtnIgnore = view.findViewById(R.id.btnIgnore);
        mBtnIgnore.setOnClickListener(this);
        // When notice_type is "1" the ignore button is hidden and shrunk to 1 pixel wide, so the
        // upgrade cannot be skipped by that button; notice_type must be non-null here.
        if(mConfig.notice_type.equals("1")){
            mBtnIgnore.setVisibility(View.INVISIBLE);
            mBtnIgnore.getLayoutParams().width = 1;
        }

        mBtnUpgrade = view.findViewById(R.id.btnUpgrade);
        mBtnUpgrade.setOnClickListener(this);
    }

    private void installProcess() {
        // Nothing happens until a downloaded file exists.
        if (null != file && file.exists()) {
            if (Build.VERSION.SDK_INT >= 26) {
                // From API 26 on, an app must be allowed to install packages before it can launch
                // the installer.
                if (mContext.getPackageManager().canRequestPackageInstalls()) {
                    installApk();
                } else {
                    //请求安装未知应用来源的权限
                    startInstallPermissionSettingActivity();
                }
            }else{
                installApk();
            }
        }
    }

    //跳转到设置-允许安装未知来源-页面
    private void startInstallPermissionSettingActivity() {
        //注意这个是8.0新API
        Uri packageURI = Uri.parse("package:" + Config.PackageName);
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,packageURI);
        // The user's choice comes back in onActivityResult under INSTALL_PERMISS_CODE.
        startActivityForResult(intent, INSTALL_PERMISS_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Once the permission is granted, installProcess runs again and now reaches installApk;
        // otherwise a failure toast shows.
        if(requestCode==INSTALL_PERMISS_CODE && (Build.VERSION.SDK_INT < 26
                || mContext.getPackageManager().canRequestPackageInstalls())) {
            Toast.makeText(getActivity(), "安装应用", Toast.LENGTH_SHORT).show();
            installProcess();
        } else {
            Toast.makeText(getActivity(), "授权失败，无法安装应用", Toast.LENGTH_SHORT).show();
        }
    }

    private void installApk(){
        if(null != file && file.exists()){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // From API 24 on, the file is shared through a content Uri from FileProvider, whose
            // authority is the package name plus ".fileprovider" and must match the provider's
            // declared authority.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri apkUri = FileProvider.getUriForFile(getActivity().getApplicationContext(),
                        Config.PackageName + ".fileprovider", file);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                // The read grant lets the installer open the content Uri.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            mContext.startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnIgnore:
                dismiss();
                break;
            case R.id.btnUpgrade:
                // The first press downloads. After a passing MD5 check the same button only
                // retries the install. Both buttons, and back, stay off until the download ends.
                if(!mDownloadFinished) {
                    setCancelable(false);
                    mProgressBar.setProgress(0);
                    mProgressBar.setVisibility(View.VISIBLE);
                    mBtnIgnore.setEnabled(false);
                    mBtnUpgrade.setEnabled(false);
                    downloadFile();
                }
                else{
                    installProcess();
                }
                break;
        }
    }

    /**
     * 下载文件
     */
    File file;
    private File downloadFile() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                String apkUrl = mConfig.download_url;
                HttpURLConnection conn = null;
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    URL url=new URL(apkUrl);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    // Identity encoding keeps the content length equal to the bytes read, which
                    // the percentage relies on.
                    conn.setRequestProperty("Accept-Encoding", "identity");
                    // Connecting and each read may each wait up to 30 seconds.
                    conn.setConnectTimeout(30000);
                    conn.setReadTimeout(30000);
                    // On a non-200 response or an exception the buttons are enabled again.
                    if(conn.getResponseCode()==200) {
                        inputStream = conn.getInputStream();
                        if(inputStream!=null) {
                            int total = conn.getContentLength();//得到文件总长度
                            // The file is named after the last URL segment, so a repeat download
                            // overwrites the same file.
                            file = getFile(apkUrl);//外部缓存目录/download/下载的APK名字
                            fileOutputStream = new FileOutputStream(file);
                            byte[] buffer = new byte[1024*8];
                            int len;
                            int total_temp = 0;
                            while((len = inputStream.read(buffer)) != -1){
                                fileOutputStream.write(buffer,0,len);
                                total_temp += len;
                                // One progress message is sent per buffer read of up to 8 KB.
                                Message message = handler.obtainMessage();
                                message.what = PROGRESS;
                                // Percent of bytes read so far, e.g. 500,000 of 2,000,000 gives
                                // 25.
                                message.obj = (int) (total_temp * 1.0 / total * 100);
                                handler.sendMessage(message);
                            }
                            fileOutputStream.close();
                            fileOutputStream.flush();
                        }

                        inputStream.close();
                        // Completion is reported only after the stream ends; hashing and
                        // installing then run on the handler's thread.
                        Message message = handler.obtainMessage();
                        message.what = DOWNLOAD_COMPLETE;
                        handler.sendMessage(message);
                    } else {
                        postDownloadFailed();
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    postDownloadFailed();
                } catch (IOException e) {
                    e.printStackTrace();
                    postDownloadFailed();
                } finally {
                    // The finally block releases the streams and the connection on every path,
                    // success or failure.
                    if (fileOutputStream != null) {
                        try { fileOutputStream.close(); } catch (IOException e) { e.printStackTrace(); }
                    }
                    if (inputStream != null) {
                        try { inputStream.close(); } catch (IOException e) { e.printStackTrace(); }
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
        return  file;
    }

    /**
     * Posting to handler moves the UI reset onto its thread, since this is called from the
     * download thread; the progress bar stays visible at 0.
     */
    private void postDownloadFailed() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                setCancelable(true);
                mProgressBar.setProgress(0);
                mBtnIgnore.setEnabled(true);
                mBtnUpgrade.setEnabled(true);
            }
        });
    }

    /**
     * 获取存储文件
     * @param url 下载文件的链接地址
     */
    private File getFile(String url) {
        // The download folder sits in the app's external cache directory; mkdir creates only that
        // one level.
        File dir = new File(getActivity().getExternalCacheDir(), "download");
        if (!dir.exists()) {
            dir.mkdir();
        }

        File file = new File(dir, getFilePath(url));

        return file;
    }

    /**
     * 获取下载文件的名字
     * @param url 下载文件的网络地址
     */
    private String getFilePath(String url) {
        // The name keeps its leading slash, e.g. a URL ending in /app.apk gives "/app.apk", which
        // File still resolves inside dir.
        return url.substring(url.lastIndexOf("/"), url.length());
    }

    /**
     * 获取文件的MD5值
     */
    private String getMd5FromFile(File file) {
        // A null file gives "", which cannot match a real checksum.
        if(null == file){
            return "";
        }
        String value = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // The whole file is mapped read-only and hashed in one update.
            MappedByteBuffer byteBuffer = in.getChannel().map(
                    FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(byteBuffer);
            BigInteger bi = new BigInteger(1, md5.digest());
            // %032x pads with leading zeros to 32 lowercase hex digits; the comparison with
            // android_md5 is case-sensitive. If an exception occurs, the result is null.
            value = String.format("%032x", bi);
        } catch(Exception e){
            e.printStackTrace();
        } finally {
            if(in != null){
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return value;
    }

    /**
     * Handles PROGRESS, DOWNLOAD_COMPLETE and INSTALL_COMPLETE messages from the download thread
     * and the receiver.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case PROGRESS:
                    int progress = (int) msg.obj;
                    mProgressBar.setProgress(progress);
                    break;
                case DOWNLOAD_COMPLETE:
                    // The buttons are enabled again before the check, so after a failed check the
                    // user can retry or ignore.
                    setCancelable(true);
                    mBtnIgnore.setEnabled(true);
                    mBtnUpgrade.setEnabled(true);
                    String md5 = getMd5FromFile(file);
                    if(md5.equals(mConfig.android_md5)){
                        mDownloadFinished = true;
                        mBtnUpgrade.setText("继续安装");
                        Toast.makeText(getActivity(), "下载完成,准备安装！", Toast.LENGTH_SHORT).show();
                        installProcess();
                    }
                    else{
                        mProgressBar.setProgress(0);
                        Toast.makeText(getActivity(), "安装包md5校验失败，请重试！", Toast.LENGTH_LONG).show();
                    }
                    break;
                // Sent by broadcastReceiver.
                case INSTALL_COMPLETE:
                    dismiss();
                    break;
            }
        }
    };

    private ProgressBar mProgressBar;
    private Button mBtnIgnore;
    private Button mBtnUpgrade;
    /**
     * These message codes must stay distinct from each other for handleMessage to tell them apart.
     */
    private static final int PROGRESS = 100;//更新进度
    private static final int DOWNLOAD_COMPLETE = 200;//下载完成
    private static final int INSTALL_COMPLETE = 600;
    private static int down = 0;
    /**
     * Matched in onActivityResult to recognize the return from the settings page.
     */
    private static final int INSTALL_PERMISS_CODE= 500;

    /**
     * onReceive shows a toast and routes the dismissal through handler rather than dismissing
     * directly.
     */
    BroadcastReceiver broadcastReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Toast.makeText(context, "安装完成！", Toast.LENGTH_SHORT).show();
            Message message = handler.obtainMessage();
            message.what = INSTALL_COMPLETE;
            handler.sendMessage(message);
        }
    };
}
