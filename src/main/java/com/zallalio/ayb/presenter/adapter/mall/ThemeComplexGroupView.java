/*
 * Lays out a mall theme block either as one big card and two small cards above a grid, or as a
 * grid alone, and routes taps on any of them through Router. bindData keeps the item list and
 * picks the layout. When mode equals "pic_big", the first three items go to the cards and the rest
 * to the grid's adapter. Any other mode, null included, hides the card row and puts every item in
 * the grid. Both click callbacks read the item back from the card or adapter that shows it.
 */
package com.zallalio.ayb.presenter.adapter.mall;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.lib.router.Router;
import com.zallalio.ayb.model.bean.mall.MallGoodsModeEntity;
import com.zallalio.ayb.widget.SGridView;

import java.util.List;

public class ThemeComplexGroupView extends LinearLayout implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    private ThemeComplexBigView bigView;
    private ThemeComplexSmallView smallViewTwo;
    private ThemeComplexSmallView smallViewThree;
    private SGridView gridView;
    private LinearLayout bigContainer;
    private String mode = "pic_big";
    private MallGoodsAdapter2 adapter;
    private List<MallGoodsModeEntity.BlocksBean.ContentListBean> items;

    public ThemeComplexGroupView(Context context) {
        this(context, null);
    }

    public ThemeComplexGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeComplexGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout
                .layout_theme_complex_view, this, true);

        bigContainer = (LinearLayout) view.findViewById(R.id.ll_group_big);
        bigView = (ThemeComplexBigView) view.findViewById(R.id
                .theme_cp_one);
        smallViewTwo = (ThemeComplexSmallView) view.findViewById(R.id
                .theme_cp_two);
        smallViewThree = (ThemeComplexSmallView) view.findViewById(R.id
                .theme_cp_three);
        gridView = (SGridView) view.findViewById(R.id.sgv_group_small);

        gridView.setFocusableInTouchMode(false);

        bigView.setClickable(true);
        smallViewTwo.setClickable(true);
        smallViewThree.setClickable(true);
        bigView.setOnClickListener(this);
        smallViewTwo.setOnClickListener(this);
        smallViewThree.setOnClickListener(this);
        gridView.setOnItemClickListener(this);
        // One adapter lives as long as the view; every bind replaces its items and sets it on the
        // grid again.
        adapter = new MallGoodsAdapter2();
    }

    public void bindData(@Nullable String mode, String gravity, List<MallGoodsModeEntity
            .BlocksBean.ContentListBean> data) {
        // A null list is ignored, so the previous content and items stay in place.
        if (data == null) {
            return;
        }
        items = data;
        if (StringUtils.isEqual(mode, this.mode)) {
            bindItems(gravity, items);
        } else {
            setSmallMode(items);
        }
    }

    /**
     * Positions 0, 1 and 2 fill the big card and the two small cards, and each card is cleared
     * when its item is missing or null. The rest go to the grid. With five items, the grid gets
     * subList(3, 5), the items at 3 and 4, as a view backed by the same list.
     */
    private void bindItems(String gravity, List<MallGoodsModeEntity
            .BlocksBean.ContentListBean> data) {
        bigContainer.setVisibility(View.VISIBLE);
        if (data.size() > 0 && data.get(0) != null) {
            bigView.bindData(gravity, data.get(0));
        } else {
            // Passing null for both gravity and data makes the big card take its clearing path.
            bigView.bindData(null, null);
        }
        if (data.size() > 1 && data.get(1) != null) {
            smallViewTwo.setData(data.get(1));
        } else {
            smallViewTwo.setData(null);
        }
        if (data.size() > 2 && data.get(2) != null) {
            smallViewThree.setData(data.get(2));
        } else {
            smallViewThree.setData(null);
        }
        if (data.size() > 3) {
            List<MallGoodsModeEntity
                    .BlocksBean.ContentListBean> itemsList = data.subList(3, data.size());
            adapter.setItems(itemsList);
        } else {
            adapter.setItems(null);
        }
        gridView.setAdapter(adapter);
    }

    private void setSmallMode(List<MallGoodsModeEntity
            .BlocksBean.ContentListBean> data) {
        // Only the card row is hidden; the cards keep whatever they last showed. bindItems makes
        // the row visible again.
        bigContainer.setVisibility(View.GONE);
        adapter.setItems(data);
        gridView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        MallGoodsModeEntity.BlocksBean.ContentListBean data = null;
        // Ids other than the three cards leave data null, and a card bound to null also yields
        // null, so nothing is routed in either case.
        switch (v.getId()) {
            case R.id.theme_cp_one:
                data = bigView.getData();
                break;
            case R.id.theme_cp_two:
                data = smallViewTwo.getData();
                break;
            case R.id.theme_cp_three:
                data = smallViewThree.getData();
                break;

        }
        if (data != null) {
            Router.INSTANCE.navigate(data.getRouterData());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position counts within the adapter's list, so in the big layout position 0 is item 3
        // of the bound list.
        MallGoodsModeEntity.BlocksBean.ContentListBean data = (MallGoodsModeEntity
                .BlocksBean.ContentListBean) adapter.getItem(position);
        Router.INSTANCE.navigate(data.getRouterData());
    }

}
