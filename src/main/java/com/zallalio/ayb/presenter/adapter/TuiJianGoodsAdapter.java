package com.zallalio.ayb.presenter.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.zallalio.ayb.R;

/**
 * Recommended goods, one per row: the picture spans the row width at half that height.
 */
public class TuiJianGoodsAdapter extends GoodsAdapter {

    private final int columnWidth;
    private final int radius;

    /**
     * columnWidth in px; radius is the corner radius of the cell background in px.
     */
    public TuiJianGoodsAdapter(int columnWidth, int radius) {
        this.columnWidth = columnWidth;
        this.radius = radius;
    }

    @Override
    protected void onGoodsViewCreated(View view) {
        View ivGoods = view.findViewById(R.id.ivGoods);
        ViewGroup.LayoutParams params = ivGoods.getLayoutParams();
        params.width = columnWidth;
        params.height = columnWidth / 2;
        ivGoods.setLayoutParams(params);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(radius);
        view.setBackground(background);
    }
}
