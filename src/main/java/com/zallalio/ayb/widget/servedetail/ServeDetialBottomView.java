/*
 * Renders the bottom bar of a service detail screen: a price with optional extras, an optional
 * customer-service area, and up to two of three action buttons chosen from the order data.
 * setOrderData stores the appointment and order beans, sets the price text and picks which buttons
 * show; until it runs, every action button stays hidden. onClick later reads the stored beans to
 * pass their router data to the listener. updateButtons reapplies a button choice from the same
 * beans, and setCustomerServer toggles the service area on its own.
 */
package com.zallalio.ayb.widget.servedetail;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.model.bean.servedetail.ServeDetailEntity;

public class ServeDetialBottomView extends RelativeLayout implements View.OnClickListener {
    private TextView yuanSignView, priceView, priceQiView, startPriceView;
    private ImageView customerServerView;
    private TextView centerButton, rightOrderButton, rightYyButton;
    private LinearLayout serveLayout, yyLayout;

    private ServeDetailEntity.PlaceOrderBean placeOrderBean;
    /**
     * Set together by setOrderData and read by onClick and updateButtons; either may be null when
     * the order data lacks that action.
     */
    private ServeDetailEntity.PlaceOrderBean.GoAppointBean goAppointBean;
    private ServeDetailEntity.PlaceOrderBean.GoOrderBean goOrderBean;

    private static final String TRUE_VALUE = "true";
    private OnServeDetailClickListener listener;

    public ServeDetialBottomView(Context context) {
        this(context, null);
    }

    public ServeDetialBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServeDetialBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setBackgroundColor(Color.WHITE);
        LayoutInflater.from(context).inflate(R.layout.widget_serve_detial_bottom_view, this, true);
        yuanSignView = (TextView) findViewById(R.id.tv_yuan_sign);
        priceView = (TextView) findViewById(R.id.tv_price);
        priceQiView = (TextView) findViewById(R.id.tv_price_qi);
        startPriceView = (TextView) findViewById(R.id.tv_start_price);
        customerServerView = (ImageView) findViewById(R.id.iv_customer_server);
        serveLayout = (LinearLayout) findViewById(R.id.ll_serve);
        yyLayout = (LinearLayout) findViewById(R.id.ll_yy);
        centerButton = (TextView) findViewById(R.id.tv_center_btn);
        rightOrderButton = (TextView) findViewById(R.id.tv_right_order_btn);
        rightYyButton = (TextView) findViewById(R.id.tv_right_yy_btn);

        // All action buttons, the extra price views and the service area start hidden;
        // setOrderData, setPriceInfo and setCustomerServer reveal them.
        centerButton.setVisibility(View.GONE);
        rightYyButton.setVisibility(View.GONE);
        rightOrderButton.setVisibility(View.GONE);
        priceQiView.setVisibility(View.GONE);
        startPriceView.setVisibility(View.GONE);
        serveLayout.setVisibility(View.GONE);

        centerButton.setOnClickListener(this);
        rightYyButton.setOnClickListener(this);
        rightOrderButton.setOnClickListener(this);
        customerServerView.setOnClickListener(this);
    }

    /**
     * orderData must not be null, since its fields are read straight away.
     */
    public void setOrderData(ServeDetailEntity.PlaceOrderBean orderData) {
        placeOrderBean = orderData;
        goAppointBean = orderData.goAppoint;
        goOrderBean = orderData.goOrder;
        setPriceInfo(orderData.price, orderData.isUp, orderData.subTitle);
        // An action counts as present only when its bean exists and its content text is non-empty.
        // With both present, centerButton and rightOrderButton show; with only the appointment,
        // rightYyButton shows; with only the order, rightOrderButton shows; with neither, all
        // three are hidden.
        if (goAppointBean != null && goAppointBean.content != null && !StringUtils.isEmpty(goAppointBean.content)) {
            if (goOrderBean != null && goOrderBean.content != null && !StringUtils.isEmpty(goOrderBean.content)) {
                centerButton.setVisibility(View.VISIBLE);
                rightOrderButton.setVisibility(View.VISIBLE);
                rightYyButton.setVisibility(View.GONE);
            } else {
                rightOrderButton.setVisibility(View.GONE);
                centerButton.setVisibility(View.GONE);
                rightYyButton.setVisibility(View.VISIBLE);
            }
        } else if (goOrderBean != null && goOrderBean.content != null && !StringUtils.isEmpty(goOrderBean.content)) {
            centerButton.setVisibility(View.GONE);
            rightYyButton.setVisibility(View.GONE);
            rightOrderButton.setVisibility(View.VISIBLE);
        } else {
            centerButton.setVisibility(View.GONE);
            rightYyButton.setVisibility(View.GONE);
            rightOrderButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (listener == null) return;
        switch (v.getId()) {
            case R.id.iv_customer_server: {
                listener.onCustomerServerClick();
                break;
            }
            // centerButton and rightYyButton both lead to the appointment action, matching
            // setOrderData, which shows centerButton only beside the order button and
            // rightYyButton alone.
            case R.id.tv_center_btn:
            case R.id.tv_right_yy_btn: {
                listener.onAppointClick(goAppointBean.routerData);
                break;
            }
            case R.id.tv_right_order_btn: {
                listener.onOrderClick(goOrderBean.routerData);
                break;
            }
        }
    }

    public void setPriceInfo(String price, String isUp, String subTitle) {
        // An empty price keeps the previous text and padding; a non-empty one also clears the
        // view's padding.
        if (!StringUtils.isEmpty(price)) {
            priceView.setText(price);
            priceView.setPadding(0, 0, 0, 0);
        }
        // The comparison is exact and case-sensitive against TRUE_VALUE: isUp "true" shows
        // priceQiView, while null, "false" or "TRUE" hides it.
        if (isUp == null || !isUp.equals(TRUE_VALUE)) {
            priceQiView.setVisibility(View.GONE);
        } else {
            priceQiView.setVisibility(View.VISIBLE);
        }

        if (!StringUtils.isEmpty(subTitle)) {
            startPriceView.setVisibility(View.VISIBLE);
            startPriceView.setText(subTitle);
        } else {
            startPriceView.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses buttons from the stored beans but tests presence differently from setOrderData: an
     * appointment bean counts even with empty content, and the order bean counts only with
     * non-empty routerData. With no appointment bean it hides centerButton and rightYyButton and
     * leaves rightOrderButton as it was.
     */
    public void updateButtons() {
        if (goAppointBean != null) {
            if (goOrderBean != null && !StringUtils.isEmpty(goOrderBean.routerData)) {
                centerButton.setVisibility(View.VISIBLE);
                rightOrderButton.setVisibility(View.VISIBLE);
                rightYyButton.setVisibility(View.GONE);
            } else {
                centerButton.setVisibility(View.GONE);
                rightOrderButton.setVisibility(View.GONE);
                rightYyButton.setVisibility(View.VISIBLE);
            }
        } else {
            centerButton.setVisibility(View.GONE);
            rightYyButton.setVisibility(View.GONE);
        }
    }

    public void setCustomerServer(boolean show) {
        if (show) {
            serveLayout.setVisibility(View.VISIBLE);
        } else {
            serveLayout.setVisibility(View.GONE);
        }
    }

    public void setOnServeDeatilClickListener(OnServeDetailClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives taps routed by onClick; the two routerData arguments come from the stored
     * appointment and order beans.
     */
    public interface OnServeDetailClickListener {
        void onAppointClick(String routerData);

        void onOrderClick(String routerData);

        void onCustomerServerClick();
    }
}
