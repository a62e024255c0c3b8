/*
 * Builds a list row from an inflated layout with a top divider, a title, a subtitle and a rounded
 * header image, first filled from user_cell_view XML attributes and later through setters. When
 * the attributes give a drawable, the subtitle is made invisible and the image shown. The setPic
 * overloads take a url, resource id, bitmap or Uri.
 */
package com.zallalio.ayb.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ImageLoader2;
import com.zallalio.ayb.util.ScreenUtils;
import com.zallalio.ayb.util.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class UserCellView extends LinearLayout {

	private View topLineView;
	private TextView titleText;
	private TextView subTitleText;
	private RoundedImageView headerImage;

	public UserCellView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	public void initView(Context context, @Nullable AttributeSet attrs) {

		setBackgroundResource(R.drawable.bg_selector);

		setOrientation(LinearLayout.VERTICAL);

		LayoutInflater.from(context).inflate(R.layout.widget_user_cell_view, this, true);

		topLineView = findViewById(R.id.topLine);
		titleText = (TextView) findViewById(R.id.txtTitle);
		subTitleText = (TextView) findViewById(R.id.txtSubTitle);
		headerImage = (RoundedImageView) findViewById(R.id.rivHeader);

		// Attributes are read by index: 4 toggles the top line, 3 is the title, 2 the subtitle
		// text, 0 its hint and 1 the header drawable.
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.user_cell_view);

		// The top line shows when the attribute is absent.
		topLineView.setVisibility(array.getBoolean(4, true)?
				View.VISIBLE : View.GONE);

		titleText.setText(array.getString(3));
		subTitleText.setText(array.getString(2));
		subTitleText.setHint(array.getString(0));
		Drawable img = array.getDrawable(1);
		if (img != null) {
			// INVISIBLE rather than GONE keeps the subtitle's space in the layout.
			subTitleText.setVisibility(View.INVISIBLE);
			headerImage.setVisibility(View.VISIBLE);
			headerImage.setImageDrawable(img);
		}
		// recycle must follow the last read from the array.
		array.recycle();
	}

	public void setTitle(String title) {
		titleText.setText(title);
	}

	public String getTitle(){
		return titleText.getText().toString().trim();
	}

	public void setSubTitle(String subTitle) {
		subTitleText.setText(subTitle);
	}

	public String getSubTitle() {
		return subTitleText.getText().toString().trim();
	}

	public void setPic(String url) {
		// An empty url leaves the current image as it is.
		if (!StringUtils.isEmpty(url)) {
			ImageLoader2.display(url, headerImage, R.drawable.ic_user_header);
		}
	}

	public void setPic(int resId) {
		headerImage.setImageResource(resId);
	}

	public void setPic(Bitmap bitmap) {
		headerImage.setImageBitmap(bitmap);
	}

	public void setPic(Uri uri) {
		// Requested at 300 by 300 dp, converted to pixels.
		ImageLoader2.display(uri, ScreenUtils.dp2px(300.0F), ScreenUtils.dp2px(300.0F), headerImage);
	}
}
