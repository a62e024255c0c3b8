/*
 * A selectable row with two looks: a reset look that shows a reset text and a "go set" text and
 * has no arrow, and an info look that shows service and/or business details with an arrow.
 * Construction inflates the row's layout into this vertical LinearLayout and starts in the reset
 * look. showServiceInfo and showBizInfo each fill and reveal their own block and then switch to
 * the arrow look; neither hides the other block, so both can be shown together. Only clicks on the
 * "go set" text reach the OnGotoSetListener.
 */
package com.zallalio.ayb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ScreenUtils;

public class HouseSelectView extends LinearLayout {

    private View topLineView;
    private TextView resetText;

    private LinearLayout serviceLayout;
    private TextView serviceTitle;
    private TextView serviceDetail;

    private RelativeLayout bizLayout;
    private TextView bizTitle;
    private TextView bizSubtitle;
    private TextView bizDetail;
    private TextView gotoSetView;
    private ImageView arrowView;

    private View bottomLineView;

    /**
     * Null until setOnGotoSetListener is called; the click handler checks for null, so clicks
     * before a listener is set are ignored.
     */
    private OnGotoSetListener gotoSetListener;

    public HouseSelectView(Context context) {
        this(context, null);
    }

    public HouseSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void setOnGotoSetListener(OnGotoSetListener listener) {
        gotoSetListener = listener;
    }

    /**
     * Hides both info blocks, so calling this after showServiceInfo or showBizInfo brings back the
     * initial look.
     */
    public void showResetState() {
        resetText.setVisibility(View.VISIBLE);
        serviceLayout.setVisibility(View.GONE);
        bizLayout.setVisibility(View.GONE);
        gotoSetView.setVisibility(View.VISIBLE);
        arrowView.setVisibility(View.GONE);
    }

    public void showServiceInfo(String title, String detail) {
        serviceTitle.setText(title);
        serviceDetail.setText(detail);
        serviceLayout.setVisibility(View.VISIBLE);
        showArrowState();
    }

    public void showBizInfo(String title, String subtitle, String detail) {
        bizTitle.setText(title);
        bizSubtitle.setText(subtitle);
        bizDetail.setText(detail);
        bizLayout.setVisibility(View.VISIBLE);
        showArrowState();
    }

    /**
     * Shared tail of both show methods. It leaves the info blocks alone, so the caller decides
     * which of them stay visible.
     */
    private void showArrowState() {
        resetText.setVisibility(View.GONE);
        gotoSetView.setVisibility(View.GONE);
        arrowView.setVisibility(View.VISIBLE);
    }

    /**
     * Overrides View.setClickable. When not clickable, the arrow is hidden and a 16dp right
     * padding is added to the business block. When clickable, the arrow is shown even if the row
     * is in the reset look.
     */
    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        if (clickable) {
            arrowView.setVisibility(View.VISIBLE);
            bizLayout.setPadding(0, 0, 0, 0);
        } else {
            arrowView.setVisibility(View.GONE);
            bizLayout.setPadding(0, 0, ScreenUtils.dp2px(16.0F), 0);
        }
    }

    public void setTopLineViewShow(boolean show) {
        topLineView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setBottomLineViewShwo(boolean show) {
        bottomLineView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Must run before any other method because it fills every view field. The layout is attached
     * to this view (attachToRoot true), so findViewById finds its children. It ends in the reset
     * look.
     */
    private void initViews() {
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.bg_selector);
        LayoutInflater.from(getContext()).inflate(R.layout.widget_house_select, this, true);

        topLineView = findViewById(R.id.top_line_view);
        bottomLineView = findViewById(R.id.bottom_line_view);
        resetText = (TextView) findViewById(R.id.tv_house_reset);

        serviceLayout = (LinearLayout) findViewById(R.id.layout_house_service);
        serviceTitle = (TextView) findViewById(R.id.tv_house_title_service);
        serviceDetail = (TextView) findViewById(R.id.tv_house_detail_service);

        bizLayout = (RelativeLayout) findViewById(R.id.layout_house_biz);
        bizTitle = (TextView) findViewById(R.id.tv_house_title_biz);
        bizSubtitle = (TextView) findViewById(R.id.tv_house_subtitle_biz);
        bizDetail = (TextView) findViewById(R.id.tv_house_detail_biz);
        gotoSetView = (TextView) findViewById(R.id.tv_house_set);
        arrowView = (ImageView) findViewById(R.id.iv_house_arrow);

        // Only this text view gets a click handler here; clicks on the rest of the row follow the
        // normal View click handling.
        gotoSetView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != gotoSetListener) {
                    gotoSetListener.onGotoSet();
                }
            }
        });

        showResetState();
    }

    public interface OnGotoSetListener {
        void onGotoSet();
    }
}
