/*
 * A RecyclerView that lets its parent take over a vertical drag when the list is already at its
 * top and the finger moves down; otherwise it keeps the gesture for itself. It measures to the
 * full size its parent offers rather than to its content.
 */
package com.zallalio.ayb.widget.servedetail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class BottomPagerRecycleView extends RecyclerView {
    boolean atTop = true;//是否在顶部
    float downY = 0;//手指按下时的Y坐标
    boolean interceptAllowed = true;//是否禁止父控件拦截TouchEvent
    public BottomPagerRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomPagerRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Each gesture starts fresh: the down position is stored, the parent is again barred from
        // intercepting, and whether the list sits at its top is decided once for the whole
        // gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN){
            downY = event.getRawY();
            //每次手指按下的时候先禁止父控件拦截我的TouchEvent
            interceptAllowed = true;
            atTop = isAtTop();
        }else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Once the gesture has been handed off, every later move in it keeps the parent free
            // to intercept and skips this view entirely.
            if (!interceptAllowed){
                //事件已交给父控件处理，直接返回
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
            // Example: the finger goes down at rawY 500 with the list at its top. A move to 503 is
            // more than 2 pixels downward, so the rest of the gesture goes to the parent. A move
            // upward, or any move when the list is not at its top, stays here.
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

    /**
     * 是否滑动到顶部
     */
    private boolean isAtTop() {
        // canScrollVertically(-1) is false when the list cannot scroll any further up.
        return !canScrollVertically(-1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with the parent's specs, but this view takes the spec sizes
        // themselves, so an AT_MOST spec is filled completely.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec, 0),
                resolveSize(height, heightMeasureSpec, 0));
    }

    /**
     * Returns the spec size for EXACTLY. For AT_MOST it returns the smaller of size and spec size,
     * flagging MEASURED_STATE_TOO_SMALL when size is clipped. For any other mode it returns size
     * unchanged. From onMeasure, size already equals the spec size, so the flag is never set
     * there.
     */
    public static int resolveSize(int size, int measureSpec, int childMeasuredState) {
        int result = size;
        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.AT_MOST:
                if (specSize < size) {
                    result = specSize | View.MEASURED_STATE_TOO_SMALL;
                } else {
                    result = size;
                }
                break;
            default:
                break;
        }
        return result | (childMeasuredState & View.MEASURED_STATE_MASK);
    }
}
