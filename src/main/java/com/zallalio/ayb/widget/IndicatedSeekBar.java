/*
 * A SeekBar that draws a bitmap indicator above or below the track, placed over the current
 * progress, with a value label on top of it. The constructor reads styled attributes, decodes the
 * bitmap and pads the bar so the bitmap fits. Each onDraw rebuilds the label from valueOffset +
 * valueScale * progress through formatPattern, then draws the bitmap and the label. setValueRange
 * maps a real value range onto the integer max. onTouchEvent invalidates so the indicator follows
 * drags.
 */
package com.zallalio.ayb.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.zallalio.ayb.R;

/**
 * 带指示器的SeekBar
 *
 */
public class IndicatedSeekBar extends AppCompatSeekBar {
    private static final int POSITION_TOP = 1;
    private static final int POSITION_BOTTOM = 2;
    //合适的字符串格式，默认不用特殊格式，注意，格式只和setValueRange中的value与scale数据相关
    private String formatPattern = "%s";
    private Bitmap indicatorBitmap;
    private Paint paint;
    private int indicatorPosition;
    private float bitmapWidth;
    private float bitmapHeight;
    private float textWidth;
    private float textBaseline;
    /**
     * Both are 0 until setValueRange is called, so the label reads 0 at every progress.
     */
    private int valueOffset;
    private int valueScale;
    private int indicatorColor;
    private float indicatorTextSize;
    private String indicatorText;
    public IndicatedSeekBar(Context context) {
        this(context, null);
    }

    public IndicatedSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.seekBarStyle);
    }

    public IndicatedSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.IndicatedSeekBar, defStyleAttr, 0);
        // With no colour attribute, -1 (all ARGB bits set) gives opaque white. The text size falls
        // back to 15 px.
        indicatorColor = a.getColor(1, -1);
        indicatorTextSize = a.getDimension(3, 15);
        int drawableId = a.getResourceId(0, R.drawable.icon_seekbar_indicator);
        indicatorBitmap = BitmapFactory.decodeResource(getResources(), drawableId);
        bitmapWidth = indicatorBitmap.getWidth();
        bitmapHeight = indicatorBitmap.getHeight();
        indicatorPosition = a.getInt(2, POSITION_TOP);
        a.recycle();
        //初始化画笔
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(indicatorColor);
        paint.setTextSize(indicatorTextSize);
        if (indicatorPosition == POSITION_TOP) {
            // A horizontal padding of half the bitmap width means a bitmap drawn at x = left is
            // centred over the thumb. The vertical padding of bitmap height + 5 reserves room for
            // it. Example: a 40x30 bitmap gives padding 20, 35, 20, 0 at the top.
            setPadding((int) Math.ceil(bitmapWidth) / 2, (int) Math.ceil(bitmapHeight) + 5, (int) Math.ceil(bitmapWidth) / 2, 0);
        } else {
            setPadding((int) Math.ceil(bitmapWidth) / 2, 0, (int) Math.ceil(bitmapWidth) / 2, (int) Math.ceil(bitmapHeight) + 5);
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        getTextLocation();
        // All operands are ints, so this truncates. For example, width 600, progress 3 and max 9
        // give 200. A max of zero keeps the indicator at the start.
        int max = getMax();
        float left = max == 0 ? 0 : (getProgressDrawable().getBounds().width() * getProgress() / max);
        float top = 0;
        if (indicatorPosition == POSITION_BOTTOM) {
            // At the bottom, the bitmap sits one bitmap height plus 10 px below the top of the
            // view.
            top = bitmapHeight + 10;
        }
        // Centres the label horizontally in the bitmap. Example: bitmap 40 and text 12 give an
        // offset of 14.
        float textleft = left + (bitmapWidth - textWidth) / 2;
        // Starts from the centred baseline, then shifts it down by 8% of the bitmap height and up
        // by 10 px.
        float texttop = (float) (top + textBaseline + 0.16 * bitmapHeight / 2 - 10);
        canvas.drawBitmap(indicatorBitmap, left, top, paint);
        canvas.drawText(indicatorText, textleft, texttop, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        invalidate();
        return super.onTouchEvent(event);
    }

    /**
     * 获取指示器上面文字的属性
     */
    private void getTextLocation() {
        final Paint.FontMetrics fm = paint.getFontMetrics();
        // The argument is an Integer, so the pattern must accept an int, such as "%s" or "%d".
        indicatorText = String.format(formatPattern, valueOffset + valueScale * getProgress());
        textWidth = paint.measureText(indicatorText);
        // The text box height is descent - ascent, and ascent is negative. The baseline is bitmap
        // centre + half the box height - descent, which puts the middle of the text at the middle
        // of the bitmap.
        textBaseline = bitmapHeight / 2 - fm.descent + (fm.descent - fm.ascent) / 2;
    }

    /**
     * 注意valueOffset，valueScale用来配合计算如“100-250”之类的数据情况，因为单纯计算进度的话最小的进度是以1为单位，而实际开发中我们需要的数据可能够不是以1为单位，甚至是负数等等，此时就可以用这两个参数来配合
     *
     * @param valueOffset 起始值，即进度条的位置偏移，比如范围1-100，那么Offset就是1
     * @param valueRange  值的范围，还是比如1-100，那么Range就是100
     * @param valueScale  数值范围的刻度尺，比如1-100，那么可以认为就是以5（或者其他倍数）为增量，如果是以1为增量，那么scale就是1.
     */
    public void setValueRange(int valueOffset, int valueRange, int valueScale) {
        this.valueOffset = valueOffset;
        this.valueScale = valueScale;
        // Integer division. Example: offset 100, range 150 and scale 5 give max 29, so progress
        // 0..29 shows 100..245. A scale of 0 throws ArithmeticException.
        setMax(valueRange / valueScale - 1);
    }

    /**
     * 设置文字合适的格式
     *
     * @param formatPattern 格式字符串
     */
    public void setFormatText(String formatPattern) {
        // Invalidates so the next draw uses the new pattern right away.
        this.formatPattern = formatPattern;
        invalidate();
    }


}
