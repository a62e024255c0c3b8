/*
 * Hosts a VipFragment in the R.id.layout container and sets the recharge title. The title's right
 * action opens a fixed web page through the shared helper.
 */
package com.zallalio.ayb.view.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.fragment.VipFragment;

public class VipRechargeLevelsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_levels;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle(R.string.title_activity_recharge);
        // After a recreate the fragment manager has put the VipFragment back already.
        if (savedInstanceState == null) {
            addVipFragment();
        }
    }

    @Override
    public void onTitleRightClick(View v) {
        getHelper().openUrl("http://activity.vendor.example/2016/memberapp/");
    }

    private void addVipFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        VipFragment fragment = new VipFragment();
        // add stacks fragments, so a second call would put another VipFragment over the first;
        // this is why it runs only when there is no saved state.
        fragmentTransaction.add(R.id.layout, fragment);

        fragmentTransaction.commit();
    }
}
