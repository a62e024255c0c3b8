/*
 * RecyclerView that keeps its parent from intercepting touches while it can still scroll
 * vertically, and hands the gesture back to the parent once the list is at an edge in the
 * direction of the finger. dispatchTouchEvent keeps the previous touch point across events and
 * checks isAtTop and isAtBottom on each move.
 */
package com.zallalio.ayb.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**实现all service 上下滑动屏效果
 */

public class AllServiceRecycleView extends RecyclerView {
    private int lastX;
    private int lastY;
    public AllServiceRecycleView(Context context) {
        super(context);
    }

    public AllServiceRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AllServiceRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                // A new gesture starts with interception blocked, so the parent cannot take it
                // before the first move is judged.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive deltaY means the finger moved down; at the top edge there is nothing
                // more to reveal, so the parent may take over. Example: lastY 300 and y 320 give
                // 20, so the top check applies.
                int deltaY = y - lastY;
                if (deltaY > 0 && isAtTop()) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                } else if (deltaY < 0 && isAtBottom()) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        lastX = x;
        lastY = y;
        return super.dispatchTouchEvent(ev);
    }

    private boolean isAtTop() {
        // Assumes a LinearLayoutManager; the list counts as at the top when it has no children, or
        // when the adapter's item 0 is laid out with its top at y 0.
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        boolean result = false;
        int childCount = layoutManager.getChildCount();
        if(childCount == 0){
            result = true;
        }else {
            int firstPosition = 0;
            View firstView = layoutManager.findViewByPosition(firstPosition);
            if((firstView!=null)&&(firstView.getTop() == 0)){
                result = true;
            }
        }
        return result;
    }
    private boolean isAtBottom() {
        return !canScrollVertically(1);
    }
}
