/*
 * A SmartTabLayout whose default tab text views use a chosen Typeface. It starts with
 * Typeface.DEFAULT, and setTaoeface changes it only for tabs created afterward.
 */
package com.zallalio.ayb.widget.mall;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class OrderCenterTabLayout extends SmartTabLayout {

    private Typeface typeface = Typeface.DEFAULT;

    public OrderCenterTabLayout(Context context) {
        super(context);
    }

    public OrderCenterTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderCenterTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only stores the typeface; tab views already built keep theirs. Only tabs created later
     * through createDefaultTabView use it.
     */
    public void setTaoeface(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    protected TextView createDefaultTabView(CharSequence title) {
        // The library builds the default tab view, and only its typeface is changed before it is
        // returned.
        TextView textView = super.createDefaultTabView(title);
        textView.setTypeface(typeface);
        return textView;
    }
}
