/*
 * Title bar with left and right icons whose look is driven by one alpha value. setBgAlpha fades
 * the background, divider and title in while fading the icon backgrounds out by the same amount.
 * initViews calls it with 0, which also routes both icons' clicks to onClick, and onClick forwards
 * them to OnTitleClickListener by view id.
 */
package com.zallalio.ayb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.lib.anim.AnimationBuilder;
import com.zallalio.ayb.lib.anim.AnimationType;

public class TitleView extends RelativeLayout implements View.OnClickListener {

    private OnTitleClickListener titleClickListener;
    private View bgView;
    private View lineView;
    private ImageView leftImage;
    private ImageView rightImage;
    private TextView titleText;

    /**
     * Last alpha passed to setBgAlpha, reused when the right icon reappears.
     */
    private float bgAlpha;

    private static final int ANIM_DURATION = 200;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void setOnTitleClickListener(OnTitleClickListener titleClickListener) {
        this.titleClickListener = titleClickListener;
    }

    public void setTitleText(int resId) {
        titleText.setText(getResources().getText(resId));
    }

    public void setTitleText(String text) {
        titleText.setText(text);
    }

    public void setRightImg(int resId) {
        rightImage.setImageResource(resId);
    }

    public void setBgAlpha(float alpha) {
        this.bgAlpha = alpha;
        this.bgView.setAlpha(alpha);
        // Inverse of alpha on the 0–255 drawable scale: alpha 0.25 gives (int)(255 × 0.75) = 191.
        this.leftImage.getBackground().setAlpha((int) (255f * (1f - alpha)));
        this.rightImage.getBackground().setAlpha((int) (255f * (1f - alpha)));
        this.lineView.setAlpha(alpha);
        this.titleText.setAlpha(alpha);
        // Registering here means clicks work from construction on, since initViews calls
        // setBgAlpha(0).
        this.leftImage.setOnClickListener(this);
        this.rightImage.setOnClickListener(this);
    }

    public void setRightImgVisiblity(int visiblity) {
        // Animates only on a change to VISIBLE, fading in over ANIM_DURATION ms, and reapplies the
        // background alpha from bgAlpha to match the current bar.
        if (rightImage.getVisibility() != VISIBLE && visiblity == VISIBLE) {
            AnimationBuilder.with(AnimationType.AlphaIn)
                    .duration(ANIM_DURATION).playOn(rightImage);
            rightImage.getBackground().setAlpha((int) (255f * (1f - bgAlpha)));
        }
        rightImage.setVisibility(visiblity);
    }

    @Override
    public void onClick(View v) {
        // Without a listener, clicks are ignored; ids other than the two icons fall through.
        if (titleClickListener != null) {
            switch (v.getId()) {
                case R.id.iv_left:
                    titleClickListener.onLeftImgClick();
                    break;
                case R.id.iv_right:
                    titleClickListener.onRightImgClick();
                    break;
            }
        }

    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_title, this, true);
        bgView = findViewById(R.id.v_bg);
        leftImage = (ImageView) findViewById(R.id.iv_left);
        titleText = (TextView) findViewById(R.id.tv_title);
        rightImage = (ImageView) findViewById(R.id.iv_right);
        lineView = findViewById(R.id.v_line_black);
        // Starts with background, divider and title fully transparent and icon backgrounds fully
        // opaque.
        setBgAlpha(0);
    }

    public interface OnTitleClickListener {
        void onLeftImgClick();

        void onRightImgClick();
    }
}
