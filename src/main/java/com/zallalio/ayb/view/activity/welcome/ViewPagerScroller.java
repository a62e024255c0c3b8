package com.zallalio.ayb.view.activity.welcome;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 控制ViewPager翻页动画的时长
 * <p/>
 * ViewPager keeps its Scroller in the private field mScroller; it is replaced by one whose
 * duration is fixed, so setCurrentItem(item, true) and the settle after a swipe both take it.
 */
public class ViewPagerScroller extends Scroller {

    private static final Interpolator INTERPOLATOR = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            // The same curve ViewPager uses for its own scrolling.
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    };

    private int scrollDuration;

    public ViewPagerScroller(Context context, int duration) {
        super(context, INTERPOLATOR);
        this.scrollDuration = duration;
    }

    /**
     * @param duration 翻页动画的时长，毫秒
     */
    public static void setScrollDuration(Context context, ViewPager viewPager, int duration) {
        if (viewPager == null) {
            return;
        }
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            Object current = field.get(viewPager);
            if (current instanceof ViewPagerScroller) {
                ((ViewPagerScroller) current).scrollDuration = duration;
            } else {
                field.set(viewPager, new ViewPagerScroller(context, duration));
            }
        } catch (Exception e) {
            // Without the field the pager keeps its own timing.
            e.printStackTrace();
        }
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }
}
