/*
 * Builds the home screen's top bar from an inflated layout: a city label with a right-hand arrow,
 * one of three title modes (text, image or search hint), an optional demo label, a pop icon and a
 * bottom line. setGradient is the main driver. It sets the alpha of the background, title and line
 * views and picks a tint for the city text, arrow and visible pop icon from a fixed color table.
 * setPopVisibility re-runs setGradient with the stored value so that a newly shown pop icon gets
 * the current tint. Clicks on the city, pop icon and search view go to one OnTitleClickListener;
 * HomeTitleListener maps two of those callbacks onto differently named methods.
 */
package com.zallalio.ayb.widget.home;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.lib.anim.AnimationHelper;
import com.zallalio.ayb.lib.anim.AnimationType;

/**
 * 首页顶部控件
 */
public class HomeTitleView extends RelativeLayout implements View.OnClickListener {

    private View backView;
    private TextView cityView;
    private TextView titleView;
    private ImageView titleImageView;
    private TextView searchView;
    private TextView demoView;
    private ImageView popView;
    private View lineView;

    private static final int ANIM_DURATION = 200;
    /**
     * Twenty colors, one per equal slice of the gradient range (0, 1]. Entry 0 is also used when
     * the gradient is exactly 0.
     */
    private static final int[] GRADIENT_COLORS = {0xFFFFFFFF, 0xFFF8FDFD, 0xFFEFFBFA, 0xFFE4F8F7, 0xFFD8F5F3, 0xFFCBF2EF, 0xFFBDEEEA,
            0xFFAEEAE6, 0xFF9FE7E1, 0xFF8FE3DC, 0xFF7FDED7, 0xFF70DAD2, 0xFF60D6CD, 0xFF51D3C8, 0xFF42CFC4, 0xFF34CBBF,
            0xFF27C8BB, 0xFF1BC5B7, 0xFF10C2B4, 0xFF00BEAF};
    private int colorCount;
    /**
     * Width of one color slice: with 20 colors this is 1 / 20 = 0.05.
     */
    private float colorStep;
    private Drawable cityArrow;
    /**
     * Last value given to setGradient, kept so setPopVisibility can re-apply the same tint after
     * the pop icon's visibility changes.
     */
    private float gradient;

    private OnTitleClickListener titleClickListener;

    public HomeTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        colorCount = GRADIENT_COLORS.length;
        colorStep = 1.0f / colorCount;

        LayoutInflater.from(getContext()).inflate(R.layout.widget_home_title, this, true);
        backView = findViewById(R.id.v_back);
        cityView = (TextView) findViewById(R.id.tv_home_city);
        titleView = (TextView) findViewById(R.id.tv_home_title);
        titleImageView = (ImageView) findViewById(R.id.image_home_title);
        searchView = (TextView) findViewById(R.id.tv_search);
        demoView = (TextView) findViewById(R.id.tv_demo);
        popView = (ImageView) findViewById(R.id.iv_home_pop);
        lineView = findViewById(R.id.v_line_black);

        cityView.setOnClickListener(this);
        popView.setOnClickListener(this);
        titleImageView.setOnClickListener(this);
        searchView.setOnClickListener(this);

