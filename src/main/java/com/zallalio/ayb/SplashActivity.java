/*
 * Shows a splash screen that either waits 1.5 seconds and moves on to MainActivity or, until the
 * user has agreed to the privacy terms, first shows a non-cancelable policy dialog. Agreement is
 * kept as a Properties file in the app's internal files directory. configInit reads it during
 * onCreate to set alreadyAgreeProtocol, and saveConfig writes it when the user taps the enter
 * button. Both paths end in enterHomepage, which starts MainActivity and finishes this activity,
 * and onDestroy cancels any pending timer.
 */
package com.zallalio.ayb;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends AppCompatActivity {

    protected Handler myHandler = new Handler();
    /**
     * Set only by configInit; it stays false when the file is missing or unreadable, lacks the
     * key, or holds any value other than "1", and in each of those cases the policy dialog is
     * shown.
     */
    private boolean alreadyAgreeProtocol = false;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStatusBarColor exists only from API 21, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be
        // set for that color to take effect.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP)   //如果 API level 不低于21的话
        {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorLink));
        }

        setContentView(R.layout.activity_splash);
        // Config.init runs before configInit, which builds its file path and key from Config
        // fields.
        Config.init();
        configInit();

        if(alreadyAgreeProtocol) {
            // The TimerTask runs on the timer's own thread after 1500 ms; if the activity is
            // destroyed first, onDestroy cancels it.
            timer= new Timer();
            timer.schedule(new TimerTask(){
                public void run() {
                    enterHomepage();
                }
            }, 1500);
        }else{
            View view = LayoutInflater.from(this).inflate(R.layout.activity_privacy_policy, null);
            TextView tvContent = view.findViewById(R.id.tv_content);
            String showTips = "我们将依据《云朵家用户服务协议》及《云朵家隐私政策》来帮助您了解我们在收集、使用、存贮和共享您个人信息的情况以及您享有的相关权利。在您使用云朵家的部分功能或服务时，我们将收集您的设备信息、操作日志及浏览记录等信息。必要时需要获取您设备的位置权限、相机权限等，以便为您提供基于位置的服务、照片上传服务等。我们会采用专业安全技术来保护您的个人信息。";
            SpannableString showSpan = new SpannableString(showTips);

            // Each of these spans overrides the paint to recolor its range and turn underlining
            // off, so UnderlineSpan serves here only as a carrier for the color.
            UnderlineSpan serviceUnderlineSpan = new UnderlineSpan()
            {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#00beaf"));//设置不同颜色
                    ds.setUnderlineText(false);//去除下划线
                }
            };
            UnderlineSpan privacyUnderlineSpan = new UnderlineSpan()
            {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#00beaf"));//设置不同颜色
                    ds.setUnderlineText(false);//去除下划线
                }
            };
            UnderlineSpan redUnderlineSpan = new UnderlineSpan()
            {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#ff0000"));//设置不同颜色
                    ds.setUnderlineText(false);//去除下划线
                }
            };
            ClickableSpan serverClickableSpan = new ClickableSpan(){
                @Override
                public void onClick(@NonNull View widget) {
                    PopWebViewDlg dialog = PopWebViewDlg.newInstance(Config.URL_UserServiceProtocol, "", null);
                    dialog.show(getSupportFragmentManager(), "PopWebViewDlg");
                }
            };
            ClickableSpan privacyClickableSpan = new ClickableSpan(){
                @Override
                public void onClick(@NonNull View widget) {
                    PopWebViewDlg dialog = PopWebViewDlg.newInstance(Config.URL_UserPrivacyProtocol, "", null);
                    dialog.show(getSupportFragmentManager(), "PopWebViewDlg");
                }
            };
            // Offsets are fixed character indices into showTips, with the end exclusive. The
            // ranges 5–16 and 17–26 each get a click handler plus a color span, and 82–172 gets
            // only the red color. Any edit to the text needs these recomputed, or the colors land
            // on the wrong characters, and setSpan rejects a range that runs past the string's
            // end.
            showSpan.setSpan(serverClickableSpan, 5, 16, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            showSpan.setSpan(privacyClickableSpan, 17, 26, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            showSpan.setSpan(serviceUnderlineSpan, 5, 16, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            showSpan.setSpan(privacyUnderlineSpan, 17, 26, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            showSpan.setSpan(redUnderlineSpan, 82, 172, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            tvContent.setText(showSpan);
            // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpans.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());

            Dialog dialog = new AlertDialog.Builder(this)
                    .setView(view)
                    .show();
            // Because it is not cancelable, the back key and taps outside cannot close it; it ends
            // only through the enter button or by leaving through the exit confirmation.
            dialog.setCancelable(false);

            DisplayMetrics dm=getResources().getDisplayMetrics();
            int w=dm.widthPixels;
            int h=dm.heightPixels;
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // The dialog is sized from the screen. On a 1080×2340 display the width becomes
            // (int)(1080*0.9)=972 and the height (int)(2340*0.6)=1404.
            params.width = (int)(w * 0.9);
            params.height = (int)(h * 0.6);
            dialog.getWindow().setAttributes(params);
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_round_bg);

            TextView exitBtn = (TextView)view.findViewById(R.id.btn_exit);
            exitBtn.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this)
                        .setTitle("需要同意云朵家用户协议，才可继续使用")
                        .setMessage("点击下一步继续");
                    // The positive button closes only this confirmation, so the policy dialog
                    // stays open for another choice.
                    builder.setPositiveButton("下一步", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("退出App", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Here dialog is the confirmation's DialogInterface. finish() closes
                            // the activity without saving agreement, so the policy dialog appears
                            // again on the next launch.
                            finish();
                        }
                    });
                    builder.create().show();
                }
            });
            TextView enterBtn = (TextView)view.findViewById(R.id.btn_enter);
            enterBtn.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    // Agreement is saved before navigating. If the write fails, the exception is
                    // only printed and the dialog comes back on the next launch.
                    saveConfig();
                    dialog.dismiss();
                    enterHomepage();
                }
            });

        }
    }
    private void configInit(){
        // A missing file throws FileNotFoundException. A missing key makes getProperty return
        // null, so equals throws NullPointerException. Both are caught and leave the flag false.
        try (InputStream ins = new FileInputStream(getFilesDir() + "/" + Config.UDK_ConfigFile)) {
            Properties prop = new Properties();
            prop.load(ins);
            if(prop.getProperty(Config.UDK_PrivacyState).equals("1")) alreadyAgreeProtocol = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void saveConfig(){
        // Writes a fresh Properties that holds only the privacy key, replacing anything the file
        // held before; store also writes a timestamp comment line.
        try (OutputStream out = new FileOutputStream(getFilesDir() + "/" + Config.UDK_ConfigFile)) {
            Properties prop = new Properties();
            prop.setProperty(Config.UDK_PrivacyState, "1");
            prop.store(out, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
    private void enterHomepage(){
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        // Calling finish() after startActivity removes the splash from the back stack, so pressing
        // back in MainActivity does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        startActivity(intent);
        finish();
    }
}
