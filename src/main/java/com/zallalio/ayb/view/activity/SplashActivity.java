/*
 * Full-screen splash page whose work is done by a SplashPresenter: the presenter supplies the
 * bitmap through setBackgroundImage, and both image taps and skip taps are passed straight to it.
 */
package com.zallalio.ayb.view.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.SplashPresenter;
import com.zallalio.ayb.view.SplashView;

public class SplashActivity extends BaseActivity implements SplashView {

    @Bind(R.id.iv_splash_bg) ImageView splashImageView;

    private SplashPresenter presenter;

    @Override public int getLayoutId() {
        return R.layout.activity_splash_ad;
    }

    @Override public void initData(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        presenter = new SplashPresenter(getAybDisplay(), this);
        presenter.init(getIntent());
    }

    @Override
    public void setBackgroundImage(Bitmap bitmap) {
        splashImageView.setImageBitmap(bitmap);
    }

    @OnClick(R.id.iv_splash_bg)
    public void click() {
        presenter.performClick();
    }

    @OnClick(R.id.tv_splash_skip) public void skip() {
        presenter.skip();
    }

    /**
     * The empty override swallows the back key, so pressing back does nothing on this page.
     */
    @Override
    public void onBackPressed() {
    }
}
