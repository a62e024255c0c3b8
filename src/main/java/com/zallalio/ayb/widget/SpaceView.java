/*
 * View that paints no content; it only occupies the size its layout parameters give it.
 */
package com.zallalio.ayb.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * A space view
 * 用于显示间距的空视图
 */
public class SpaceView extends View {

    public SpaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SpaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpaceView(Context context) {
        super(context);
    }

    /**
     * Empty, so the view draws nothing of its own.
     */
    @Override
    protected void onDraw(Canvas canvas) {
    }

}
