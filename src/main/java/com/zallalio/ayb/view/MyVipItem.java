/*
 * Inflates my_vip_item into this RelativeLayout and fills its icon and title from XML attributes
 * read through the my_vip_item styleable. The attribute array is recycled once both values are
 * applied, so it must not be read after that point.
 */
package com.zallalio.ayb.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.StyleableRes;

public class MyVipItem extends RelativeLayout {

    private ImageView iconView;
    private TextView titleView;

    public MyVipItem(Context context, AttributeSet attrs) {
    	
        super(context, attrs);
        LayoutInflater.from(context)
                .inflate(R.layout.my_vip_item, this, true);
        TypedArray ta = context.obtainStyledAttributes(attrs,
                StyleableRes.Styleable.my_vip_item);
		iconView = (ImageView) findViewById(R.id.icon);
		titleView = (TextView) findViewById(R.id.title);
		
		// Index 0 of the styleable array supplies the icon; when the attribute is absent the none
		// drawable is used, so setImageResource never receives 0.
		int iconId = ta.getResourceId(0, R.drawable.none);// 第一个参数就是元素序号
		iconView.setImageResource(iconId);
		
		String title = ta.getString(1);
		titleView.setText(title);
		
		ta.recycle();

    }

}
