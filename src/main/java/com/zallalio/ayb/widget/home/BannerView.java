package com.zallalio.ayb.widget.home;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.BannerEntity;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.util.ImageLoader2;
import com.zallalio.ayb.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页弹窗广告
 * <p/>
 * A layer over the page's content view: a dimmed background, the banners in a pager with a dot
 * for each, and a close button under them. Tapping a banner or the close button hides the layer;
 * only a banner tap is reported as an item click.
 */
public class BannerView implements ViewPager.OnPageChangeListener {

    private static final int FADE_DURATION = 300;
    private static final int MASK_COLOR = 0x99000000;

    private final ViewGroup contentView;
    private final PresenterDisplay display;
    private final BannerClickListener listener;
    private final Context context;

    private FrameLayout layer;
    private ViewPager pager;
    private LinearLayout dotsLayout;
    private final List<BannerEntity.BannerListEntity> banners = new ArrayList<BannerEntity.BannerListEntity>();
    private BannerAdapter adapter;

    /**
     * @param contentView 弹窗所在的页面内容，弹窗盖在它上面
     */
    public BannerView(ViewGroup contentView, PresenterDisplay display, BannerClickListener listener) {
        this.contentView = contentView;
        this.display = display;
        this.listener = listener;
        this.context = contentView.getContext();
        initViews();
    }

    private void initViews() {
        layer = new FrameLayout(context);
        layer.setBackgroundColor(MASK_COLOR);
        layer.setClickable(true);

        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setGravity(Gravity.CENTER_HORIZONTAL);

        // Banners are 3:4 portrait pictures, 75% of the screen wide.
        int width = (int) (ScreenUtils.getScreenWidth() * 0.75f);
        int height = width * 4 / 3;
        pager = new ViewPager(context);
        pager.setId(R.id.home_banner_pager);
        adapter = new BannerAdapter();
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(this);
        body.addView(pager, new LinearLayout.LayoutParams(width, height));

        dotsLayout = new LinearLayout(context);
        dotsLayout.setOrientation(LinearLayout.HORIZONTAL);
        dotsLayout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams dotsParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dotsParams.topMargin = ScreenUtils.dp2px(10);
        body.addView(dotsLayout, dotsParams);

        ImageView closeView = new ImageView(context);
        closeView.setId(R.id.home_banner_close);
        closeView.setImageResource(R.drawable.ic_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        int closeSize = ScreenUtils.dp2px(36);
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(closeSize, closeSize);
        closeParams.topMargin = ScreenUtils.dp2px(16);
        body.addView(closeView, closeParams);

        layer.addView(body, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Replaces the banners. An open layer shows the new ones at once; null or empty closes it.
     */
    public void setBanners(List<BannerEntity.BannerListEntity> list) {
        banners.clear();
        if (list != null) {
            banners.addAll(list);
        }
        adapter.notifyDataSetChanged();
        updateDots(pager.getCurrentItem());
        if (banners.isEmpty()) {
            dismiss();
        }
    }

    /**
     * 从第一张开始显示弹窗。没有广告时什么也不做。
     */
    public void reset() {
        if (banners.isEmpty() || (display != null && !display.isAlive())) {
            return;
        }
        pager.setCurrentItem(0, false);
        updateDots(0);
        if (!isShowing()) {
            contentView.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(FADE_DURATION);
            layer.startAnimation(fadeIn);
        }
    }

    /**
     * Closes the layer and puts the pager back on the first banner, so the next open starts
     * there. This is what the back key does while the layer is open.
     */
    public void refresh() {
        dismiss();
        pager.setCurrentItem(0, false);
        updateDots(0);
    }

    public void dismiss() {
        if (isShowing()) {
            layer.clearAnimation();
            contentView.removeView(layer);
        }
    }

    public boolean isShowing() {
        return layer.getParent() != null;
    }

    private void updateDots(int selected) {
        dotsLayout.removeAllViews();
        // A single banner needs no dots.
        if (banners.size() <= 1) {
            return;
        }
        int size = ScreenUtils.dp2px(7);
        int margin = ScreenUtils.dp2px(4);
        for (int i = 0; i < banners.size(); i++) {
            View dot = new View(context);
            dot.setBackgroundResource(i == selected ? R.drawable.bg_indicator_selected_white
                    : R.drawable.bg_indicator_normal_transparent);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = margin;
            params.rightMargin = margin;
            dotsLayout.addView(dot, params);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        updateDots(position);
        if (listener != null) {
            listener.onPageChanged(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt after setBanners.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setBackgroundColor(Color.TRANSPARENT);
            ImageLoader2.load(context, banners.get(position).getImage(), imageView, R.drawable.ic_home_banner_placeholder);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface BannerClickListener {
        void onPageChanged(int position);

        void onItemClick(int position);
    }
}
