/*
 * A screen that only inflates activity_business_license and sets its title text from a string
 * resource through ResourceUtils; it has no presenter or bound views.
 */
package com.zallalio.ayb.view.activity.mine;

import android.os.Bundle;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.view.activity.BaseActivity;

public class BusinessLicenseActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_license;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText(ResourceUtils.getString(R.string.title_activity_about_us));
    }
}
