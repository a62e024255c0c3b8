/*
 * Submit-style button with normal, disabled and loading states, switched through setState. Going
 * to loading shrinks the title to nothing and then swaps it for a progress bar. Going back to
 * normal grows the title back in. The animation callbacks perform the title and progress swaps,
 * and a loading flag locks out non-forced state changes while a load is in progress.
 */
package com.zallalio.ayb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zallalio.ayb.R;

public class LoadButton extends LinearLayout implements Animation.AnimationListener {
	private TextView titleView;
	private ProgressBar progressBar;
	private int normalTextColor;
	private int disabledTextColor;
	private int normalBackground;
	private int disabledBackground;
	private ScaleAnimation showAnimation;
	private ScaleAnimation hideAnimation;

	public static final int STATE_NORMAL = 0;
	public static final int STATE_DISABLED = 1;
	public static final int STATE_LOADING = 2;
	/**
	 * In milliseconds; used for both scale animations.
	 */
	private final int animDuration = 100;
	
	private int state = STATE_NORMAL;
	/**
	 * True only while the last applied state is STATE_LOADING; setState checks it to block
	 * non-forced changes.
	 */
	private boolean loading = false;

	public LoadButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}
	
	private void initViews(Context context){
		LayoutInflater.from(context).inflate(R.layout.load_button, this, true);
		titleView = (TextView) findViewById(R.id.textView);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		normalTextColor = getResources().getColor(R.color.white);
		disabledTextColor = getResources().getColor(R.color.text_color_d);
		normalBackground = R.drawable.green_button;
		disabledBackground = R.drawable.un_enable;
		// Both animations scale around the centre of the title: show goes from 0 to 1 and hide
		// goes from 1 to 0.
		showAnimation = new ScaleAnimation(0, 1, 0, 1,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		hideAnimation = new ScaleAnimation(1, 0, 1, 0,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);

		showAnimation.setDuration(animDuration);
		hideAnimation.setDuration(animDuration);
		showAnimation.setAnimationListener(this);
		hideAnimation.setAnimationListener(this);
	}

	public void setText(String text) {
		titleView.setText(text);
	}

	/**
	 * While loading, only force = true gets through. Example: after setState(STATE_LOADING,
	 * false), a call to setState(STATE_NORMAL, false) is ignored, while setState(STATE_NORMAL,
	 * true) clears the flag and applies normal.
	 */
	public void setState(int state, boolean force) {
		if (!force && loading)
			return;
		loading = state == STATE_LOADING;
		this.state = state;
		applyState();
	}

	private void applyState() {
		switch (state) {
		case STATE_NORMAL:
			// normal
			titleView.startAnimation(showAnimation);
			titleView.setTextColor(normalTextColor);
			setBackgroundResource(normalBackground);
			setClickable(true);
			setFocusable(true);
			break;
		case STATE_DISABLED:
			// disabled
			titleView.clearAnimation();
			titleView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			titleView.setTextColor(disabledTextColor);
			setBackgroundResource(disabledBackground);
			setClickable(false);
			setFocusable(false);
			break;
		case STATE_LOADING:
			// loading
			titleView.startAnimation(hideAnimation);
			titleView.setTextColor(normalTextColor);
			setBackgroundResource(normalBackground);
			setClickable(false);
			setFocusable(false);
			break;

		default:
			break;
		}
	}

	@Override
	public void onAnimationStart(Animation animation) {
		if (animation == showAnimation || animation == hideAnimation) {
			titleView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// After show the title stays visible. After hide the title is removed and the progress bar
		// appears in its place.
		if (animation == showAnimation) {
			titleView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
		} else if (animation == hideAnimation) {
			titleView.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

}
