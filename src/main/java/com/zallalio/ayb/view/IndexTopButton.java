/*
 * Title button inflated from index_top_button with a toggleable hint image. Only the title
 * (attribute index 1) is read from XML, and the hint's visibility can be set and read back.
 */
package com.zallalio.ayb.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.StyleableRes;

public class IndexTopButton extends RelativeLayout {
	private TextView titleView;
	private ImageView hintView;
	
	public IndexTopButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.index_top_button,this,true);
		TypedArray myTypedArray = context.obtainStyledAttributes(
				attrs, StyleableRes.Styleable.index_top_button);
		titleView = (TextView) findViewById(R.id.textview);
		hintView = (ImageView) findViewById(R.id.imageview);
		titleView.setText(myTypedArray.getString(1));
		myTypedArray.recycle();
	}
	
	/**
	 * The hint is VISIBLE when the flag is true and GONE when it is false, so a hidden hint leaves
	 * no gap.
	 */
	public void setHintVisable(boolean visibale){
		if(visibale)hintView.setVisibility(View.VISIBLE);
		else hintView.setVisibility(View.GONE);
	}
	
	/**
	 * Reads back the state set by setHintVisable. GONE and INVISIBLE both count as not visible.
	 */
	public boolean isHintVisible(){
		return hintView.getVisibility() == View.VISIBLE;
	}
}
