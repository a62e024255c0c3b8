/*
 * Routes the launch: it reads an optional push message from the intent, then sends the user either
 * to the guide or to the app start screen and finishes itself. The parsed push is passed along
 * only on the second path.
 */
package com.zallalio.ayb.activity;

import android.content.Intent;
import android.os.Bundle;

import com.zallalio.ayb.PrefsHelper;
import com.zallalio.ayb.bean.Push;
import com.zallalio.ayb.util.JsonParser;
import com.zallalio.ayb.util.Logger2;
import com.xiaomi.mipush.sdk.MiPushMessage;

public class MainActivity extends BaseActivity {

    public static int GUIDE_VERSION = 1*100+90+1;
    private Push push;
    private String TAG = MainActivity.class.getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No layout is set; initViews runs straight from onCreate.
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (getIntent() != null) {
            MiPushMessage message = (MiPushMessage) getIntent().getSerializableExtra("key_message");
            if (message!=null) {
                Logger2.log(TAG,message.getContent());
                push = JsonParser.parsePush(message.getContent());
            }
        }
        checkGuideAndNavigate();

    }

    /**
     * 检查导航页 跳转
     */
    private void checkGuideAndNavigate() {
        long mCurrentVersionCode=PrefsHelper.getLong(this, "is_guide_code");
        // The guide opens whenever the stored guide code is below GUIDE_VERSION; otherwise
        // AppStart opens.
        if (mCurrentVersionCode < GUIDE_VERSION) {
            startActivity(new Intent(this, GuideActivity.class));
        } else {
            launchAppStart();
        }
        finish();
    }

    /***
     * 跳启起页
     */
    private void launchAppStart() {
        Intent intent = new Intent(this, AppStart.class);
        if (push != null) {
            intent.putExtra("push", push);
        }
        startActivity(intent);
    }

    /**
     * Left empty, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }
}
