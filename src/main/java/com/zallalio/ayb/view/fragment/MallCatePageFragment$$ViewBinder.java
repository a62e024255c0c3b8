/*
 * Binds MallCatePageFragment's refresh layout, goods RecyclerView and back-to-top button by id,
 * and each lookup fails if its view is absent. Clicks on the button reach scrollTop through a
 * listener that filters out rapid repeat clicks. unbind drops the three view references.
 */
package com.zallalio.ayb.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;

import in.srain.cube.views.ptr.PtrAybFrameLayout;

public class MallCatePageFragment$$ViewBinder<T extends MallCatePageFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
    target.layoutRefresh = finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
    view = finder.findRequiredView(source, R.id.rv_mall_goods, "field 'rvMallGoods'");
    target.rvMallGoods = finder.castView(view, R.id.rv_mall_goods, "field 'rvMallGoods'");
    view = finder.findRequiredView(source, R.id.btn_top, "field 'btnTop' and method 'scrollTop'");
    target.btnTop = finder.castView(view, R.id.btn_top, "field 'btnTop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.scrollTop();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.layoutRefresh = null;
    target.rvMallGoods = null;
    // Only the fragment's references are cleared; the click listener stays on the button view.
    target.btnTop = null;
  }
}
