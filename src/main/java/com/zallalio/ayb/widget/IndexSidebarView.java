/*
 * Draws a vertical letter index and reports which label the finger is on. Each onDraw sets the row
 * height to the view height divided by 26 and sets baseY, which centres the labels vertically or
 * is 0 when they don't fit. dispatchTouchEvent maps the touch y to a row using those last-drawn
 * values. Each change of row shows the label in a floating TextView that is added straight to the
 * window, and it also calls the listener. The floating view hides itself 300 ms after the last
 * change. Every constructor adds the floating view, and hideOverlay removes it.
 */
package com.zallalio.ayb.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zallalio.ayb.R;

/**
 * 右侧索引栏
 */
public class IndexSidebarView extends View {
    /**
     * These are the labels that are drawn and hit-tested. They stay just "#" until setmIndex
     * supplies more.
     */
    private String[] indexLabels = {"#"};
    private String[] allIndexLabels = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "P", "Q", "R", "S",
            "T", "U", "V", "W", "X", "Y", "Z"};

    private WindowManager windowManager;
    private TextView overlayText;
    private HideOverlayTask hideOverlayTask;
    private Handler handler;

    private final int minTextSize = 8;
    private final int maxTextSize = 13;

    /**
     * Recomputed on every draw. Touch mapping reads these fields, so touches use the layout from
     * the most recent onDraw.
     */
    private float letterHeight = 0;
    private float baseY = 0;
    private final int minLetterGap = 10;

    /**
     * -1 means no row is selected. It is reset on up or cancel, so the next down on the same row
     * fires again.
     */
    private int selectedIndex = -1;
    private final Paint paint = new Paint();
    private boolean touching = false;

    private final long overlayDelayMillis = 300;

    private OnTouchingIndexChangedListener touchListener;

    public IndexSidebarView(Context context) {
        super(context);
        initOverlay();
    }

    public IndexSidebarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initOverlay();
    }

    public IndexSidebarView(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
        initOverlay();
    }

    /**
     * A null or empty array keeps the current labels but still redraws. postInvalidate can be
     * called from a non-UI thread.
     */
    public void setmIndex(String[] strings) {
        if (strings != null && strings.length > 0) {
            indexLabels = strings;
        }
        this.postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();


        // Tints the background only while a finger is down.
        if (touching) {
            canvas.drawColor(Color.parseColor("#40000000"));
        }


        configurePaint();
        computeLayout(height, width);

        for (int i = 0; i < indexLabels.length; i++) {
            float xPos = width / 2 - paint.measureText(indexLabels[i]) / 2;
            float yPos = baseY + letterHeight * i + letterHeight;
            canvas.drawText(indexLabels[i], xPos, yPos, paint);
        }
    }

    private void configurePaint() {
        paint.reset();

        // 设置 Paint 的颜色
        paint.setColor(Color.parseColor("#00BEAF"));
        // 设置 Paint 的抗锯齿.
        paint.setAntiAlias(true);
    }

    // 基于 View 的高度，宽度来计算字母的大小和位置
    private void computeLayout(int height, int width) {
        // Integer division always uses 26 rows, whatever the label count. For example, a height of
        // 520 gives 20 px per row.
        letterHeight = height / 26;
        // 基于 View 高度来计算字体大小（最大不超过 13sp）
        for (int i = maxTextSize; i >= minTextSize; i--) {
            float textSize = i
                    * getResources().getDisplayMetrics().scaledDensity; // 保证分辨率变化时字体的大小能自适应
            paint.setTextSize(textSize);
            Rect rect = new Rect();
            paint.getTextBounds("X", 0, 1, rect);
            if (letterHeight - rect.height() > minLetterGap) {
                break;
            }
        }

        // Example: height 520, row 20 and 5 labels give 260 - (2 + 1) * 20 = 200. The first
        // label's baseline is then 200 + 20 = 220.
        baseY = height / 2 - (indexLabels.length / 2 + 1) * letterHeight;

        // 放不下时从顶部开始绘制
        if (baseY <= 0 || indexLabels.length > 26) {
            baseY = 0;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldSelectedIndex = selectedIndex;
        final OnTouchingIndexChangedListener listener = touchListener;

        // 直接获取 letterHeight（指每一个 index 所占的高度） 的倍数来计算
        final int c = (int) ((y - baseY) / letterHeight);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touching = true;

                // Without a listener nothing changes: there is no highlight and no floating label.
                // Otherwise the selection updates only when the row changes and is in range.
                if (oldSelectedIndex != c && listener != null) {
                    if (c >= 0 && c < indexLabels.length) {
                        showOverlay(indexLabels[c]);
                        selectedIndex = c;
                        invalidate();
                        listener.onIndexChanged(indexLabels[c]);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (oldSelectedIndex != c && listener != null) {
                    if (c >= 0 && c < indexLabels.length) {
                        showOverlay(indexLabels[c]);
                        selectedIndex = c;
                        invalidate();
                        listener.onIndexChanged(indexLabels[c]);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                selectedIndex = -1;
                invalidate();
                break;
            default:
                break;
        }
        // Always consumes the event, so onTouchEvent and the parent never receive these touches.
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels a pending hide so it can't run after detach. The floating view stays in the
        // window until hideOverlay is called.
        handler.removeCallbacks(hideOverlayTask);
    }

    public interface OnTouchingIndexChangedListener {
        void onIndexChanged(String s);
    }

    public void setOnTouchingIndexChangedListener(
            OnTouchingIndexChangedListener listener) {
        this.touchListener = listener;
    }

    /**
     * Each call restarts the 300 ms timer, so the label stays up while the finger keeps crossing
     * rows and hides 300 ms after the last change.
     */
    private void showOverlay(String s) {
        overlayText.setText(s);
        overlayText.setVisibility(View.VISIBLE);
        handler.removeCallbacks(hideOverlayTask);
        handler.postDelayed(hideOverlayTask, overlayDelayMillis);
    }

    private class HideOverlayTask implements Runnable {
        @Override
        public void run() {
            overlayText.setVisibility(View.GONE);
        }
    }

    /**
     * Runs from every constructor, so each instance adds its own floating view. The Handler is
     * bound to the looper of the constructing thread. The view starts INVISIBLE, not GONE.
     */
    @SuppressLint("InflateParams")
    private void initOverlay() {
        handler = new Handler();
        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION, 24,
                PixelFormat.TRANSLUCENT);
        windowManager = (WindowManager) getContext().getSystemService(
                Context.WINDOW_SERVICE);

        // 选中字母的浮层提示，直接加到窗口上
        overlayText = (TextView) LayoutInflater.from(getContext()).inflate(
                R.layout.pop_overlay, null);
        overlayText.setVisibility(View.INVISIBLE);
        windowManager.addView(overlayText, windowParams);
        hideOverlayTask = new HideOverlayTask();
    }

    /**
     * A non-null window token means the view is still attached, so a repeated call does nothing
     * instead of removing it twice.
     */
    public void hideOverlay() {
        if (overlayText != null && overlayText.getWindowToken() != null) {
            windowManager.removeViewImmediate(overlayText);
        }
    }
}
