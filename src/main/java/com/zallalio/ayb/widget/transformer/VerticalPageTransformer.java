/*
 * Makes a ViewPager page vertically: a page within one page of the centre cancels the pager's
 * horizontal shift and moves by its position times its height, and pages further away are hidden.
 */
package com.zallalio.ayb.widget.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 竖直翻页：抵消ViewPager的横向移动，改为上下移动
 */
public class VerticalPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            // Off screen.
            page.setAlpha(0f);
            return;
        }
        page.setAlpha(1f);
        page.setTranslationX(page.getWidth() * -position);
        page.setTranslationY(position * page.getHeight());
    }
}
