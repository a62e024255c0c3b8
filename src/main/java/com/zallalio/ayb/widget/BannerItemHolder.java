/*
 * Base for one page of a ConvenientBanner. UpdateUI lets the subclass fill the page through
 * bindData, then hangs a click listener on the returned view that reports the page position.
 */
package com.zallalio.ayb.widget;

import android.content.Context;
import android.view.View;

import com.bigkoo.convenientbanner.holder.Holder;
import com.zallalio.ayb.model.bean.BannerEntity;

/**
 * 轮播banner的一页。点击一页时把它的位置告诉BannerClickListener。
 */
public abstract class BannerItemHolder implements Holder<BannerEntity.BannerListEntity> {

    private final BannerClickListener clickListener;

    protected BannerItemHolder(BannerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void UpdateUI(Context context, final int position, BannerEntity.BannerListEntity data) {
        // The listener is set again on every bind, so a click reports the position of the latest
        // data. A null view gets no click handling, and clicks with no BannerClickListener do
        // nothing.
        View view = bindData(context, data);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onLoopBannerClick(position);
                    }
                }
            });
        }
    }

    /**
     * Fills the page with the banner and returns the view that takes the clicks.
     */
    protected abstract View bindData(Context context, BannerEntity.BannerListEntity data);

    public interface BannerClickListener {
        void onLoopBannerClick(int position);
    }
}
