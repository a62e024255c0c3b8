/*
 * A WebActivity for goods details that replaces the inherited title bar with the TitleView from
 * its own layout. initData hides the inherited title, and the title text, right icon, click
 * callback and background alpha all go to tv. initPresenter installs a GoodsDetailWebPresenter as
 * both the inherited presenter2 and the typed presenter field, then initializes it with the
 * intent.
 */
package com.zallalio.ayb.view.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.GoodsDetailWebPresenter;
import com.zallalio.ayb.view.GoodsDetailWebView;
import com.zallalio.ayb.widget.TitleView;

public class GoodsDetailWebActivity extends WebActivity implements GoodsDetailWebView {


    @Bind(R.id.tv)
    TitleView tv;
    protected GoodsDetailWebPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_goods_detail;
    }

    @Override
    public void setTitleText(String title) {
        tv.setTitleText(title);
    }

    @Override
    public void initData(Bundle extras) {
        super.initData(extras);
        hideTitle();
    }

    @Override
    protected void initPresenter() {
        presenter2 = new GoodsDetailWebPresenter(getNavigator(), this);
        // The cast cannot fail because presenter2 was just given this type; both fields now point
        // to the same instance.
        presenter = (GoodsDetailWebPresenter) presenter2;
        presenter2.init(getIntent());
    }

    @Override
    public void setTitle(int stringId) {
    }

    @Override
    public void setTitleAndRight(int title, int right) {

    }

    @Override
    public void showRightImage() {
       tv.setRightImgVisiblity(View.VISIBLE);
    }

    @Override
    public void setBridgeCallback(TitleView.OnTitleClickListener titleClickListener) {
        tv.setOnTitleClickListener(titleClickListener);
    }

    @Override
    public void setRightIcon(int shareIconRemote) {
        tv.setRightImg(shareIconRemote);
    }

    @Override
    public void hideRightImage() {
        tv.setRightImgVisiblity(View.GONE);
    }

    @Override
    public void setTitleAlpha2(float percent) {
        tv.setBgAlpha(percent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
