/*
 * A button-like LinearLayout that swaps its label for a spinner while loading. setState drives
 * four states. Normal and disabled switch at once. Loading shrinks the label with a 100 ms scale
 * animation and shows the progress bar only when that animation ends. Restoring grows the label
 * back. The class listens to its own animations, so for the animated states the visibility changes
 * happen in onAnimationStart and onAnimationEnd, not in setState. Construction inflates the
 * layout, picks the progress bar by API level, reads the text and size attributes and starts in
 * the normal state.
 */
package com.zallalio.ayb.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zallalio.ayb.R;

/**
 * 带加载过程的按钮
 *
 */
public class LoadButton extends LinearLayout implements Animation.AnimationListener {
    private TextView          textView;
    private ScaleAnimation    showAnimation;
    private ScaleAnimation    hideAnimation;
    private ProgressBar       progressBar;
    /**
     * The colours are resolved once here. The background fields hold resource ids for
     * setBackgroundResource.
     */
    private int               normalTextColor;
    private int               disabledTextColor;
    private int               normalBackground;
    private int               disabledBackground;
    private static final int  STATE_NORMAL            = 0;
    private static final int  STATE_DISABLED          = 1;
    private static final int  STATE_LOADING           = 2;
    private static final int  STATE_RESTORING         = 3;

    private static final int  ANIMATION_DURATION_MS   = 100;

    /**
     * This is the only constructor, so the button has to be inflated from XML.
     */
    public LoadButton(Context context, AttributeSet attr) {
        super(context, attr);
        init(context, attr);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.widget_load_button, this, true);
        textView = (TextView)findViewById(R.id.textView);
        // The layout has two progress bars. API 22 and lower use progressBar; later levels use
        // progressBarMarshMallow. This class never touches the other one.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            progressBar = (ProgressBar)findViewById(R.id.progressBar);
        } else {
            progressBar = (ProgressBar)findViewById(R.id.progressBarMarshMallow);
        }
        normalTextColor = getResources().getColor(R.color.load_button_text_normal);
        disabledTextColor = getResources().getColor(R.color.load_button_text_disabled);
        normalBackground = R.drawable.bg_load_button_selector;
        disabledBackground = R.drawable.bg_load_button_disabled;

        // Both animations scale from the label's own centre (pivot 0.5 relative to self) over the
        // same 100 ms.
        showAnimation = new ScaleAnimation(0F, 1F, 0F, 1F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F);
        hideAnimation = new ScaleAnimation(1F, 0F, 1F, 0F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F);
        showAnimation.setDuration(ANIMATION_DURATION_MS);
        hideAnimation.setDuration(ANIMATION_DURATION_MS);
        showAnimation.setAnimationListener(this);
        hideAnimation.setAnimationListener(this);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.load_button);
        // The text is read as a resource id, so a literal string in XML rather than an @string
        // reference falls back to R.string.empty.
        textView.setText(a.getResourceId(0, R.string.empty));
        float textSize = a.getDimension(1, getResources().getDimension(R.dimen.text_16));
        // getDimension already returns pixels, so COMPLEX_UNIT_PX stops the size from being scaled
        // a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        a.recycle();

        showNormal();
    }

    public TextView getTextView() {
        return textView;
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void showNormal() {
        setState(STATE_NORMAL);
    }

    /**
     * Meant to follow showLoading. Clicks come back at once, while the label grows back over 100
     * ms.
     */
    public void restoreNormal() {
        setState(STATE_RESTORING);
    }

    public void showDisabled() {
        setState(STATE_DISABLED);
    }

    public void showLoading() {
        setState(STATE_LOADING);
    }

    private void setState(int state) {
        switch (state) {
            case STATE_NORMAL:
                // Stops any running scale animation so the label appears at full size right away.
                textView.clearAnimation();
                textView.setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                textView.setTextColor(normalTextColor);
                setBackgroundResource(normalBackground);
                setClickable(true);
                setFocusable(true);
                break;
            case STATE_DISABLED:
                textView.clearAnimation();
                textView.setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                textView.setTextColor(disabledTextColor);
                setBackgroundResource(disabledBackground);
                setClickable(false);
                setFocusable(false);
                break;
            case STATE_LOADING:
                // The label stays VISIBLE until hideAnimation ends. Clicks are blocked from the
                // moment this state is set.
                textView.startAnimation(hideAnimation);
                textView.setTextColor(normalTextColor);
                setBackgroundResource(normalBackground);
                setClickable(false);
                setFocusable(false);
                break;
            case STATE_RESTORING:
                textView.startAnimation(showAnimation);
                textView.setTextColor(normalTextColor);
                setBackgroundResource(normalBackground);
                setClickable(true);
                setFocusable(true);
                break;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
        // At the start of either animation, the label is shown and the spinner hidden. Restoring
        // therefore removes the spinner first and then grows the label.
        if(animation == showAnimation || animation == hideAnimation) {
            textView.setVisibility(VISIBLE);
            progressBar.setVisibility(GONE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only the end of hideAnimation leaves the spinner visible and the label GONE.
        if(animation == showAnimation) {
            textView.setVisibility(VISIBLE);
            progressBar.setVisibility(GONE);
        } else if(animation == hideAnimation) {
            textView.setVisibility(GONE);
            progressBar.setVisibility(VISIBLE);
        }
    }
}
