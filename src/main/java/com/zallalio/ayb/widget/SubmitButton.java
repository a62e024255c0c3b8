/*
 * Text view styled as a submit button, whose background follows its clickable state: a selector
 * when clickable, a disabled theme colour when not.
 */
package com.zallalio.ayb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.zallalio.ayb.R;

public class SubmitButton extends TextView {


    public SubmitButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        this.setGravity(Gravity.CENTER);
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_18));
        this.setTextColor(context.getResources().getColor(R.color.white));
        // Re-applies the current clickable state so the matching background is set at
        // construction.
        this.setClickable(isClickable());
    }

    /**
     * Also reached through View.setOnClickListener, which makes a non-clickable view clickable.
     */
    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        if (clickable)
            this.setBackgroundResource(R.drawable.bg_selector_submit_button);
        else
            this.setBackgroundResource(R.color.theme_color_disabled);
    }
}
