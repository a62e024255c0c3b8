/*
 * Shows the balance, an optional blocked notice and two tabbed lists, with recharge records first
 * and consume records second. initData creates and starts the presenter. It then builds a pager
 * adapter holding both list fragments, attaches it to the ViewPager and links the tabs to that
 * pager. The presenter updates the money and block views through BalanceInfoView, and submit sends
 * taps to goVip.
 */
package com.zallalio.ayb.view.activity.mine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.HtmlUtils;
import com.zallalio.ayb.presenter.BalanceInfoPresenter;
import com.zallalio.ayb.presenter.adapter.TabPagerAdapter;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.view.BalanceInfoView;
import com.zallalio.ayb.view.fragment.BalanceConsumeListFragment;
import com.zallalio.ayb.view.fragment.BalanceRechargeListFragment;
import com.zallalio.ayb.widget.SubmitButton;

public class BalanceInfoActivity extends BaseActivity implements BalanceInfoView {

    private BalanceInfoPresenter presenter;

    @Bind(R.id.tvMoney)
    TextView tvMoney;
    @Bind(R.id.layout_money)
    LinearLayout layoutMoney;
    @Bind(R.id.logoBlocked)
    RelativeLayout logoBlocked;
    @Bind(R.id.sub_balance_tabs)
    TabLayout subBalanceTabs;
    @Bind(R.id.txtBlockTime)
    TextView txtBlockTime;
    @Bind(R.id.txtBlockTip)
    TextView txtBlockTip;
    @Bind(R.id.layoutBlockTip)
    LinearLayout layoutBlockTip;
    @Bind(R.id.vp_balance)
    ViewPager vpBalance;
    @Bind(R.id.submit)
    SubmitButton submit;

    private TabPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_balance_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_balance);

        presenter = new BalanceInfoPresenter(getNavigator(), this);
        presenter.init(getIntent());

        // The fragment manager comes from the navigator's activity. The adapter keeps fragments in
        // the order they are added, so index 0 is the recharge list.
        pagerAdapter = new TabPagerAdapter(getNavigator().getActivity().getSupportFragmentManager());

        pagerAdapter.addFragment(new BalanceRechargeListFragment(), "充值记录");
        pagerAdapter.addFragment(new BalanceConsumeListFragment(), "消费记录");

        vpBalance.setAdapter(pagerAdapter);
        // Runs after setAdapter, so the tabs are built from an adapter that already holds both
        // fragments.
        subBalanceTabs.setupWithViewPager(vpBalance);
        // Selects the first page, the recharge list.
        vpBalance.setCurrentItem(0);
    }

    @Override
    public void setMoney(String money) {
        // The money row stays hidden until the presenter first reports an amount.
        layoutMoney.setVisibility(View.VISIBLE);
        tvMoney.setText(money);
    }

    @Override
    public void setBlockInfo(boolean forBid, String blockTime, String blockReason) {
        if (forBid) {
            logoBlocked.setVisibility(View.VISIBLE);
            layoutBlockTip.setVisibility(View.VISIBLE);

            txtBlockTime.setText(blockTime);

            if (!TextUtils.isEmpty(blockReason)) {
                txtBlockTip.setVisibility(View.VISIBLE);
                txtBlockTip.setText(HtmlUtils.fromHtml(blockReason));
            } else
                txtBlockTip.setVisibility(View.GONE);

            submit.setClickable(false);
        } else {
            // Hides the whole tip block; a later blocked call with a reason shows txtBlockTip again.
            logoBlocked.setVisibility(View.GONE);
            layoutBlockTip.setVisibility(View.GONE);
            submit.setClickable(true);
        }
    }

    @OnClick(R.id.submit)
    public void submit() {
        presenter.goVip();
    }
}
