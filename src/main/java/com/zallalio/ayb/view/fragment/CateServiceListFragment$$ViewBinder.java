/*
 * Fills the RecyclerView and pull-to-refresh fields of CateServiceListFragment after the base
 * binder has wired the reload buttons, and clears both fields again on unbind. Each view is a
 * required lookup, so a missing id or a mismatched view type raises an error naming the quoted
 * field.
 */
package com.zallalio.ayb.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;

import in.srain.cube.views.ptr.PtrAybFrameLayout;

public class CateServiceListFragment$$ViewBinder<T extends CateServiceListFragment>
    extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.service_list, "field 'serviceListView'");
    target.serviceListView = finder.<RecyclerView>castView(view, R.id.service_list, "field 'serviceListView'");
    view = finder.findRequiredView(source, R.id.ptr_layout, "field 'ptrLayout'");
    target.ptrLayout = finder.<PtrAybFrameLayout>castView(view, R.id.ptr_layout, "field 'ptrLayout'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // BaseFragment.onDestroy unbinds, so the fragment's later null checks on these fields see null
    // after destroy.
    target.serviceListView = null;
    target.ptrLayout = null;
  }
}
