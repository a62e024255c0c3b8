/*
 * Draws an on/off switch itself: a rounded track, orange when on and light grey when off, with a
 * white knob at the right or left end. The view is its own click listener, so a tap flips the
 * state, redraws and tells the listener. In this class the state starts off and only a tap changes
 * it.
 */
package com.zallalio.ayb.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮
 * <p/>
 * A rounded track with a round knob; a tap switches it and tells the listener.
 */
public class ToggleButton extends View implements View.OnClickListener {

    private static final int COLOR_ON = 0xFFFF7800;
    private static final int COLOR_OFF = 0xFFE0E0E0;
    private static final int COLOR_KNOB = 0xFFFFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean toggleOn;
    private OnToggleChangedListener listener;

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

    public void setOnToggleChanged(OnToggleChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The flag is flipped before the listener is called, so the listener already sees the new
        // value.
        toggleOn = !toggleOn;
        invalidate();
        if (listener != null) {
            listener.onToggle(toggleOn);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 50 x 30 dp unless the layout says otherwise.
        float density = getResources().getDisplayMetrics().density;
        // resolveSize uses the default under WRAP_CONTENT, caps it under AT_MOST and takes the
        // given size under EXACTLY; for example, density 2 gives 100 x 60 px.
        int width = resolveSize((int) (50 * density), widthMeasureSpec);
        int height = resolveSize((int) (30 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Nothing is drawn when the padding uses up the whole size.
        if (width <= 0 || height <= 0) {
            return;
        }
        // Half the inner height, so both ends of the track are full semicircles.
        float radius = height / 2f;
        track.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        paint.setColor(toggleOn ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(track, radius, radius, paint);

        // The knob is inset 2 dp from the track's edge; a 60 px track at density 2 has radius 30
        // and a knob radius of 26.
        float knobRadius = radius - 2 * getResources().getDisplayMetrics().density;
        // The knob's centre sits one track radius from the chosen end, so it is concentric with
        // the rounded end.
        float cx = toggleOn ? track.right - radius : track.left + radius;
        paint.setColor(COLOR_KNOB);
        canvas.drawCircle(cx, track.centerY(), knobRadius, paint);
    }

    public interface OnToggleChangedListener {
        void onToggle(boolean on);
    }
}
