/*
 * Fills a flow layout with one styled TextView per string. initAttributes reads text size,
 * paddings, color and background from XML attributes once at construction, using defaults where
 * they are missing. setTexts clears the old tags and applies these stored values to each new view.
 */
package com.zallalio.flowlayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import java.util.List;

public class TextFlowLayout extends BaseFlowLayout {

    private static final float DEFAULT_TEXT_SIZE = 14f;

    private static final float DEFAULT_PADDING_HORIZONTAL = 12f;

    private static final float DEFAULT_PADDING_VERTICAL = 10f;

    private float textSize;

    private int textPaddingHorizontal;

    private int textPaddingVertical;

    private ColorStateList textColor;

    private int textBackground;

    public TextFlowLayout(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public TextFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextFlowLayout);

        // The default is 14sp turned into pixels, so the stored size is always in pixels and
        // setTextSize uses COMPLEX_UNIT_PX.
        textSize = typedArray.getDimension(R.styleable.TextFlowLayout_textSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE, context.getResources().getDisplayMetrics()));

        // Pixel dimensions are truncated to int; the defaults 12 and 10 go through dpToPx first.
        textPaddingHorizontal = (int) typedArray.getDimension(R.styleable.TextFlowLayout_textPaddingHorizontal, dpToPx(DEFAULT_PADDING_HORIZONTAL));

        textPaddingVertical = (int) typedArray.getDimension(R.styleable.TextFlowLayout_textPaddingVertical, dpToPx(DEFAULT_PADDING_VERTICAL));

        textColor = typedArray.getColorStateList(R.styleable.TextFlowLayout_textColor);

        // Falls back to the text_state color list when the attribute is absent.
        if (textColor == null) {
            textColor = getResources().getColorStateList(R.color.text_state);
        }

        textBackground = typedArray.getResourceId(R.styleable.TextFlowLayout_textBackground, R.drawable.text_bg_selector);

        typedArray.recycle();
    }

    public void setTexts(List<String> data) {
        clearTags();
        // A null or empty list still clears the old tags, leaving the layout empty.
        if (data == null || data.size() == 0) {
            return;
        }
        for (String s : data) {
            TextView textView = new TextView(getContext());
            textView.setText(s);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            textView.setTextColor(textColor);
            textView.setPadding(textPaddingHorizontal, textPaddingVertical, textPaddingHorizontal, textPaddingVertical);
            textView.setBackgroundResource(textBackground);
            textView.setGravity(Gravity.CENTER);
            // Each tag stays on one line, and long text is cut with an ellipsis at the end.
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            addView(textView);
        }
    }
}
