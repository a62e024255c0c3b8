/*
 * A frame that wraps a single tag view; getTagView returns its first child, which is null when it
 * is empty.
 */
package com.zallalio.flowlayout;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 一个标签的外框，里面只有标签控件
 */
public class TagContainer extends FrameLayout {

    public TagContainer(Context context) {
        super(context);
    }

    public View getTagView() {
        return getChildAt(0);
    }
}
