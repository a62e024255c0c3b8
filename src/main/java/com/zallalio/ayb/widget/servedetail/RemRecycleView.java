/*
 * A RecyclerView that measures tall enough to lay out all of its items and refuses every touch, so
 * it behaves as a static list inside its parent.
 */
package com.zallalio.ayb.widget.servedetail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class RemRecycleView extends RecyclerView {
    public RemRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RemRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec){
            //为了使RecyclerView可以显示全部Item，重写最大Y值
            final int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                    MeasureSpec.AT_MOST);
            // Integer.MAX_VALUE >> 2 keeps the value within a MeasureSpec's size bits, and paired
            // with AT_MOST it puts no practical cap on the height.
            super.onMeasure(widthSpec, expandSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        //防止RecyclerView消费Touch事件
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return false;
    }
}
