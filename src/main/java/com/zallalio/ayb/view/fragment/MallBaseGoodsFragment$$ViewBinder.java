/*
 * Connects the view fields of MallBaseGoodsFragment to the inflated layout. bind runs the parent
 * binder, then looks up the pull-to-refresh container and the load-more container by id. unbind
 * clears both references, so the fragment holds no views after teardown.
 */
package com.zallalio.ayb.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;

import in.srain.cube.views.ptr.PtrAybFrameLayout;

public class MallBaseGoodsFragment$$ViewBinder<T extends MallBaseGoodsFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.layout_refresh, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.layout_load, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.layout_load, "field 'loadLayout'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.refreshLayout = null;
    target.loadLayout = null;
  }
}
