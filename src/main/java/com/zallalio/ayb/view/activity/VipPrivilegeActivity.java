/*
 * Shows the VIP privilege screen by placing a new VipPrivilegeFragment into the frame layout
 * during initData, and listens on the default EventBus for payment results. Registration in
 * initData is paired with unregistration in onDestroy, so the bus drops its reference to the
 * activity when the screen goes away.
 */
package com.zallalio.ayb.view.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.event.PaySuccessEvent;
import com.zallalio.ayb.view.fragment.VipPrivilegeFragment;

import de.greenrobot.event.EventBus;

public class VipPrivilegeActivity extends BaseActivity {

    @Bind(R.id.fl_vip_privilege)
    FrameLayout flVipPrivilege;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_privilege;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registering here means onEventMainThread can fire any time until onDestroy unregisters.
        EventBus.getDefault().register(this);

        setTitleText("黄金会员");
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        VipPrivilegeFragment fragment = new VipPrivilegeFragment();
        if (fragmentTransaction != null) {
            // replace, not add, so any fragment already in the container is swapped out rather
            // than stacked under the new one.
            fragmentTransaction.replace(R.id.fl_vip_privilege, fragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * EventBus delivers this on the main thread. It finishes only when the user is logged in and
     * payType equals "PayVipMember"; TextUtils.equals returns false for a null payType, so that
     * case is ignored.
     */
    public void onEventMainThread(PaySuccessEvent paySuccessEvent) {
        // 办理黄金会员成功后，关闭该页面
        if (getHelper().isLoggedIn() && TextUtils.equals(paySuccessEvent.payType,
                "PayVipMember")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
