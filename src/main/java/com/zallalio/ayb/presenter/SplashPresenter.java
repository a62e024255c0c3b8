/*
 * Shows a cached splash image and leaves the screen on a click, a skip or a timer. init closes at
 * once with a fade when LaunchState holds no bitmap; otherwise it tells Router the splash is shown
 * and sets the image. resume starts a three-second timer that calls skip and records the splash
 * once. Null checks on the handler and model keep later resumes from repeating either step.
 * destroy releases LaunchState and drops the pending timer.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;

import com.zallalio.ayb.R;
import com.zallalio.ayb.lib.LaunchState;
import com.zallalio.ayb.lib.router.Router;
import com.zallalio.ayb.model.SplashModel;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.view.SplashView;

public class SplashPresenter extends BasePresenter {
    private Handler handler;

    private SplashModel splashModel;

    private SplashView view;

    public SplashPresenter(PresenterDisplay display, SplashView view) {
        super(display);
        this.view = view;
    }

    @Override
    public void init(Intent intent) {
        //判断之前是否有获取过闪屏图片
        Bitmap bitmap = LaunchState.INSTANCE.getSplashBitmap();
        if(bitmap == null){
            display.finishWithAnimation(R.anim.fade_in, R.anim.fade_out);
        }else{
            Router.INSTANCE.onSplashShown();
            view.setBackgroundImage(bitmap);
        }
    }

    @Override
    public void resume() {
        //启动闪屏自动跳转计时器
        splashTiming();
        //记录闪屏更新情况
        updateRecord();
    }

    public void performClick(){
        // The screen finishes only when Router reports it opened the splash URL; otherwise it
        // stays until the timer or a skip.
        if(Router.INSTANCE.open(LaunchState.INSTANCE.getSplashUrl())){
            display.finish();
        }
    }

    public void skip(){
        display.finishWithAnimation(R.anim.fade_in, R.anim.fade_out);
    }

    private void splashTiming() {
        // The handler doubles as a started flag, so later resume calls never restart the
        // countdown, even after it has fired.
        if(handler == null){
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    skip();
                }
            }, 3000);
        }
    }

    private void updateRecord(){
        // The model is created and the record sent only on the first resume.
        if(splashModel == null) {
            splashModel = new SplashModel();
            splashModel.record(LaunchState.INSTANCE.getSplashRecord());
        }
    }

    @Override
    public void destroy() {
        LaunchState.INSTANCE.release();
        // Removing every callback and message keeps the posted skip from running after destroy.
        if(handler != null)
            handler.removeCallbacksAndMessages(null);
    }
}
