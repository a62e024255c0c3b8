/*
 * Runs the splash screen: each resume prepares the splash image, starts the timer that moves on to
 * the next screen, and loads configuration. Null checks on the fields keep later resumes from
 * repeating these steps. The timer waits 400 ms, and 800 ms more when a splash image was chosen
 * but has not finished loading, then opens either the guide or the main screen and finishes with a
 * fade. destroy drops any pending timer callbacks.
 */
package com.zallalio.ayb.presenter;

import android.os.Handler;

import com.zallalio.ayb.R;
import com.zallalio.ayb.lib.LaunchState;
import com.zallalio.ayb.lib.ConfigManager;
import com.zallalio.ayb.model.SplashModel;
import com.zallalio.ayb.model.ConfigModel;
import com.zallalio.ayb.model.FirstLaunchModel;
import com.zallalio.ayb.presenter.display.PresenterDisplay;

public class MainPresenter extends BasePresenter {

    private ConfigModel configModel;
    private Handler handler;
    private SplashModel splashModel;

    public MainPresenter(PresenterDisplay presenterDisplay) {
        super(presenterDisplay);
    }

    @Override
    public void resume() {
        getSplashBmp();
        timing();
        requestConfig();
    }

    /** 获取闪屏bmp */
    private void getSplashBmp() {
        if (null == splashModel) {
            splashModel = new SplashModel();
            splashModel.prepareSplash();
        }
    }

    /** 计时，延时后切换到下一个页面 */
    private void timing() {
        if (null == handler) {
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A splash that was chosen but not yet loaded gives 400 + 800 = 1200 ms before
                    // leaving; otherwise the screen leaves at 400 ms.
                    if (LaunchState.INSTANCE.isSplashChosen() && !LaunchState.INSTANCE.isSplashLoaded()) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showNextActivity();
                            }
                        }, 800);
                    } else {
                        showNextActivity();
                    }
                }
            }, 400);
        }
    }

    /** 显示下一个activity */
    private void showNextActivity() {
        FirstLaunchModel launchModel = new FirstLaunchModel();
        // Guide versus main is decided by FirstLaunchModel at the moment the timer fires.
        if (launchModel.shouldShowGuide()) {
            display.openWelcomePage(null);
        } else {
            display.goMain(true);
        }
        display.finishWithAnimation(R.anim.fade_in, R.anim.fade_out);
    }

    /** 请求配置 */
    private void requestConfig() {
        if (null == configModel) {
            // Saved configuration is loaded first, then a new load is started through ConfigModel.
            ConfigManager.getInstance().loadSavedConfig();
            configModel = new ConfigModel();
            configModel.loadConfig();
        }
    }

    @Override
    public void destroy() {
        if (null != handler) {
            // Both the 400 ms callback and any pending 800 ms callback are removed, so
            // showNextActivity cannot run after destroy.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
