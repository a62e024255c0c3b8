/*
 * Builds a settings-style row from a layout with an optional icon, top and bottom text and a "new"
 * marker. It is configured once from styled XML attributes read by position. The constructor fills
 * the children, picks a background and recycles the array. Afterwards callers change the row
 * through the exposed child views, and setHaveNew toggles the marker, which isHaveNew reads back
 * from its visibility.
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

public class AccountCenterItem extends RelativeLayout{
	private ImageView icon;
	private TextView topText;
	private TextView bottomText;
	private ImageView newHint;
	public AccountCenterItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.account_center_item, this,true);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableRes.Styleable.account_center_item);
		icon = (ImageView) findViewById(R.id.icon);
		topText = (TextView) findViewById(R.id.top_text);
		bottomText = (TextView) findViewById(R.id.bottom_text);
		newHint = (ImageView) findViewById(R.id.new_hint);
		// A missing icon attribute yields 0, so the icon is removed from the layout instead of
		// drawing nothing.
		int iconId = typedArray.getResourceId(0,0);
		if(iconId == 0){
			icon.setVisibility(View.GONE);
		}else{
			icon.setImageResource(iconId);
		}
		// Absent text attributes at positions 1 and 2 fall back to the app name string.
		topText.setText(typedArray.getResourceId(1, R.string.app_name));
		bottomText.setText(typedArray.getResourceId(2, R.string.app_name));
		// Must run before recycle, since it still reads the array.
		setBg(typedArray);
		typedArray.recycle();
	}
	
	private void setBg(TypedArray typedArray){
		// Position 3 values 0, 1, 2 and 3 select the all, top, center or bottom background, so
		// three stacked rows would use 1, 2 and 3. Any other value keeps the layout's own
		// background.
		switch (typedArray.getInteger(3, 0)) {
		case 0:
			setBackgroundResource(R.drawable.set_all);
			break;
		case 1:
			setBackgroundResource(R.drawable.set_top);
			break;
			
		case 2:
			setBackgroundResource(R.drawable.set_center);
			break;
			
		case 3:
			setBackgroundResource(R.drawable.set_bottom);
			break;

		default:
			break;
		}
	}
	
	public ImageView getIcon() {
		return icon;
	}
	public TextView getTopText() {
		return topText;
	}
	public TextView getBottomText() {
		return bottomText;
	}
	
	public void setHaveNew(boolean isHaveNew){
		if(isHaveNew){
			newHint.setVisibility(View.VISIBLE);
		}else{
			newHint.setVisibility(View.GONE);
		}
	}
	public boolean isHaveNew(){
		// Only VISIBLE counts as new, so INVISIBLE also returns false.
		if(newHint.getVisibility() == View.VISIBLE){
			return true;
		}else{
			return false;
		}
	}
}
