/*
 * Compound button made of a left image and a label, styled from XML attributes read by position: 0
 * image, 1 text, 2 size and 5 color.
 */
package com.zallalio.ayb.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.StyleableRes;

public class AybButton extends LinearLayout {

	private ImageView leftImage;
	private TextView  textView;
	
	public AybButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		LayoutInflater.from(context).inflate(R.layout.ayb_button, this, true);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				StyleableRes.Styleable.ayb_btn);
		leftImage = (ImageView) findViewById(R.id.left_image);
		textView  = (TextView) findViewById(R.id.text);
		// -1 marks an absent image and leaves whatever the layout shows.
		int imgId = typedArray.getResourceId(0, -1);
		if(imgId!=-1)
			leftImage.setImageResource(imgId);
		textView.setText(typedArray.getString(1));
		// Text colour defaults to the white colour resource. Size defaults to 16, which
		// setTextSize(float) takes as scaled pixels.
		textView.setTextColor(typedArray.getColor(5,context.getResources().getColor(R.color.white)));
		textView.setTextSize(typedArray.getColor(2,16));
		typedArray.recycle();
	}

	public ImageView getLeftImage() {
		return leftImage;
	}

	/**
	 * Only replaces the reference that getLeftImage returns; the child in the layout stays as it
	 * is.
	 */
	public void setLeftImage(ImageView leftImage) {
		this.leftImage = leftImage;
	}

	public TextView getText() {
		return textView;
	}
	
	public void setText(String str){
		textView.setText(str);
	}
	
	
	

}
