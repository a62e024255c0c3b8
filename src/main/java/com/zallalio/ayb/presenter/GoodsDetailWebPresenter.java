/*
 * Goods detail web screen: it shows a share icon in the title, routes title clicks to closing and
 * sharing, and fades the title in as the page scrolls. init starts the title fully transparent and
 * computes the fade distance that onScrollChanged divides by.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.zallalio.ayb.R;
import com.zallalio.ayb.annotation.ParamCheck;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.util.ScreenUtils;
import com.zallalio.ayb.view.GoodsDetailWebView;
import com.zallalio.ayb.widget.TitleView;

public class GoodsDetailWebPresenter extends WebPresenter implements TitleView.OnTitleClickListener {

  private GoodsDetailWebView view;

  /**
   * Fade distance in pixels, set in init and used as the divisor for the title alpha.
   */
  private float titleAlphaDistance;

  public GoodsDetailWebPresenter(PresenterDisplay presenterDisplay ,
                                 GoodsDetailWebView view) {
    super(presenterDisplay, view);
    this.view = view;
  }

  @ParamCheck
  private static boolean checkParamsValid(Intent intent){
    return !TextUtils.isEmpty(intent.getStringExtra("url"));
  }

  @Override
  public void init(Intent intent) {
    super.init(intent);
    view.setProgressVisible(false);
    // The cast selects the OnTitleClickListener overload of setBridgeCallback.
    view.setBridgeCallback((TitleView.OnTitleClickListener) this);
    view.setRightIcon(R.drawable.ic_share_normal);
    view.showRightImage();
    view.setTitleAlpha2(0.0f);
    // Scroll distance over which the title fades in: ScreenUtils.getScreenWidth() minus activity_title_height.
    titleAlphaDistance = ScreenUtils.getScreenWidth() - display.getContext().getResources().getDimension(R.dimen.activity_title_height);
  }

  @Override
  public void onLeftImgClick() {
    getDisplay().finish();
  }

  @Override
  public void onRightImgClick() {
    // The share icon reuses the right-click handling inherited from WebPresenter.
    onTitleRightClick();
  }

  @Override
  public void onScrollChanged(int l, int t, int oldl, int oldt) {
    super.onScrollChanged(l, t, oldl, oldt);
    // At or beyond the distance, alpha stays at 1; below it, alpha grows in proportion, e.g.
    // distance 900 and t 450 give 0.5.
    if (t >= titleAlphaDistance){
      view.setTitleAlpha2(1.0f);
    } else {
      view.setTitleAlpha2(((t * 1.0f) / titleAlphaDistance));
    }
  }
}
