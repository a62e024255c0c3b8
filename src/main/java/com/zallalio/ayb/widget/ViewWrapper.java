/*
 * Exposes a view's layout-params width and height as get/set pairs, each setter requesting a new
 * layout; values may be pixels or constants such as MATCH_PARENT.
 */
package com.zallalio.ayb.widget;

import android.view.View;

/**
 * @描述 对View对象进行包装的类
 */
public class ViewWrapper{

	/**
	 * 包装的目标View
	 */
	private View targetView;

	public ViewWrapper(View targetView){
		this.targetView  = targetView;
	}

	/**
	 * 动态设置View的宽度
	 */
	public void setViewWidth(int width){
		// The view must already have layout params, as it does once added to a parent.
		targetView.getLayoutParams().width = width;
		targetView.requestLayout();
	}

	/**
	 * 动态获取View的宽度
	 */
	public int getViewWidth(){
		return targetView.getLayoutParams().width;
	}

	/**
	 * 动态设置View的高度
	 */
	public void setViewHeight(int height){
		targetView.getLayoutParams().height = height;
		targetView.requestLayout();
	}

	/**
	 * 动态获取View的高度
	 */
	public int getViewHeight(){
		return targetView.getLayoutParams().height;
	}
}
