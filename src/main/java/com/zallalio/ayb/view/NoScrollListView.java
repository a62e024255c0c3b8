/*
 * A ListView whose height measurement always allows all of its rows to lay out at once, so it
 * grows to its content instead of scrolling internally.
 */
package com.zallalio.ayb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoScrollListView extends ListView {

	public NoScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A measure spec keeps the mode in its top two bits, so the size is shifted right by two
		// to fit in the remaining bits.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
