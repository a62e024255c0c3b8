/*
 * Two-tab panel that shows payment details for ordinary payment and for member-balance payment,
 * each page a PriceForPayFragment inside a PriceForPayViewPager. showPayInfo derives the amounts,
 * creates the two fragments on its first call and only refreshes them afterwards, then refills the
 * pager adapter with both tabs. Tab clicks move the pager, and each page selection resizes the
 * pager to the height that page reported.
 */
package com.zallalio.ayb.widget.zengzhi;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.MoneyUtils;
import com.zallalio.ayb.model.bean.CustomTabEntity;
import com.zallalio.ayb.model.bean.shell.CalcuShell;
import com.zallalio.ayb.presenter.adapter.PayPagerAdapter;
import com.zallalio.ayb.view.fragment.PriceForPayFragment;
import com.zallalio.ayb.widget.order.OrderTabView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * 支付详情切换页面
 */
public class PriceForPayView extends LinearLayout {

    private SmartTabLayout tabLayout;
    private PriceForPayViewPager viewPager;
    private PayPagerAdapter adapter;

    private PriceForPayFragment commonFragment; //普通支付
    private PriceForPayFragment vipFragment; //余额支付

    //增值服务点击事件
    private SmartTabLayout.OnTabClickListener tabClickListener = new SmartTabLayout.OnTabClickListener() {
        @Override
        public void onTabClicked(int position) {
            if (viewPager != null) {
                viewPager.setCurrentItem(position, true);
            }
        }
    };
    //滑动监听
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Every page position must have reported its height through setPageHeight before it is
            // selected, since updateHeight unboxes the stored value.
            viewPager.updateHeight(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {


        }
    };

    public PriceForPayView(Context context) {
        this(context, null);
    }

    public PriceForPayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PriceForPayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(params);
        setOrientation(LinearLayout.VERTICAL);
        initView(context, attrs);
    }

    /**
     * The inflated layout must hold a SmartTabLayout with id tabStatus and a PriceForPayViewPager
     * with id myViewPager, or the casts and later calls fail.
     */
    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_pay_detail_view, this, true);

        tabLayout = (SmartTabLayout) findViewById(R.id.tabStatus);
        viewPager = (PriceForPayViewPager) findViewById(R.id.myViewPager);
        tabLayout.setCustomTabView(new OrderTabView());
        tabLayout.setOnTabClickListener(tabClickListener);
        viewPager.setOnPageChangeListener(pageChangeListener);
    }

    public void setPointPager(int index) {
        viewPager.setCurrentItem(index);
    }

    /**
     * Fragments are updated before setupTabs because it adds the commonFragment and vipFragment
     * fields to the adapter, and those are still null before the first update.
     */
    public void showPayInfo(FragmentManager manager, CalcuShell.PayMessage payMsg) {
        if (payMsg == null) return;
        double payPrice = calcPayMoney(payMsg);
        double disPrice = calcDiscountedPrice(payMsg);

        updateCommonFragment(payMsg);
        updateVipFragment(payMsg);
        setupTabs(manager, payMsg, payPrice, disPrice);
    }

    /**
     * 计算折扣价
     *
     * @param payMsg payMsg
     * @return 折扣价
     */
    private double calcDiscountedPrice(CalcuShell.PayMessage payMsg) {
        // Subtracts coupon and discount from the amount and floors the result at 0, e.g. 100 - 30
        // - 80 = -10 gives 0; discountYuan passes through Double.valueOf first.
        double discountedPrice = payMsg.payMoney - payMsg.couponMoney - Double.valueOf(payMsg.discountYuan);
        return discountedPrice >= 0 ? discountedPrice : 0;
    }

    /**
     * 计算支付金额
     *
     * @return 支付金额
     */
    private double calcPayMoney(CalcuShell.PayMessage payMsg) {
        // E.g. payMoney 100 and couponMoney 30 give 70; a coupon of 120 gives 0 instead of a
        // negative amount.
        double payMoney = payMsg.payMoney - payMsg.couponMoney;
        return payMoney >= 0 ? payMoney : 0;
    }

    private void updateVipFragment(CalcuShell.PayMessage payMsg) {
        // Created once and bound to page 1, matching its second position in setupTabs; later calls
        // just hand the fragment the new message.
        if (vipFragment == null) {
            vipFragment = new PriceForPayFragment();
            vipFragment.bindViewPager(viewPager, 1);
            vipFragment.setPayInfo(payMsg, "user_vip");
        } else {
            vipFragment.setPayMessage(payMsg);
        }
    }

    private void updateCommonFragment(CalcuShell.PayMessage payMsg) {
        // Page 0 here matches the first tab added in setupTabs.
        if (commonFragment == null) {
            commonFragment = new PriceForPayFragment();
            commonFragment.bindViewPager(viewPager, 0);
            commonFragment.setPayInfo(payMsg, "user_common");
        } else {
            commonFragment.setPayMessage(payMsg);
        }
    }

    private void setupTabs(FragmentManager manager, CalcuShell.PayMessage payMsg, double payPrice, double disPrice) {
        // The adapter is kept across calls and cleared before refilling, so repeated showPayInfo
        // calls still leave exactly two tabs.
        if (adapter == null) {
            adapter = new PayPagerAdapter(manager);
        }
        adapter.clear();
        // The first tab's label shows the coupon-adjusted payPrice, and the second shows
        // balancePayMoney.
        adapter.addTab(commonFragment, new CustomTabEntity("普通支付方式", "", MoneyUtils.formatDouble(payPrice, "%s"), "元", ""));
        adapter.addTab(vipFragment, new CustomTabEntity("会员余额支付", "", MoneyUtils.formatDouble(payMsg.balancePayMoney, "%s"), "元", ""));

        // With a pager size of 2, the pager applies a height once page 1 reports its height
        // through setPageHeight.
        viewPager.setAdapter(adapter);
        //处理viewpager高度问题
        viewPager.setPagerSize(adapter.getCount());
        // Called after setAdapter because the tab strip is built from the pager's adapter.
        tabLayout.setViewPager(viewPager);
    }
}
