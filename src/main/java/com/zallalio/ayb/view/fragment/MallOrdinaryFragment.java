/*
 * Shows a two-column grid of mall goods for one category, topped by a header with the category's
 * image, title and subtitle. initViews creates a MallGoodsOrdinaryPresenter with the category
 * entity held by the base class and starts it. The presenter then hands a GoodsAdapter back
 * through setGoodsAdapter, and the base class reaches the presenter and grid through getPresenter
 * and getListView.
 */
package com.zallalio.ayb.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.MallGoodsBasePresenter;
import com.zallalio.ayb.presenter.MallGoodsOrdinaryPresenter;
import com.zallalio.ayb.presenter.adapter.GoodsAdapter;
import com.zallalio.ayb.util.ImageLoader2;
import com.zallalio.ayb.util.ScreenUtils;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

@Deprecated
public class MallOrdinaryFragment extends MallBaseGoodsFragment {

    private MallGoodsBasePresenter presenter;

    @Bind(R.id.goodsGridView)
    GridViewWithHeaderAndFooter goodsGridView;


    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_goods;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        presenter = new MallGoodsOrdinaryPresenter(getPresenterProvider(), this);
        presenter.setMallCate(cateEntity);
        presenter.init(getActivity().getIntent());
    }

    @Override
    public void setGoodsAdapter(GoodsAdapter goodsAdapter) {
        // Ignores the adapter once the fragment is being removed or is detached, so no view work
        // happens on a fragment that is leaving.
        if(isRemoving() || isDetached()){
            return;
        }
        GridViewWithHeaderAndFooter gridView = goodsGridView;
        // 不能忘了设置
        gridView.setNumColumns(2);
        //为gridView添加header
        if (gridView.getHeaderViewCount() < 1) {
            gridView.addHeaderView(createHeaderView());
        }
        gridView.setAdapter(goodsAdapter);
    }

    @Override
    protected MallGoodsBasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected AdapterView getListView() {
        return goodsGridView;
    }


    /**
     * 创建列表头
     *
     * @return view
     */
    private ViewGroup createHeaderView() {
        LayoutInflater inflater = LayoutInflater.from(getActivity().getApplicationContext());
        // Inflating against the grid without attaching still gives the root layout params, which
        // the width assignments below rely on.
        ViewGroup vg = (ViewGroup) inflater.inflate(R.layout.layout_goods_header, goodsGridView, false);

        ImageView goodsHeadImg = (ImageView) vg.findViewById(R.id.goodsHeadImg);
        TextView headTitle = (TextView) vg.findViewById(R.id.headTitle);
        TextView headSubTitle = (TextView) vg.findViewById(R.id.headSubTitle);

        int width = ScreenUtils.getScreenWidth();
        vg.getLayoutParams().width = width;
        goodsHeadImg.getLayoutParams().width = width;
        // The image keeps a 750:280 aspect; on a 1080-pixel-wide screen the height is 1080 * 280 /
        // 750 = 403.2, cast down to 403.
        int height = (int) (width * 280.0 / 750.0);
        goodsHeadImg.getLayoutParams().height = height;

        // Any failure reading the category or loading the image is swallowed, leaving the header
        // sized but unfilled.
        try {
            ImageLoader2.display(cateEntity.image, goodsHeadImg, width, height, R.drawable.bg_mall_goods_item_default);
            headTitle.setText(cateEntity.title);
            headSubTitle.setText(cateEntity.subtitle);
        } catch (Exception e) {

        }
        return vg;
    }
}
