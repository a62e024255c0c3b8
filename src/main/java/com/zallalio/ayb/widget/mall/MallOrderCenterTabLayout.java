/*
 * A SmartTabLayout whose default tab text views use a chosen Typeface, Typeface.DEFAULT until
 * setTaoeface changes it.
 */
package com.zallalio.ayb.widget.mall;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class MallOrderCenterTabLayout extends SmartTabLayout {

    private Typeface typeface = Typeface.DEFAULT;

    public MallOrderCenterTabLayout(Context context) {
        super(context);
    }

    public MallOrderCenterTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MallOrderCenterTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only stores the typeface; tab views that already exist keep theirs. Only tabs created after
     * this call through createDefaultTabView use it.
     */
    public void setTaoeface(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    protected TextView createDefaultTabView(CharSequence title) {
        // The library builds the default tab view, and only its typeface is replaced before it is
        // returned.
        TextView textView = super.createDefaultTabView(title);
        textView.setTypeface(typeface);
        return textView;
    }
}
