/*
 * A row of hour cells, one per hour from startHour to endHour inclusive, with each cell inflated
 * from service_time_view_item and kept in hourLayouts under its hour. The left label comes from
 * the service_time styleable or from setLeftLable. setValue stores a list of hours and then greys
 * out every cell whose hour is not in that list. Within these methods, only buildHourItems, run
 * once by the constructor, gives cells their normal background.
 */
package com.zallalio.ayb.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.StyleableRes;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceTime extends LinearLayout {

	private LayoutInflater inflater;
	private int startHour=8;//开始时间
	private int endHour=19;//结束时间
	private Map<Integer, RelativeLayout> hourLayouts = new HashMap<Integer, RelativeLayout>();//控制时间的界面
	private List<Integer> selectedHours;

	private LinearLayout itemContainer;
	private TextView leftLabel;


	public ServiceTime(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflater = LayoutInflater.from(context);
		LayoutInflater.from(context)
				.inflate(R.layout.service_time_view, this, true);//加载布局文件
		itemContainer = (LinearLayout) findViewById(R.id.service_tiem_items);
		leftLabel = (TextView) findViewById(R.id.left_lable);
		TypedArray ta = context.obtainStyledAttributes(attrs,
				StyleableRes.Styleable.service_time);
		
		readAttributes(ta);
		
		ta.recycle();
		
		buildHourItems();
	}
	
	private void readAttributes(TypedArray ta)
	{
		String leftLabelText = ta.getString(0);
		leftLabel.setText(leftLabelText);
	}
	
	private void buildHourItems(){
		// Clearing both the container and the map first keeps them in step if the cells are
		// rebuilt.
		itemContainer.removeAllViews();
		hourLayouts.clear();
		// The bounds are inclusive: 8 to 19 gives 12 cells, each labelled with its hour number.
		for (int i = startHour; i <= endHour; i++) {
			RelativeLayout layout = (RelativeLayout) inflater.inflate(
					R.layout.service_time_view_item, null);
			// Weight 1 on every cell splits the container's space evenly among them.
			layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT, 1));
			((TextView) layout.findViewById(R.id.text)).setText(String
					.valueOf(i));
            ((ImageView)layout.findViewById(R.id.bg)).setImageResource(R.drawable.service_time_bg);
			hourLayouts.put(i, layout);
			itemContainer.addView(layout);
		}
	}
	
	public void setLeftLable(String pLable){
		// A null label is ignored, so the current text stays.
		if(pLable!=null && leftLabel !=null){
			leftLabel.setText(pLable);
		}
	}

	/**
	 * A null list is ignored and keeps the previous selection. The list is kept by reference, not
	 * copied.
	 */
	public void setValue(List<Integer> list) {
		if (list == null) {
			return;
		}
		selectedHours = list;
		markUnselectedHours();
	}

	private void markUnselectedHours() {
		for (Map.Entry<Integer, RelativeLayout> entry : hourLayouts
				.entrySet()) {
			boolean selected=false;
			for(int i=0;i<selectedHours.size();i++){
				
				// With selectedHours [9, 10], cell 8 finds no match and turns grey with white
				// text, while cells 9 and 10 keep their look.
				if(entry.getKey()==selectedHours.get(i)){
					selected=true;
					break;
				}
					
			}
			if(!selected){
				TextView circleTextView = (TextView) entry.getValue().findViewById(
						R.id.text);
				((ImageView) entry.getValue().findViewById(R.id.bg))
						.setImageResource(R.drawable.service_time_bg_gray);
				circleTextView.setTextColor(getResources().getColor(
						R.color.white));
			}
		}
	}


}
