/*
 * The bottom action bar of a service detail screen: a price block, an optional customer-service
 * area, and a center appoint, right order and right appoint button, shown according to the bound
 * beans. init inflates the layout, hides every optional piece and records the XML widths of the
 * service and right areas. bind then stores the entity with its appoint and order beans and sets
 * the service area, the price and which buttons are visible. Clicks are routed by view id to
 * OnServeDetailClickListener, together with the router data of the matching bean.
 */
package com.zallalio.ayb.widget.servedetail;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.ServicePlaceOrderEntity;
import com.zallalio.ayb.util.ScreenUtils;
import com.zallalio.ayb.util.StringUtils;

public class ServeDetailBottomView extends RelativeLayout implements View.OnClickListener {
    private TextView priceSignView, priceView, priceSuffixView, startPriceView;
    private ImageView customerServiceIcon;
    private LinearLayout serveLayout, appointLayout;
    private FrameLayout rightLayout;
    private TextView centerButton, rightOrderButton, rightAppointButton;
    private RelativeLayout priceLayout;
    /**
     * These are the widths from the inflated layout params. They are put back whenever a price is
     * shown, undoing any change made by adjustWidths.
     */
    private int serveLayoutWidth, rightLayoutWidth;
    private boolean customerServerShown;
    private ServicePlaceOrderEntity entity;
    private ServicePlaceOrderEntity.GoAppointBean goAppoint;
    private ServicePlaceOrderEntity.GoOrderBean goOrder;
    /**
     * isUp is compared against this exact lowercase string.
     */
    private static final String TRUE_VALUE = "true";
    private OnServeDetailClickListener clickListener;

    public ServeDetailBottomView(Context context) {
        this(context, null);
    }

