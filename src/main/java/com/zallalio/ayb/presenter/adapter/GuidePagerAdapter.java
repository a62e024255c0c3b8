package com.zallalio.ayb.presenter.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 引导页图片
 * <p/>
 * The pages repeat without end: position 603 of six pictures shows the fourth one, so the pager
 * can start in the middle and be swiped both ways.
 */
public class GuidePagerAdapter extends PagerAdapter {

    /**
     * Enough pages for any session, and small enough that ViewPager's arithmetic stays in range.
     */
    private static final int LOOP_COUNT = 100000;

    private final int[] pages;

    public GuidePagerAdapter(int[] pages) {
        this.pages = pages != null ? pages : new int[0];
    }

    /**
     * 0 when there are no pictures.
     */
    @Override
    public int getCount() {
        return pages.length == 0 ? 0 : LOOP_COUNT;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(pages[position % pages.length]);
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
