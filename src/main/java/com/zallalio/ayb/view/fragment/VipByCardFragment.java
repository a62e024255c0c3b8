/*
 * Shows VIP card offers as a top image, a card pager linked to a tab strip, and a detail list,
 * acting as the view for VipByCardPresenter. initViews sets up the pager and creates the presenter
 * with the host activity's intent. The presenter then calls the show methods with its own
 * adapters.
 */
package com.zallalio.ayb.view.fragment;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.util.ImageLoader2;
import com.zallalio.ayb.presenter.VipByCardPresenter;
import com.zallalio.ayb.view.VipByCardView;
import com.zallalio.ayb.widget.ByCardTabLayout;
import com.zallalio.ayb.widget.MyViewPager;
import com.zallalio.ayb.widget.SRecycleView;
import com.zallalio.ayb.widget.SmoothScrolLinearLayoutManager;

public class VipByCardFragment extends BaseFragment implements VipByCardView {

    @Bind(R.id.iv_card_top_img)
    ImageView ivCardTopImg;
    @Bind(R.id.tb_card)
    ByCardTabLayout tbCard;
    @Bind(R.id.vp_card_pager)
    MyViewPager vpCardPager;
    @Bind(R.id.rv_card_detail)
    SRecycleView rvCardDetail;
    private VipByCardPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vip_bycard;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The ViewPager page margin is in pixels. Keeping three pages loaded on each side of the
        // current one means neighbouring cards are not rebuilt while swiping through nearby pages.
        vpCardPager.setPageMargin(60);
        vpCardPager.setOffscreenPageLimit(3);
        presenter = new VipByCardPresenter(getPresenterProvider(), this);
        presenter.init(getActivity().getIntent());
    }

    // 以下为Presenter调用

    @Override
    public void showTopImage(String topImg) {
        // An empty URL skips loading and leaves whatever image is already shown.
        if (!StringUtils.isEmpty(topImg)) {
            ImageLoader2.load(topImg, ivCardTopImg);
        }
    }

    @Override
    public void showCardPages(PagerAdapter adapter) {
        vpCardPager.setAdapter(adapter);
        tbCard.setViewPager(vpCardPager);
        tbCard.setSelect(2);
    }

    @Override
    public void showCardDetail(RecyclerView.Adapter adapter) {
        // Nested scrolling is switched off and the overscroll effect removed before the layout
        // manager and adapter are set on the detail list.
        rvCardDetail.setNestedScrollingEnabled(false);
        rvCardDetail.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rvCardDetail.setLayoutManager(new SmoothScrolLinearLayoutManager(getContext()));
        rvCardDetail.setAdapter(adapter);
    }
}
