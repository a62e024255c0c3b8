package com.zallalio.ayb.widget.home;

import android.view.ViewGroup;

import com.zallalio.ayb.presenter.display.PresenterDisplay;

/**
 * 首页弹窗广告（旧首页）：与BannerView相同，点击一张广告报 onPageSelected，翻页报 onPageScrolled
 */
public class BannerPopupWindow extends BannerView {

    public BannerPopupWindow(ViewGroup contentView, PresenterDisplay display, final OnBannerClickListener listener) {
        super(contentView, display, new BannerView.BannerClickListener() {
            @Override
            public void onPageChanged(int position) {
                if (listener != null) {
                    listener.onPageScrolled(position);
                }
            }

            @Override
            public void onItemClick(int position) {
                if (listener != null) {
                    listener.onPageSelected(position);
                }
            }
        });
    }

    public void show() {
        reset();
    }

    public boolean isOpen() {
        return isShowing();
    }

    public void hide() {
        dismiss();
    }

    public void close() {
        refresh();
    }

    public interface OnBannerClickListener {
        /**
         * 点击了第 position 张广告
         */
        void onPageSelected(int position);

        void onPageScrolled(int position);
    }
}