    public ServeDetailBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServeDetailBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.WHITE);
        LayoutInflater.from(context).inflate(R.layout.widget_serve_detial_bottom_view, this, true);
        priceSignView = (TextView) findViewById(R.id.tv_yuan_sign);
        priceView = (TextView) findViewById(R.id.tv_price);
        priceSuffixView = (TextView) findViewById(R.id.tv_price_qi);
        startPriceView = (TextView) findViewById(R.id.tv_start_price);
        customerServiceIcon = (ImageView) findViewById(R.id.iv_customer_server);
        serveLayout = (LinearLayout) findViewById(R.id.ll_serve);
        appointLayout = (LinearLayout) findViewById(R.id.ll_yy);
        rightLayout = (FrameLayout) findViewById(R.id.ll_right);
        priceLayout = (RelativeLayout) findViewById(R.id.rl_price);
        // Captured before any adjustment, so they hold the layout's own widths.
        serveLayoutWidth = serveLayout.getLayoutParams().width;
        rightLayoutWidth = rightLayout.getLayoutParams().width;
        centerButton = (TextView) findViewById(R.id.tv_center_btn);
        rightOrderButton = (TextView) findViewById(R.id.tv_right_order_btn);
        rightAppointButton = (TextView) findViewById(R.id.tv_right_yy_btn);
        // Every optional piece starts hidden, and bind decides what to show.
        centerButton.setVisibility(GONE);
        rightAppointButton.setVisibility(GONE);
        rightOrderButton.setVisibility(GONE);
        priceSuffixView.setVisibility(GONE);
        startPriceView.setVisibility(GONE);
        serveLayout.setVisibility(GONE);
        centerButton.setOnClickListener(this);
        rightAppointButton.setOnClickListener(this);
        rightOrderButton.setOnClickListener(this);
        customerServiceIcon.setOnClickListener(this);
    }

    //服务详情界面参数的调整
    public void bind(ServicePlaceOrderEntity entity, boolean customerServer) {
        // entity must not be null. The order of steps matters: setCustomerServer runs before
        // updatePrice because adjustWidths reads customerServerShown.
        this.entity = entity;
        this.goAppoint = entity.getGoAppoint();
        // A bean counts only when it is non-null with non-empty content. If both count, the center
        // button appoints and the right button orders. Appoint only shows the right appoint
        // button, order only shows the right order button, and neither shows no button. Every
        // branch sets all three buttons, so a rebind fully replaces the previous state.
        this.goOrder = entity.getGoOrder();
        //设置客服区的显示状态
        setCustomerServer(customerServer);
        //设置价格
        updatePrice(entity.getPrice(), entity.getIsUp(), entity.getSubTitle());
        //预约服务
        if (goAppoint != null
                && goAppoint.getContent() != null
                && !StringUtils.isEmpty(goAppoint.getContent())) {
            //显示中间按钮（预约服务）
            if (goOrder != null
                    && goOrder.getContent() != null &&
                    !StringUtils.isEmpty(goOrder.getContent())) {
                //显示右边按钮（马上下单）
                centerButton.setVisibility(VISIBLE);
                rightOrderButton.setVisibility(VISIBLE);
                rightAppointButton.setVisibility(GONE);
            } else {
                //只显示右边按钮（预约服务）
                rightOrderButton.setVisibility(GONE);
                centerButton.setVisibility(GONE);
                rightAppointButton.setVisibility(VISIBLE);
            }

        } else {
            //不显示预约服务，只判断马上下单
            //马上下单
            if (goOrder != null
                    && goOrder.getContent() != null &&
                    !StringUtils.isEmpty(goOrder.getContent())) {
                //显示右边按钮（马上下单）
                centerButton.setVisibility(GONE);
                rightAppointButton.setVisibility(GONE);
                rightOrderButton.setVisibility(VISIBLE);
            } else {
                //按钮都不显示
                centerButton.setVisibility(GONE);
                rightAppointButton.setVisibility(GONE);
                rightOrderButton.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Without a listener, every click is ignored. Both appoint buttons report goAppoint's
        // router data, and the order button reports goOrder's.
        if (clickListener != null) {
            switch (v.getId()) {
                case R.id.iv_customer_server://客服
                    clickListener.onServiceClick();
                    break;
                case R.id.tv_right_order_btn://马上下单
                    clickListener.onOrderClick(goOrder.getRouterData());
                    break;
                case R.id.tv_center_btn://预约服务
                case R.id.tv_right_yy_btn://预约服务
                    clickListener.onAppointClick(goAppoint.getRouterData());
                    break;
            }
        }
    }

    /**
     * 更新显示价格
     *
     * @param price
     * @param isUp
     * @param subTitle
     */
    private void updatePrice(String price, String isUp, String subTitle) {
        // With a price, the widths recorded at init are put back and the padding is cleared.
        // requestLayout is needed because the params are changed in place.
        if (!StringUtils.isEmpty(price)) {
            priceView.setText(price);
            priceView.setPadding(0, 0, 0, 0);
            priceLayout.setVisibility(VISIBLE);
            serveLayout.getLayoutParams().width = serveLayoutWidth;
            rightLayout.getLayoutParams().width = rightLayoutWidth;
            serveLayout.requestLayout();
            rightLayout.requestLayout();
        } else {
            // Without a price, the price block is hidden and the freed space goes to the service
            // and right areas.
            priceLayout.setVisibility(GONE);
            adjustWidths();
        }
        // The price suffix shows only when isUp is exactly "true"; null or any other text hides
        // it.
        if (isUp != null && isUp.equals(TRUE_VALUE)) {
            priceSuffixView.setVisibility(VISIBLE);
        } else {
            priceSuffixView.setVisibility(GONE);
        }
        // A non-empty subtitle is shown in the start-price label, and an empty one hides that
        // label.
        if (!StringUtils.isEmpty(subTitle)) {
            startPriceView.setVisibility(VISIBLE);
            startPriceView.setText(subTitle);
        } else {
            startPriceView.setVisibility(GONE);
        }
    }

    private void adjustWidths() {
        // Example on a 1080-pixel screen: with the service area shown, it and the right area get
        // 540 each; without it, the right area takes all 1080.
        final int screenWidth = ScreenUtils.getScreenWidth();
        if (customerServerShown) {
            RelativeLayout.LayoutParams lpService = (RelativeLayout.LayoutParams) serveLayout.getLayoutParams();
            lpService.width = screenWidth / 2;//先设置客服显示框的宽度
            serveLayout.requestLayout();
        }
        /** 先设置了客服显示框的宽度！！！*/
        RelativeLayout.LayoutParams lpRight = (RelativeLayout.LayoutParams) rightLayout.getLayoutParams();
        //此Item父窗体的宽度
        lpRight.width = customerServerShown ? screenWidth / 2 : screenWidth;
        rightLayout.requestLayout();//重新布局
    }


    // 根据预约和下单数据更新按钮布局
    public void updateButtons() {
        // Decides on the order button from its router data rather than its content, and reads the
        // beans stored by the last bind. When goAppoint is null, only the two appoint buttons are
        // hidden and the order button keeps its current visibility.
        if (goAppoint != null) {//先判断预约服务布局是否为null
            if (goOrder != null && !StringUtils.isEmpty(goOrder.getRouterData())) {
                //有预约，有马上下单，显示这两个按钮
                centerButton.setVisibility(VISIBLE);
                rightOrderButton.setVisibility(VISIBLE);
                rightAppointButton.setVisibility(GONE);
            } else {//只有预约按钮
                centerButton.setVisibility(GONE);
                rightOrderButton.setVisibility(GONE);
                rightAppointButton.setVisibility(VISIBLE);
            }
        } else {
            //没有预约这个按钮，只有马上下单按钮
            centerButton.setVisibility(GONE);
            rightAppointButton.setVisibility(GONE);
        }
    }

    private void setCustomerServer(boolean shown) {
        customerServerShown = shown;
        // Also stored for adjustWidths, which sizes the service and right areas from it.
        if (customerServerShown) {
            serveLayout.setVisibility(VISIBLE);
        } else {
            serveLayout.setVisibility(GONE);
        }
    }

    public void setOnServeDeatilClickListener(OnServeDetailClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * The order and appoint callbacks receive the router data string from the bean behind the
     * pressed button.
     */
    public interface OnServeDetailClickListener {
        void onServiceClick();

        void onOrderClick(String routerData);

        void onAppointClick(String routerData);
    }

}
