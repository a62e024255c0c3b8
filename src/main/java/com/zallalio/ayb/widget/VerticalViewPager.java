/*
 * Drives a horizontal pager with vertical drags: a VerticalPageTransformer is installed, and each
 * touch event has x and y swapped and rescaled before the parent pager sees it.
 */
package com.zallalio.ayb.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.zallalio.ayb.widget.transformer.VerticalPageTransformer;

public class VerticalViewPager extends ViewPager {

	public VerticalViewPager(Context context) {
		this(context, null);
	}

	public VerticalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setPageTransformer(false, new VerticalPageTransformer());
	}

	/**
	 * @param event 进行涂改的原事件
	 * @return 垂直滑动的事件
	 */
	private MotionEvent toVerticalEvent(MotionEvent event) {
		float width = getWidth();
		float height = getHeight();
		// The event is changed in place. Width 1080 and height 1920 turn a touch at (540, 960)
		// into (1080, 288).
		event.setLocation((event.getY() / height) * width * 2,
				(event.getX() / width) * height * 0.3f);
		return event;
	}

	/**
	 * @param event 恢复原事件
	 */
	private void restoreEvent(MotionEvent event) {
		// Inverts toVerticalEvent: (1080, 288) at the same size gives back (540, 960).
		float width = getWidth();
		float height = getHeight();
		// 还原成原来的事件
		event.setLocation((event.getY() / 0.3f / height) * width, 
				(event.getX() / 2 / width) * height);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// 将点击事件拦截，换成垂直的
		boolean intercepted = false;
		try {
			intercepted = super.onInterceptTouchEvent(toVerticalEvent(event));
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		// Restored so later dispatch sees the original coordinates.
		restoreEvent(event);
		return intercepted;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean handledTouch = false;
		// Unlike interception, the event here is left swapped; an IllegalArgumentException counts
		// as not handled.
		try {
			handledTouch = super.onTouchEvent(toVerticalEvent(ev));
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return handledTouch;
	}

}
