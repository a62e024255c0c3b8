/*
 * Shows the VIP privilege screen. initViews creates a VipPrivilegePresenter with the host
 * activity's intent, and a tap on the open-privilege text asks that presenter to show the
 * privilege pager.
 */
package com.zallalio.ayb.view.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.VipPrivilegePresenter;
import com.zallalio.ayb.view.VipPrivilegeView;

/**
 * 会员特权Fragment
 */
public class VipPrivilegeFragment extends BaseFragment implements VipPrivilegeView {

    @Bind(R.id.tv_open_privilege)
    TextView tvOpenPrivilege;

    private VipPrivilegePresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vip_privilege;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // openPrivilegeClock uses the presenter assigned here.
        presenter = new VipPrivilegePresenter(getPresenterProvider(), this);
        presenter.init(getActivity().getIntent());
    }

    @OnClick(R.id.tv_open_privilege)
    public void openPrivilegeClock() {
        presenter.showPrivilegePager();
    }
}
