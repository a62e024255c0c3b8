/*
 * Contract for the VIP card page: the presenter hands it a top image, a card pager adapter and a
 * detail list adapter.
 */
package com.zallalio.ayb.view;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;

/**
 * View of VipByCardFragment, driven by VipByCardPresenter.
 */
public interface VipByCardView {

    void showTopImage(String topImg);

    void showCardPages(PagerAdapter adapter);

    void showCardDetail(RecyclerView.Adapter adapter);
}
