package com.zallalio.ayb.presenter.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.zallalio.ayb.R;

/**
 * Ordinary goods in a grid: each cell is one column wide, with its picture square.
 */
public class OrdinaryGoodsAdapter extends GoodsAdapter {

    private final int columnWidth;
    private final int radius;

    /**
     * columnWidth in px; radius is the corner radius of the cell background in px.
     */
    public OrdinaryGoodsAdapter(int columnWidth, int radius) {
        this.columnWidth = columnWidth;
        this.radius = radius;
    }

    @Override
    protected void onGoodsViewCreated(View view) {
        view.setLayoutParams(new AbsListView.LayoutParams(columnWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        View ivGoods = view.findViewById(R.id.ivGoods);
        ViewGroup.LayoutParams params = ivGoods.getLayoutParams();
        params.width = columnWidth;
        params.height = columnWidth;
        ivGoods.setLayoutParams(params);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(radius);
        view.setBackground(background);
    }
}
