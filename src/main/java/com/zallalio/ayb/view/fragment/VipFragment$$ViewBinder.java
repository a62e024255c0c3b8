/*
 * Connects a VipFragment's layout to its fields and handlers. bind first lets the BaseFragment
 * binder attach the inherited views. It then looks up nine views by id and casts each into its
 * target field. Each view is required, so a missing id fails binding with the quoted field name in
 * the message. Three of the views also get listeners that forward to the fragment: two debounced
 * clicks and one list item click. unbind runs the parent's unbind, then nulls every field, so the
 * fragment holds no views once its layout is gone.
 */
package com.zallalio.ayb.view.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;

public class VipFragment$$ViewBinder<T extends com.zallalio.ayb.view.fragment.VipFragment > extends com.zallalio.ayb.view.fragment.BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.sv, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.sv, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.cb_vip, "field 'banner'");
    target.banner = finder.castView(view, R.id.cb_vip, "field 'banner'");
    // One lookup serves both the field and the click handler, so the description names both uses
    // for the failure message.
    view = finder.findRequiredView(source, R.id.iv_banner_default, "field 'bannerDefaultImageView' and method 'onBannerDefaultClick'");
    target.bannerDefaultImageView = finder.castView(view, R.id.iv_banner_default, "field 'bannerDefaultImageView'");
    // ButterKnife's debouncing listener ignores clicks that arrive too close together, so a quick
    // double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBannerDefaultClick();
      }
    });
    view = finder.findRequiredView(source, R.id.lv_vip_recharge, "field 'listView' and method 'onItemClick'");
    target.listView = finder.castView(view, R.id.lv_vip_recharge, "field 'listView'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(
        AdapterView<?> p0,
        View p1,
        int p2,
        long p3
      ) {
        target.onItemClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.hsv_vip_privilege_icon, "field 'hsvVipPrivilegeIcon'");
    target.hsvVipPrivilegeIcon = finder.castView(view, R.id.hsv_vip_privilege_icon, "field 'hsvVipPrivilegeIcon'");
    view = finder.findRequiredView(source, R.id.ll_vip_privilege_text, "field 'llVipPrivilegeText'");
    target.llVipPrivilegeText = finder.castView(view, R.id.ll_vip_privilege_text, "field 'llVipPrivilegeText'");
    view = finder.findRequiredView(source, R.id.tv_more_privilege, "field 'tvMorePrivilege' and method 'onMorePrivilegeClick'");
    target.tvMorePrivilege = finder.castView(view, R.id.tv_more_privilege, "field 'tvMorePrivilege'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMorePrivilegeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ptr_vip_layout, "field 'ptrLayout'");
    target.ptrLayout = finder.castView(view, R.id.ptr_vip_layout, "field 'ptrLayout'");
    view = finder.findRequiredView(source, R.id.ll_vip_privilege, "field 'llVipPrivilege'");
    target.llVipPrivilege = finder.castView(view, R.id.ll_vip_privilege, "field 'llVipPrivilege'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // After this, the fragment's null checks on scrollView and banner keep scrollToTop and
    // showBanners from touching a released view.
    target.scrollView = null;
    target.banner = null;
    target.bannerDefaultImageView = null;
    target.listView = null;
    target.hsvVipPrivilegeIcon = null;
    target.llVipPrivilegeText = null;
    target.tvMorePrivilege = null;
    target.ptrLayout = null;
    target.llVipPrivilege = null;
  }
}
