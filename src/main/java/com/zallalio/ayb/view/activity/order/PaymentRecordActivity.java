/*
 * Shows a contract's payment records as tabbed pages under a customer header. initData sets up the
 * custom tab view and the tab-click listener, then builds a PaymentRecordPresenter and passes it
 * the intent. The presenter later calls back showTabs, showOrderHead and showReceiptSums. showTabs
 * must run before showReceiptSums, because the sums are written into tab views that exist only
 * after the tab strip is attached to the pager.
 */
package com.zallalio.ayb.view.activity.order;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.CustomTabEntity;
import com.zallalio.ayb.model.bean.dto.ContractDto;
import com.zallalio.ayb.presenter.PaymentRecordPresenter;
import com.zallalio.ayb.presenter.adapter.OrderPagerAdapter;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.view.PaymentRecordView2;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.widget.order.OrderHeadView;
import com.zallalio.ayb.widget.order.OrderTabView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.List;

public class PaymentRecordActivity extends BaseActivity implements PaymentRecordView2 {

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_record;
    }

    @Bind(R.id.orderHead)
    OrderHeadView orderHead;
    @Bind(R.id.tabOrderStatus)
    SmartTabLayout tabOrderStatus;
    @Bind(R.id.viewPager)
    ViewPager viewPager;

    PaymentRecordPresenter presenter;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText("付款记录");
        showOnlineServiceButton();
        // Tabs built from OrderTabView need a child with id txtNum, which showReceiptSums looks up
        // and fills.
        tabOrderStatus.setCustomTabView(new OrderTabView());
        tabOrderStatus.setOnTabClickListener(pageChangeListener);
        presenter = new PaymentRecordPresenter(getActivityView(), this);
        presenter.init(getIntent());
    }

    /**
     * A tab click moves the pager to the same position with smooth scrolling. The move is skipped
     * when viewPager is null, as it is after unbind.
     */
    private SmartTabLayout.OnTabClickListener pageChangeListener = new SmartTabLayout.OnTabClickListener() {

        @Override
        public void onTabClicked(int position) {
            if (viewPager != null) {
                viewPager.setCurrentItem(position, true);
            }
        }
    };

    @Override
    public void showTabs(List<CustomTabEntity> channels) {
        // Each call builds a new adapter on the support fragment manager with one page per
        // channel. setViewPager then rebuilds the tabs from that adapter.
        viewPager.setAdapter(new OrderPagerAdapter(getSupportFragmentManager(), channels));
        tabOrderStatus.setViewPager(viewPager);
    }

    @Override
    public void showOrderHead(ContractDto contractDto) {
        //客户信息
        if (contractDto != null) {
            // A null contract leaves the header unchanged.
            orderHead.setInfoWithCode(contractDto.fullName, contractDto.cityName, contractDto.uuid, contractDto.custTypeName);
        }
    }

    @Override
    public void showReceiptSums(ContractDto contractDto) {
        //合计金额
        View titleView1 = tabOrderStatus.getTabAt(0);
        View titleView2 = tabOrderStatus.getTabAt(1);
        View titleView3 = tabOrderStatus.getTabAt(2);
        TextView txtNum = (TextView) titleView1.findViewById(R.id.txtNum);
        TextView txtNum1 = (TextView) titleView2.findViewById(R.id.txtNum);
        TextView txtNum2 = (TextView) titleView3.findViewById(R.id.txtNum);

        // An empty amount in any of the three tabs is shown as 0.00.
        txtNum.setText(StringUtils.isEmpty(contractDto.receiptSumAmt) ? "0.00" : contractDto.receiptSumAmt);
        txtNum1.setText(TextUtils.isEmpty(contractDto.confirmReceipt) ? "0.00" : contractDto.confirmReceipt);
        txtNum2.setText(TextUtils.isEmpty(contractDto.waitConfirmReceipt) ? "0.00" : contractDto.waitConfirmReceipt);
    }
}
