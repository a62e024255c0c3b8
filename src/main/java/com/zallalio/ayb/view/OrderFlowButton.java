/*
 * A compound view with an image, a title and a triangle marker, inflated from order_flow_button.
 * The constructor reads a normal image, a checked image and a title string resource from
 * attributes. setCheck then swaps between the two images, turns the title green or gray, and shows
 * or hides the triangle. An image whose attribute was absent is never changed by setCheck.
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

public class OrderFlowButton extends RelativeLayout {

	private ImageView image;
	private TextView title;
	private ImageView triangle;// 下面三角形icon
	
	/**
	 * -1 means the attribute was not given; the constructor and setCheck skip setImageResource
	 * while a field still holds it.
	 */
	private int normalImageRes = -1;
	private int checkedImageRes = -1;

	public OrderFlowButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		// 加载布局
		LayoutInflater.from(context).inflate(R.layout.order_flow_button, this,
				true);
		initViews();
		
		TypedArray tArray = context.obtainStyledAttributes(attrs,
				StyleableRes.Styleable.order_flow_button);
		
		normalImageRes = tArray.getResourceId(0, -1);
		checkedImageRes = tArray.getResourceId(1, -1);
		
		if(normalImageRes != -1)
			image.setImageResource(normalImageRes);
		
		
		// The title is read as a string resource id, so a literal string in XML yields -1 and the
		// layout's own text stays.
		int titlestr = tArray.getResourceId(2, -1);		
		if (titlestr != -1)
			this.title.setText(titlestr);
		
		tArray.recycle();
	}

	public void setImageBg(int res) {
		image.setBackgroundResource(res);
	}

	private void initViews() {
		image = (ImageView) findViewById(R.id.img);
		title = (TextView) findViewById(R.id.title);
		triangle = (ImageView)findViewById(R.id.trigonum);
	}

	public void setCheck(boolean isCheck) {
		if (isCheck) {
			if(checkedImageRes != -1)
				image.setImageResource(checkedImageRes);
			
			title.setTextColor(getResources().getColor(R.color.font_green));
			triangle.setVisibility(View.VISIBLE);
			
		} else {
			if(normalImageRes != -1)
				image.setImageResource(normalImageRes);
			
			title.setTextColor(getResources().getColor(R.color.font_gray));
			triangle.setVisibility(View.GONE);
		}
	}

	public void setTitle(String text) {
		title.setText(text);
	}

}
