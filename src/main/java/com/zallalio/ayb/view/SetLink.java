/*
 * A settings row inflated from setlink, with a left image, left text, right text, right image and
 * a new-info badge. The constructor reads one SetLink styleable array and applies it in order:
 * visibility flags, images, texts, then a background chosen by a position integer, recycling the
 * array at the end. After that, callers change texts, hints, colors and the badge through setters,
 * or reach the child views through the getters.
 */
package com.zallalio.ayb.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.StyleableRes;

public class SetLink extends LinearLayout{

	private TextView leftText;
	private ImageView leftImage;
	private TextView rightText;
	private ImageView rightImage;
	private TextView newInfo;
	private RelativeLayout rootLayout;
	
	public SetLink(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context)
        .inflate(R.layout.setlink, this, true);
		// The child views must be found before the attribute helpers run, because every helper
		// writes to them.
		initViews();
		TypedArray ta =  context.obtainStyledAttributes(attrs, StyleableRes.Styleable.SetLink);
		setShow(ta);
		setImage(ta);
		setText(ta);
		setBg(ta);
		ta.recycle();
	}

	private void setBg(TypedArray ta) {
		// Position 0 gets set_all, 1 gets set_top, and 2 and 3 share set_center. Any other value,
		// including the default of -1 for a missing attribute, falls back to a white color
		// background.
		int position = ta.getInteger(13, -1);
		switch (position) {
		case 0:
			setBackgroundResource( R.drawable.set_all);
			break;
		case 1:
			setBackgroundResource(R.drawable.set_top);
			break;
		case 2:
		case 3:
			setBackgroundResource(R.drawable.set_center);
			break;

		default:
			setBackgroundResource(R.color.white);
			break;
		}
	}

	private void initViews() {
		leftImage = (ImageView) findViewById(R.id.left_image);
		leftText = (TextView) findViewById(R.id.left_text);
		rightText = (TextView) findViewById(R.id.right_text);
		rightImage = (ImageView) findViewById(R.id.right_image);
		newInfo = (TextView) findViewById(R.id.new_info);
		rootLayout = (RelativeLayout)findViewById(R.id.layout);
	}
	
	private void setShow(TypedArray ta) {
		// Indices 1 to 4 control the left image, left text, right text and right image. With no
		// attributes set, both texts show and both images are hidden.
		if(ta.getBoolean(1, false)){
			leftImage.setVisibility(View.VISIBLE);
		} else {
			leftImage.setVisibility(View.GONE);
		}
		
		if(ta.getBoolean(2, true)){
			leftText.setVisibility(View.VISIBLE);
		} else {
			leftText.setVisibility(View.GONE);
		}
		
		if(ta.getBoolean(3, true)){
			rightText.setVisibility(View.VISIBLE);
		} else {
			rightText.setVisibility(View.GONE);
		}
		
		if(ta.getBoolean(4, false)){
			rightImage.setVisibility(View.VISIBLE);
		} else {
			rightImage.setVisibility(View.GONE);
		}
	}
	

	/**
	 * The constructor never touches the badge, so it keeps the state given by the layout until
	 * this is called.
	 */
	public void setShowNewinfo(boolean showNewinfo){
        if(showNewinfo){
            newInfo.setVisibility(VISIBLE);
        }else{
            newInfo.setVisibility(GONE);
        }
	}
	
	private void setImage(TypedArray ta) {
		// A missing image attribute yields the none drawable, so both images always receive a
		// drawable id, even when hidden.
		int left_image_id =  ta.getResourceId(7, R.drawable.none);
		leftImage.setImageResource(left_image_id);
		
		int right_image_id = ta.getResourceId(11, R.drawable.none);
		rightImage.setImageResource(right_image_id);
		
	}

	
	private void setText(TypedArray ta) {
		
		// Index 9 sets the left hint and index 8 the left text. A missing attribute gives null,
		// which leaves the text empty.
		String left_text_hint = ta.getString(9);
		leftText.setHint(left_text_hint);
		
		String left_text = ta.getString(8);
		leftText.setText(left_text);
		
		String right_text = ta.getString(10);
		rightText.setText(right_text);
		
	}

	public ImageView getLeftImage() {
		return leftImage;
	}

	public TextView getLeftText() {
		return leftText;
	}

	/**
	 * This converts whatever the left TextView shows, including styled spans, into a plain String.
	 */
	public String getLeftTextString() {
		return leftText.getText().toString();
	}
	
	public TextView getRightText() {
		return rightText;
	}
	
	public ImageView getRightImage() {
		return rightImage;
	}

	public void setRightText(String rightString){
		rightText.setText(rightString);
	}
	public void setRightHint(String rightString) {
		rightText.setHint(rightString);
	}
	
	public void setLeftText(String setText) {
		leftText.setText(setText);
		
	}
	public void setLeftHint(String setText) {
		leftText.setHint(setText);
		} 

	/**
	 * Both arguments are color values, not resource ids, and the hint color shows only while the
	 * text is empty.
	 */
	public void setLeftColors(int leftTextColor, int leftHintColor){
		leftText.setTextColor(leftTextColor);
		leftText.setHintTextColor(leftHintColor);
	
	}
	
	public void setRightColors(int rightTextColor, int rightHintColor){
		rightText.setTextColor(rightTextColor);
		rightText.setHintTextColor(rightHintColor);
	}
}
