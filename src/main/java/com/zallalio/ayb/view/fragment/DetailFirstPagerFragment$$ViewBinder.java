/*
 * Binds the single detailFirstSrv field of a DetailFirstPagerFragment to its required view after
 * the base binder, and nulls it on unbind. A layout without detail_first_srv fails at bind time.
 */
package com.zallalio.ayb.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;
import com.zallalio.ayb.widget.servedetail.TopPagerRecycleView;

public class DetailFirstPagerFragment$$ViewBinder<T extends DetailFirstPagerFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.detail_first_srv, "field 'detailFirstSrv'");
    target.detailFirstSrv = finder.castView(view, R.id.detail_first_srv, "field 'detailFirstSrv'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.detailFirstSrv = null;
  }
}
