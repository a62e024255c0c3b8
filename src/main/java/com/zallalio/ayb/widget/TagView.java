package com.zallalio.ayb.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zallalio.ayb.R;

/**
 * Text label with a rounded, outlined background that hides itself when its text is empty.
 */
@SuppressLint("AppCompatCustomView")
public class TagView extends TextView {

    private static final int DEFAULT_COLOR = 0xFFFF9E00;  //默认的颜色
    private static final int DEFAULT_STROKE_COLOR = 0xFFFF9E00;
    private static final int DEFAULT_SOLID_COLOR = 0xFFFFFFFF;
    private static final int DEFAULT_STROKE_WIDTH = 1;
    private static final int DEFAULT_RADIUS_DP = 10;
    GradientDrawable background;
    /**
     * Field initializers run after the TextView constructor and before initAttributes, which may
     * replace these defaults.
     */
    private int horizontalPadding = dp2px(5);  // 水平方向填充
    private int verticalPadding = dp2px(2);  // 垂直方向填充
    private int strokeWidth = 2;  // 边宽
    private float roundRadius = 4; // 圆角半径
    private int strokeColor;  // 边框颜色
    private int solidColor;  // TagView内部填充色

    public TagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TagView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        background = new GradientDrawable();
        TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.TagView);
        // These indices must match the attribute order of R.styleable.TagView.
        strokeColor = typeArray.getColor(3, DEFAULT_STROKE_COLOR);
        solidColor = typeArray.getColor(2, DEFAULT_SOLID_COLOR);
        strokeWidth = typeArray.getDimensionPixelSize(4, DEFAULT_STROKE_WIDTH);
        // The default radius is 10 dp, e.g. 20 px at density 2.
        roundRadius = typeArray.getDimensionPixelSize(1, dp2px(DEFAULT_RADIUS_DP));
        int maxLines = typeArray.getInteger(0, 1);
        typeArray.recycle();
        this.setMaxLines(maxLines);

        background.setStroke(strokeWidth, strokeColor);
        background.setColor(solidColor);
        background.setCornerRadius(roundRadius);
        // setBackground exists only from API 16.
        if (Build.VERSION.SDK_INT < 16) {
            setBackgroundDrawable(background);
        } else {
            setBackground(background);
        }

        // Padding from XML replaces the defaults only when nonzero. Right and bottom always mirror
        // left and top.
        if (this.getPaddingLeft() != 0) {
            horizontalPadding = this.getPaddingLeft();
        }
        if (this.getPaddingTop() != 0) {
            verticalPadding = this.getPaddingTop();
        }

        this.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void setSolidColor(int solidColor) {
        this.solidColor = solidColor;
    }

    public void setRoundRadius(int roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Null or empty text hides the view. The TextView constructor also sets text, so a tag
        // without text starts out GONE.
        if (text == null || text.length() == 0) {
            this.setVisibility(View.GONE);
        } else {
            this.setVisibility(View.VISIBLE);
        }
    }

    public int dp2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
