/*
 * Binds goodsGridView for MallOrdinaryFragment after the MallBaseGoodsFragment bindings, failing
 * if the layout lacks that id, and nulls the field after the base unbind.
 */
package com.zallalio.ayb.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;

public class MallOrdinaryFragment$$ViewBinder<T extends MallOrdinaryFragment> extends MallBaseGoodsFragment$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.goodsGridView, "field 'goodsGridView'");
    target.goodsGridView = finder.castView(view, R.id.goodsGridView, "field 'goodsGridView'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.goodsGridView = null;
  }
}
