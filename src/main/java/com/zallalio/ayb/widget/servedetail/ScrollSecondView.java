/*
 * A ScrollView with the same hand-off rule as BottomPagerRecycleView. When it is scrolled to its
 * top and the finger moves down more than 2 pixels, the rest of that gesture is released to the
 * parent; otherwise the parent is barred from intercepting.
 */
package com.zallalio.ayb.widget.servedetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ScrollSecondView extends ScrollView {
    boolean atTop = true;//是否在顶部
    float downY = 0;//手指按下时的Y坐标
    boolean interceptAllowed = true;//是否禁止父控件拦截TouchEvent

    public ScrollSecondView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ScrollSecondView(Context context) {
        this(context, null);
    }

    public ScrollSecondView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getRawY();
            //每次手指按下的时候先禁止父控件拦截我的TouchEvent
            interceptAllowed = true;
            // The at-top check is made once per gesture, at the down event, so scrolling back to
            // the top in the middle of a gesture does not trigger a hand-off.
            atTop = isAtTop();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (!interceptAllowed) {
                //事件已交给父控件处理，直接返回
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
            if (atTop && (event.getRawY() - downY > 2)) {
                //在顶部且手指下滑，交给父控件处理
                interceptAllowed = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        }
        //根据标记决定是否禁止父控件拦截我的TouchEvent
        getParent().requestDisallowInterceptTouchEvent(interceptAllowed);
        return super.dispatchTouchEvent(event);
    }

    private boolean isAtTop() {
        // The view counts as at its top only when scrollY is exactly 0.
        return getScrollY() == 0;
    }
}
