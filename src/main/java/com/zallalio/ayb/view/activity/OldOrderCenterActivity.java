/*
 * Hosts an OrderFragment inside the old order center layout under a fixed title, with a right
 * title button that opens the current order center for logged-in users and the login screen
 * otherwise.
 */
package com.zallalio.ayb.view.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.view.fragment.OrderFragment;

public class OldOrderCenterActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_old_order_center;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText("旧版订单中心");
        showOrderFragment();
    }

    @Override
    public void onTitleRightClick(View view) {
        if (UserSession.isLogin()) {
            getNavigator().toOrderCenter();
        } else {
            getNavigator().toLogin();
        }
    }

    private void showOrderFragment() {
        // A new OrderFragment is created unless one is already present, with
        // R.id.activity_old_order_center as the target id.
        if (getSupportFragmentManager().findFragmentById(R.id.activity_old_order_center) != null) {
            // A fragment the fragment manager restored after the activity was recreated is kept,
            // so recreation does not stack a second copy.
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.activity_old_order_center, new OrderFragment());
        transaction.commit();
    }
}
