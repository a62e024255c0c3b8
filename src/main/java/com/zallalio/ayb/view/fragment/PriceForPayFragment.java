/*
 * Shows one page of a payment price breakdown (start price, total, coupon, pay discount, payable)
 * and reports the page's content height to a PriceForPayViewPager. The owner passes the data with
 * setPayInfo and the pager with bindViewPager before the view exists. onCreateView inflates the
 * layout, binds the views, fills the texts from the stored PayMessage and installs a one-shot
 * layout listener that sums the heights of the visible rows. setPayMessage later replaces the data
 * and refreshes the texts, so it needs the views already bound.
 */
package com.zallalio.ayb.view.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.MoneyUtils;
import com.zallalio.ayb.model.bean.shell.CalcuShell;
import com.zallalio.ayb.widget.zengzhi.PriceForPayViewPager;

/**
 * 应付体现页面
 */
public class PriceForPayFragment extends Fragment {

    @Bind(R.id.tvStartPrice)
    TextView tvStartPrice;
    @Bind(R.id.llStart)
    LinearLayout llStart;
    @Bind(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @Bind(R.id.llTotalPrice)
    LinearLayout llTotalPrice;
    @Bind(R.id.tvCouponPrice)
    TextView tvCouponPrice;
    @Bind(R.id.llCoupon)
    LinearLayout llCoupon;
    @Bind(R.id.tvPayDiscount)
    TextView tvPayDiscount;
    @Bind(R.id.llPayDiscount)
    LinearLayout llPayDiscount;
    @Bind(R.id.tvPayable)
    TextView tvPayable;
    @Bind(R.id.llPayable)
    LinearLayout llPayable;
    @Bind(R.id.content)
    LinearLayout content;
    public static final String USER_COMMON_TYPE = "user_common";//非vip普通用户
    public static final String USER_VIP_TYPE = "user_vip";//vip用户

    private Context context;
    /**
     * Sum, in pixels, of the visible rows' heights from the layout pass, as reported to the pager.
     */
    private int contentHeight;
    private CalcuShell.PayMessage payMessage;
    /**
     * Compared with USER_COMMON_TYPE in updatePriceViews; null or any other value takes the
     * non-common path, which keeps the discount row and the balance payable.
     */
    private String payStyle;

    /**
     * Receiver of the measured height; position is this page's index in it and is passed back with
     * the height.
     */
    private PriceForPayViewPager viewPager;
    private int position;
    private View rootView;
    private static final String PAY_STYLE_KEY = "payStyle";
    private static final String PAY_DETAIL_KEY = "payDetail";

    public PriceForPayFragment() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in rootView so initContent can attach the layout listener to the inflated root.
        rootView = inflater.inflate(R.layout.widget_price_pay_list_view, container, false);

        ButterKnife.bind(this, rootView);

        initContent();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * 设置支付信息
     *
     * @param payMessage
     * @param payStyle   是否是vip用户支付
     */
    public void setPayInfo(CalcuShell.PayMessage payMessage, String payStyle) {
        // Only stores the values and redraws nothing, so it must be called before the view is
        // created for initContent to show them.
        this.payMessage = payMessage;
        this.payStyle = payStyle;
    }

    /**
     * 设置pay详情
     *
     * @param payMessage
     */
    public void setPayMessage(CalcuShell.PayMessage payMessage) {
        // Refreshes the texts at once, so it needs bound views. Called before onCreateView or
        // after unbind, it would dereference null fields. The stored payStyle is kept.
        this.payMessage = payMessage;
        updatePriceViews();
    }

    /**
     * 绑定viewPager
     *
     * @param viewPager 支付详情列表
     * @param position  该page的位置
     */
    public void bindViewPager(PriceForPayViewPager viewPager, int position) {
        this.viewPager = viewPager;
        this.position = position;
    }

    public void initContent() {
        updatePriceViews();

        trackContentHeight(rootView);
    }


    //监听每个listView/count的高度，通知 PriceForPayViewPager 重新布局
    private void trackContentHeight(final View listView) {

        // The listener runs on the first global layout, when the row heights are known, and
        // removes itself at the end, so later size changes are not reported. Example: with the
        // start, total, coupon and payable rows visible at 40, 40, 40 and 50 pixels and the
        // discount row gone, contentHeight is 170. If bindViewPager has not been called by then,
        // the height is dropped.
        listView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // removeOnGlobalLayoutListener is available only from API 16.
            @TargetApi(16)
            @Override
            public void onGlobalLayout() {
                contentHeight = 0;
                if (llStart.getVisibility() == View.VISIBLE) {
                    contentHeight += llStart.getHeight();
                }
                if (llTotalPrice.getVisibility() == View.VISIBLE) {
                    contentHeight += llTotalPrice.getHeight();
                }
                if (llCoupon.getVisibility() == View.VISIBLE) {
                    contentHeight += llCoupon.getHeight();
                }
                if (llPayDiscount.getVisibility() == View.VISIBLE) {
                    contentHeight += llPayDiscount.getHeight();
                }
                if (llPayable.getVisibility() == View.VISIBLE) {
                    contentHeight += llPayable.getHeight();
                }
                if (viewPager != null) {
                    viewPager.setPageHeight(contentHeight, position);
                }
                listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void updatePriceViews() {
        if (payMessage != null) {
            // The start price and the discount go through Double.valueOf. balancePayMoney fills
            // the payable text, which the common-user branch below overwrites.
            setStartPrice(Double.valueOf(payMessage.minNormalExpense));
            setTotalPrice(payMessage.payMoney);
            setCouponPrice(payMessage.couponMoney);
            setPayablePrice(payMessage.balancePayMoney);
            setDiscountPrice(Double.valueOf(payMessage.discountYuan));

            //处理是vip用户还是普通用户的UI显示
            if (payStyle != null && payStyle.equals(USER_COMMON_TYPE)) {
                // Common users pay the total minus the coupon, floored at zero. With payMoney 100
                // and couponMoney 30 the payable shows 70; with couponMoney 120 it shows 0.
                double payable = payMessage.payMoney - payMessage.couponMoney;
                setPayablePrice(payable >= 0 ? payable : 0);
                //普通用户不显示这个
                llPayDiscount.setVisibility(View.GONE);
            }
        }

    }


    private void setStartPrice(double price) {
        tvStartPrice.setText(formatPrice(price));
    }

    private void setTotalPrice(double price) {
        tvTotalPrice.setText(formatPrice(price));
    }

    private void setPayablePrice(double price) {
        tvPayable.setText(formatPrice(price));
    }

    /**
     * Zero shows the plain formatted amount; any other value is prefixed with a minus sign as a
     * reduction, so 5 becomes "-" followed by the formatted 5.
     */
    private void setCouponPrice(double price) {
        String isNull = formatPrice(price);
        if (price == 0) {
            tvCouponPrice.setText(isNull);
        } else {
            tvCouponPrice.setText(String.format("-%s", isNull));
        }
    }

    /**
     * Applies the same sign rule as setCouponPrice to the pay discount row.
     */
    private void setDiscountPrice(double price) {
        String isNull = formatPrice(price);
        if (price == 0) {
            tvPayDiscount.setText(isNull);
        } else {
            tvPayDiscount.setText(String.format("-%s", isNull));
        }
    }

    /**
     * Every price text goes through this one pattern passed to MoneyUtils.formatMoney.
     */
    private String formatPrice(double price) {
        return MoneyUtils.formatMoney(price, "%s\u5143");
    }
}
