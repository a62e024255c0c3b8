/*
 * Shows one day's schedule as a date label above a row of hour cells. setValue stores a resource
 * and rebuilds the whole cell. The day is labeled today, tomorrow or M.dd relative to the device
 * clock, and each hour is tinted by its isFree flag.
 */
package com.zallalio.ayb.widget.hero;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.DateFormatUtils;
import com.zallalio.ayb.model.bean.shell.HeroDetailShell;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class HeroTimeCell extends LinearLayout {

	private LayoutInflater inflater;

	private HeroDetailShell.ResourcesEntity resource;
	private LinearLayout itemContainer;
	private TextView dateView;

	public HeroTimeCell(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflater = LayoutInflater.from(context);
		initViews();
	}

	private void initViews() {
		inflater.inflate(R.layout.widget_hero_time_cell, this, true);
		itemContainer = (LinearLayout) findViewById(R.id.items);
		dateView = (TextView) findViewById(R.id.date);
	}

	/**
	 * Needs a resource whose date and schedule are set; every call rebuilds the cell from scratch.
	 */
	public void setValue(HeroDetailShell.ResourcesEntity resource) {
		this.resource = resource;
		renderSchedule();
	}

	private void renderSchedule() {
		dateView.setText(getDate());

		// Clearing first keeps repeated setValue calls from stacking old hour cells.
		itemContainer.removeAllViews();
		for (int i = 0; i < resource.getSchedule().size(); i++) {
			RelativeLayout itemLayout = (RelativeLayout) inflater.inflate(
					R.layout.widget_hero_time_item, this, false);
			// Weight 1 on every cell splits the row equally, so four hours get a quarter each.
			LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT, 1);
			itemLayout.setLayoutParams(lp);

			TextView text = (TextView) itemLayout.findViewById(R.id.text);
			ImageView bg = (ImageView) itemLayout.findViewById(R.id.bg);

			HeroDetailShell.ResourcesEntity.ScheduleEntity item = resource.getSchedule().get(i);
			text.setText(item.getHour());
			// isFree 1 gets gray text on the normal background; any other value gets white text on
			// the gray one.
			if (item.getIsFree() == 1) {
				text.setTextColor(getResources().getColor(
						R.color.theme_text_gray3));
				bg.setImageResource(R.drawable.bg_hero_time_item);
			} else {
				text.setTextColor(getResources().getColor(R.color.white));
				bg.setImageResource(R.drawable.bg_hero_time_item_gray);
			}

			itemContainer.addView(itemLayout);
		}
	}

	private String getDate() {
		String result = "";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",
					Locale.CHINA);
			// In Asia/Shanghai the parsed value is that day's midnight there, compared below with
			// the current instant.
			sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
			Date serverTime = sdf.parse(resource.getDate());
			long distanceMilliseconds = serverTime.getTime()
					- System.currentTimeMillis();
			// At 10:00 on the 5th, the 5th gives -10h, so today; the 6th gives +14h, so tomorrow;
			// the 8th falls through to M.dd.
			if (-1000 * 60 * 60 * 24 < distanceMilliseconds && distanceMilliseconds <= 0) {
				result = "今天";

			} else if (0 < distanceMilliseconds && distanceMilliseconds <= 1000 * 60 * 60 * 24) {
				result = "明天";
			} else {
				// The formatter is given seconds, hence the division by 1000.
				result = DateFormatUtils.format(serverTime.getTime() / 1000,
						"M.dd");
			}
		} catch (ParseException e) {
			e.printStackTrace();
			com.d.a.c.b("解析阿姨排班表异常");
		}
		// Stays empty when the date fails to parse.
		return result;
	}

}
