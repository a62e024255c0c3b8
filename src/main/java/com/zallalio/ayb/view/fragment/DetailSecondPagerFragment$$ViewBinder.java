/*
 * Binds the single detailSecondSrv field of a DetailSecondPagerFragment to its required
 * SRecycleView after the base binder, and clears it on unbind. A layout missing detail_second_srv
 * fails at bind time.
 */
package com.zallalio.ayb.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;
import com.zallalio.ayb.widget.SRecycleView;

public class DetailSecondPagerFragment$$ViewBinder<T extends DetailSecondPagerFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.detail_second_srv, "field 'detailSecondSrv'");
    target.detailSecondSrv = finder.castView(view, R.id.detail_second_srv, "field 'detailSecondSrv'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.detailSecondSrv = null;
  }
}
