/*
 * Binds lv_goods for MallTuiJianFragment after the MallBaseGoodsFragment bindings, failing if the
 * layout lacks that id, and nulls the field after the base unbind.
 */
package com.zallalio.ayb.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;

public class MallTuiJianFragment$$ViewBinder<T extends MallTuiJianFragment> extends MallBaseGoodsFragment$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.lv_goods, "field 'lv_goods'");
    target.lv_goods = finder.castView(view, R.id.lv_goods, "field 'lv_goods'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.lv_goods = null;
  }
}
