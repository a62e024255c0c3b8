package com.zallalio.ayb.view;

import android.graphics.Bitmap;

/**
 * View of SplashActivity, driven by SplashPresenter.
 */
public interface SplashView {

    void setBackgroundImage(Bitmap bitmap);
}
