/*
 * Icon-and-title button inflated from index_button, configured from XML attributes, with a hint
 * image that can be shown or removed at runtime.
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

public class IndexButton extends RelativeLayout {
	private ImageView iconButton;
	private TextView titleView;
	private ImageView hintView;
	
	public IndexButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.index_button, this, true);
		// Styleable indices: 0 is the icon (default R.drawable.none), 1 is the title string, 2 is
		// a colour resource.
		TypedArray myTypedArray = context.obtainStyledAttributes(
				attrs, StyleableRes.Styleable.index_button);
		iconButton  = (ImageView) findViewById(R.id.index_button_btn);
		titleView = (TextView) findViewById(R.id.index_button_title);
		hintView = (ImageView) findViewById(R.id.hint);
		iconButton.setImageResource(myTypedArray.getResourceId(0, R.drawable.none));
		titleView.setText(myTypedArray.getString(1));
		// A colour id of 0 means the attribute is absent, and the layout's text colour is kept.
		int color = myTypedArray.getResourceId(2, 0);
		if(color != 0){
			titleView.setTextColor(context.getResources().getColor(color));
		}
		myTypedArray.recycle();
	}
	/**
	 * Takes a drawable resource id.
	 */
	public void setIcon(int icon){
		iconButton.setImageResource(icon);
	}
	
	public void setTitle(String title){
		titleView.setText(title);
	}
	
	/**
	 * GONE rather than INVISIBLE, so a hidden hint takes no space in the layout.
	 */
	public void setHintVisable(boolean visibale){
		if(visibale)hintView.setVisibility(View.VISIBLE);
		else hintView.setVisibility(View.GONE);
	}
	
}