        // Index 2 of getCompoundDrawables is the right-hand drawable. The layout must give
        // tv_home_city one, because setGradient calls setColorFilter on it without a null check.
        cityArrow = cityView.getCompoundDrawables()[2];
        setGradient(100f);
        setLineViewVisiable(View.GONE);
    }

    /**
     * 设置渐变
     *
     * @param gradient 渐变值
     */
    public void setGradient(float gradient) {
        this.gradient = gradient;
        backView.setAlpha(gradient);
        titleView.setAlpha(gradient);
        lineView.setAlpha(gradient);
        // Only an exact 0 takes this branch: the whole bar stops being clickable and every tint
        // falls back to the first table color.
        if (gradient == 0f) {
            setClickable(false);
            cityView.setTextColor(GRADIENT_COLORS[0]);
            cityArrow.setColorFilter(GRADIENT_COLORS[0], PorterDuff.Mode.SRC_IN);
            // The pop icon is tinted only while visible. A hidden icon picks up the tint later,
            // when setPopVisibility calls setGradient.
            if (popView.getVisibility() == View.VISIBLE) {
                popView.setColorFilter(GRADIENT_COLORS[0], PorterDuff.Mode.SRC_IN);
            }
        } else {
            setClickable(true);
            /* ---计算颜色 */
            for (int i = 0; i < colorCount; i++) {
                // Picks the slice whose half-open range (step*i, step*(i+1)] holds the value. For
                // example, 0.12 lies in (0.10, 0.15], so i = 2 and GRADIENT_COLORS[2] is used. A
                // non-zero value outside (0, 1] matches no slice and leaves the tints unchanged.
                if (gradient > colorStep * (i) && gradient <= colorStep * (i + 1)) {
                    cityView.setTextColor(GRADIENT_COLORS[i]);
                    cityArrow.setColorFilter(GRADIENT_COLORS[i], PorterDuff.Mode.SRC_IN);
                    if (popView.getVisibility() == View.VISIBLE) {
                        popView.setColorFilter(GRADIENT_COLORS[i], PorterDuff.Mode.SRC_IN);
                    }
                }
            }
        }
    }

    public void setLineViewAlpha(float alpha) {
        lineView.setAlpha(alpha);
    }

    public void setLineViewVisiable(int visibility) {
        lineView.setVisibility(visibility);
    }

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        this.titleClickListener = listener;
    }

    public void setCity(String city) {
        cityView.setText(city);
    }

    /**
     * setTitle, setTitleImageView and setTitleSearch each show one of the three title views and
     * hide the other two, so the last call decides the mode.
     */
    public void setTitle(String title) {
        titleView.setText(title);
        titleImageView.setVisibility(GONE);
        searchView.setVisibility(GONE);
        titleView.setVisibility(VISIBLE);
    }

    public void setTitleImageView(int resId) {
        titleImageView.setImageResource(resId);
        titleImageView.setVisibility(VISIBLE);
        titleView.setVisibility(GONE);
        searchView.setVisibility(GONE);
    }

    public void setTitleSearch(String hint) {
        searchView.setVisibility(VISIBLE);
        searchView.setHint(hint);
        titleImageView.setVisibility(GONE);
        titleView.setVisibility(GONE);
    }

    public void setTitleDemo(boolean show) {
        if (show) {
            demoView.setVisibility(View.VISIBLE);
        } else {
            demoView.setVisibility(View.GONE);
        }
    }

    public void setPopVisibility(int visibility) {
        // The fade-in runs only when the icon goes from not visible to visible, so repeated
        // VISIBLE calls do not restart it.
        if (popView.getVisibility() != View.VISIBLE && visibility == View.VISIBLE) {
            AnimationHelper.create(AnimationType.AlphaIn).setDuration(ANIM_DURATION).start(popView);
        }
        popView.setVisibility(visibility);
        // Re-applies the stored gradient so the icon's tint matches the city text after it becomes
        // visible.
        setGradient(gradient);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, every click is dropped. The title image also sends its clicks
        // here, but no case matches it, so those clicks do nothing.
        if (titleClickListener != null) {
            switch (v.getId()) {
                case R.id.tv_home_city:
                    titleClickListener.onCityClick();
                    break;
                case R.id.iv_home_pop:
                    titleClickListener.onPopClick();
                    break;
                case R.id.tv_search:
                    titleClickListener.onSearchClick();
                default:
                    break;
            }
        }
    }

    public interface OnTitleClickListener {
        void onCityClick();

        void onPopClick();

        void onSearchClick();
    }

    /**
     * Adapter over OnTitleClickListener: the pop click is routed to onServiceClick and the search
     * click to onCueClick. An implementer only has to supply onCityClick, onServiceClick and
     * onCueClick.
     */
    public interface HomeTitleListener extends OnTitleClickListener {
        void onServiceClick();

        void onCueClick();

        default void onPopClick() {
            onServiceClick();
        }

        default void onSearchClick() {
            onCueClick();
        }
    }
}
