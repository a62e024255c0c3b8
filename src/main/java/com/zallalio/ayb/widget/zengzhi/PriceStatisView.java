/*
 * Vertical, centered summary panel that shows a start price, discount, payable amount and member
 * balance, each passed through formatPrice as yuan text. A recharge button forwards clicks to a
 * listener set through setOnRechargeClickListener.
 */
package com.zallalio.ayb.widget.zengzhi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.MoneyUtils;
import com.zallalio.ayb.util.ScreenUtils;

public class PriceStatisView extends LinearLayout {

    private TextView startPriceView;
    private TextView disPriceView;
    private TextView payAbleView;
    private TextView balanceView;
    private TextView rechargeButton;

    /**
     * May stay null; clicks on the recharge button are then ignored.
     */
    private OnRechargeClickListener rechargeListener;

    public PriceStatisView(Context context) {
        this(context, null);
    }

    public PriceStatisView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PriceStatisView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        setPadding(ScreenUtils.dpToPx(16f), ScreenUtils.dpToPx(12f), ScreenUtils.dpToPx(16f), ScreenUtils.dpToPx(12f));
        initView(context);
    }

    public void setOnRechargeClickListener(OnRechargeClickListener listener) {
        this.rechargeListener = listener;
    }

    /**
     * The inflated layout must contain the five ids looked up below, each as a TextView.
     */
    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_price_statis_view, this, true);
        startPriceView = (TextView) findViewById(R.id.startPrice);
        disPriceView = (TextView) findViewById(R.id.disPrice);
        payAbleView = (TextView) findViewById(R.id.payAble);
        balanceView = (TextView) findViewById(R.id.tvVipBalance);
        rechargeButton = (TextView) findViewById(R.id.tvRechargeBtn);

        rechargeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rechargeListener != null) {
                    rechargeListener.onRechargeClick();
                }
            }
        });
    }

    /**
     * Only payable and discount are reset, each to "0" formatted as yuan; start price and balance
     * keep their text.
     */
    public void resetPrices() {
        setPayAble("0");
        setDisPrice("0");
    }

    public void setStartPrice(String startPrice) {
        startPriceView.setText(formatPrice(startPrice));
    }

    public void setDisPrice(String disPrice) {
        disPriceView.setText(formatPrice(disPrice));
    }

    public void setPayAble(String payAble) {
        payAbleView.setText(formatPrice(payAble));
    }

    public void setBalance(String balance) {
        balanceView.setText(formatPrice(balance));
    }

    /**
     * Delegates to MoneyUtils.formatText with the "%s元" pattern, so each of the four setters shows
     * its price with the yuan suffix.
     */
    public String formatPrice(String price) {
        return MoneyUtils.formatText(price, "%s元");
    }

    /**
     * Implemented by the host to react to the recharge button.
     */
    public interface OnRechargeClickListener {
        void onRechargeClick();
    }
}
