/*
 * A selectable remark item inflated from reserve_remark_view, whose initial text comes from the
 * ReserveRemarkView styleable. setSelectRemark swaps the background, status icon and text color
 * between a selected look and an unselected look. selectPosition is a plain holder that stays -1
 * until set and is not touched by the selection calls. The text can be replaced or appended to,
 * including styled SpannableString content.
 */
package com.zallalio.ayb.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.StyleableRes;

/**
 * Description: 所有预约的备注
 */
public class ReserveRemarkView extends RelativeLayout{

    private TextView contentText;
    private ImageView statusIcon;

    private int selectPosition = -1;

    /**
     * This constructor skips inflation, so contentText and statusIcon stay null. Any method other
     * than the selectPosition accessors would then throw NullPointerException.
     */
    public ReserveRemarkView(Context context) {
        super(context);
    }

    public ReserveRemarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.reserve_remark_view, this, true);
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableRes.Styleable.ReserveRemarkView);
        // The views are looked up before the attribute text is applied. ta is recycled last
        // because it cannot be read after recycling.
        initViews();
        String remark = ta.getString(0);
        contentText.setText(remark);
        ta.recycle();
    }

    private void initViews() {
        contentText = (TextView) findViewById(R.id.id_bottom_textview);
        statusIcon = (ImageView) findViewById(R.id.status);
    }

    /**
     * Both branches set all three properties, so repeated toggling always leaves a consistent
     * look.
     */
    public void setSelectRemark(boolean isSelect){
        if(isSelect){
            setBackgroundResource(R.drawable.reserve_remark_bg);
            statusIcon.setImageResource(R.drawable.icon_submit_press);
            contentText.setTextColor(getContext().getResources().getColor(R.color.app_subject_color_a));
        }else{
            setBackgroundResource(R.drawable.remark_bg);
            statusIcon.setImageResource(R.drawable.add_select);
            contentText.setTextColor(getContext().getResources().getColor(R.color.app_subject_color_c));
        }
    }

    public void setText(String str){
        contentText.setText(str);
    }

    public void appendText(String str){
        contentText.append(str);
    }

    public void appendText(SpannableString spannable){
        contentText.append(spannable);
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }
}
