/*
 * Shows one category's goods as a single-column list. initViews starts a MallGoodsTuiJianPresenter
 * on the category entity held by the base class, and the presenter's adapter arrives through
 * setGoodsAdapter. getPresenter and getListView give the base class access to both.
 */
package com.zallalio.ayb.view.fragment;

import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.MallGoodsBasePresenter;
import com.zallalio.ayb.presenter.MallGoodsTuiJianPresenter;
import com.zallalio.ayb.presenter.adapter.GoodsAdapter;
import com.zallalio.ayb.util.ScreenUtils;
import com.zallalio.ayb.widget.MyListView;
import com.zallalio.ayb.widget.SpaceView;

/**
 * 推荐
 *
 */
@Deprecated
public class MallTuiJianFragment extends MallBaseGoodsFragment {

    private MallGoodsBasePresenter presenter;

    @Bind(R.id.lv_goods)
    MyListView lv_goods;

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);;

        presenter = new MallGoodsTuiJianPresenter(getPresenterProvider(), this);
        presenter.setMallCate(cateEntity);
        presenter.init(getActivity().getIntent());

        // Builds a spacer header: a LinearLayout holding a SpaceView whose height is set from 0
        // dp.
        SpaceView sv = new SpaceView(getActivity().getApplicationContext());
        LinearLayout ll = new LinearLayout(getActivity().getApplicationContext());
        ll.addView(sv);
        int height = ScreenUtils.dpToPx(0f);
        sv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,height));

        // Adds the spacer only while the list has no header yet, so running initViews again does
        // not add a second one.
        if(lv_goods.getHeaderViewsCount()<=0){
            lv_goods.addHeaderView(ll);
        }
    }

    @Override
    protected MallGoodsBasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected AdapterView getListView() {
        return lv_goods;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_goods_tuijian;
    }

    @Override
    public void setGoodsAdapter(GoodsAdapter goodsAdapter) {
        MyListView listView = lv_goods;
        listView.setAdapter(goodsAdapter);
    }
}
