package com.zallalio.ayb.view;

/**
 * View of VipPrivilegeFragment, driven by VipPrivilegePresenter.
 */
public interface VipPrivilegeView {
}
