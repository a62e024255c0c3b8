/*
 * Splash screen without a title bar. It shows a picture whose address is parsed from the
 * "home_page_pic" preference, then after one second opens SubjectActivity with this intent's
 * extras and finishes. Back presses are ignored, so the screen ends only through that jump.
 */
package com.zallalio.ayb.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.zallalio.ayb.PrefsHelper;
import com.zallalio.ayb.R;
import com.zallalio.ayb.util.JsonParser;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import roboguice.inject.InjectView;

public class AppStart extends BaseActivity {
    
    /**
     * Shared and static: images are decoded as RGB_565 and cached on disc, and a corner radius of
     * 0 leaves them square.
     */
    public static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
                                          .bitmapConfig(Bitmap.Config.RGB_565)
                                          .cacheOnDisc().displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(0))
                                          .build();
    
	@InjectView(R.id.ad_pic)
	private ImageView adImageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showTitleBar = false;
		setContentView(R.layout.welcome);
	}
	
	@Override
	protected void init() {
		super.init();
		loadHomePic();
		scheduleJump(); 
		
	}
	
	private void loadHomePic() {
		String jsonCfg = PrefsHelper.getString(AppStart.this, "home_page_pic");
		String bg = JsonParser.parseHomePagePic(jsonCfg);
		ImageLoader.getInstance().displayImage(bg, adImageView, displayOptions);
	}
	
	private void scheduleJump() {
        Handler handle = new Handler();
        Runnable jumpTask = new Runnable() {
            @Override
            public void run() {
                jumpToSubject();
            }
        };
        // 1000 ms after init the runnable starts SubjectActivity on the main thread.
        handle.postDelayed(jumpTask, 1000);
    }
	
	final void jumpToSubject() {
		Intent toApp = new Intent(this, SubjectActivity.class);
		// Copies all extras from the launching intent, so whatever this screen was started with
		// reaches SubjectActivity.
		toApp.putExtras(getIntent());
		startActivity(toApp);
		finish();
	}
	
	@Override
    public void onBackPressed() {
		//do nothing;
	}
}
