/*
 * Tappable row with a status image and a label that flips its checked state on each click.
 * Attribute position 0 gives an integer value (default 0) and position 1 the label text. Both are
 * fixed at construction.
 */
package com.zallalio.ayb.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.StyleableRes;

public class AybCheckBox extends LinearLayout implements View.OnClickListener  {
	private boolean checked = false;
	private ImageView statusImage;
	private TextView  textView;
	private Context context;
	private String text;
	private Integer value = 0;
	
	
	public AybCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.ayb_checkbox_view, this,true);
		statusImage = (ImageView) findViewById(R.id.check_status);
		textView = (TextView) findViewById(R.id.text);
		setOnClickListener(this);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				StyleableRes.Styleable.AybCheckBox);
		text  = typedArray.getString(1);
		value = typedArray.getInteger(0, 0);
		typedArray.recycle();
		textView.setText(text);
	}

	@Override
	public void onClick(View arg0) {
		// Delegates to setCheck so that clicks and code share one path for state and image.
		setCheck(!checked);
	}
	
	/**
	 * Stores the state and swaps the image. Until it is first called, the image is whatever the
	 * layout sets, while the state starts as false.
	 */
	public void setCheck(boolean in_checked){
		checked = in_checked;
		if(checked){
			statusImage.setImageResource(R.drawable.select_hover);
		}else{
			statusImage.setImageResource(R.drawable.select);
		}
			
	}
	
	/**
	 * Returns the attribute text, not what the TextView currently shows.
	 */
	public String getText(){
		return text;
	}

	public Integer getValue() {
		return value;
	}
	
	
	
	
}
