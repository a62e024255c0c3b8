/*
 * "My" tab built in code as a scrolling column of clickable text rows, all using this fragment as
 * their click listener. The account row's text is worked out again from App's current user in
 * initViews, in onResume and whenever the tab is shown again. Clicks are matched against the
 * stored row fields. The records and address rows go through App.checkLogin first, and the account
 * row opens login only when nobody is logged in.
 */
package com.zallalio.ayb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zallalio.ayb.App;
import com.zallalio.ayb.activity.AddressActivity;
import com.zallalio.ayb.activity.AppMoreSetActivity;
import com.zallalio.ayb.activity.FeedbackActivity;
import com.zallalio.ayb.activity.LoginActivity;
import com.zallalio.ayb.activity.TellFrientActivity;
import com.zallalio.ayb.activity.TransactionRecordActivity;
import com.zallalio.ayb.util.ActivityUtils;

/**
 * 我的：账号，优惠券、交易记录、服务地址，推荐给好友、意见反馈、更多设置
 */
public class MyFragment extends BaseFragment implements View.OnClickListener {

    private TextView accountView;
    private TextView couponView;
    private TextView recordView;
    private TextView addressView;
    private TextView tellFriendView;
    private TextView feedbackView;
    private TextView moreView;

    /*------------------------------公用方法------------------------------*/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(getActivity());
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(layout);
        // The account row starts blank; refreshViews fills it in.
        accountView = addRow(layout, "");
        couponView = addRow(layout, "我的优惠券");
        recordView = addRow(layout, "交易记录");
        addressView = addRow(layout, "服务地址");
        tellFriendView = addRow(layout, "推荐给好友");
        feedbackView = addRow(layout, "意见反馈");
        moreView = addRow(layout, "更多设置");
        // Assigning rootView makes BaseFragment skip reflective injection of these code-built
        // views.
        rootView = scrollView;
        return scrollView;
    }

    @Override
    protected void initViews() {
        super.initViews();
        refreshViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume covers returning from another screen such as login, and onHiddenChanged covers
        // being shown again after a hide.
        refreshViews();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshViews();
        }
    }

    @Override
    public void refreshViews() {
        super.refreshViews();
        // Logged in, the row shows the account phone number; logged out, it shows the login or
        // register prompt.
        accountView.setText(App.getUser() != null ? "账号：" + App.getUser().getPhone() : "登录 / 注册");
    }

    @Override
    public void onClick(View v) {
        if (v == accountView) {
            // When a user is logged in, tapping the account row does nothing.
            if (App.getUser() == null) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        } else if (v == couponView) {
            ActivityUtils.openCoupons(getActivity());
        } else if (v == recordView) {
            // checkLogin is called with 1, and a false result means the screen is not opened.
            if (App.checkLogin(getActivity(), 1)) {
                startActivity(new Intent(getActivity(), TransactionRecordActivity.class));
            }
        } else if (v == addressView) {
            if (App.checkLogin(getActivity(), 1)) {
                Intent intent = new Intent(getActivity(), AddressActivity.class);
                // requestCode goes in as an extra, because startActivity itself carries no request
                // code.
                intent.putExtra("requestCode", 1);
                startActivity(intent);
            }
        } else if (v == tellFriendView) {
            startActivity(new Intent(getActivity(), TellFrientActivity.class));
        } else if (v == feedbackView) {
            startActivity(new Intent(getActivity(), FeedbackActivity.class));
        } else if (v == moreView) {
            startActivity(new Intent(getActivity(), AppMoreSetActivity.class));
        }
    }

    /*------------------------------内部逻辑------------------------------*/

    private TextView addRow(LinearLayout layout, String text) {
        TextView row = new TextView(getActivity());
        row.setPadding(30, 36, 30, 36);
        row.setText(text);
        // Every row shares this listener, so onClick has to match each row field to tell them
        // apart.
        row.setOnClickListener(this);
        layout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }
}
