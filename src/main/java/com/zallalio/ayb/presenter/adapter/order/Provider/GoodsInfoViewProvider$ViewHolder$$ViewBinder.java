/*
 * Looks up the five views of an order goods row (image, title, spec, count and price) by id, casts
 * each to its type and stores it in the holder. unbind sets all five fields back to null, so the
 * holder no longer points at the views. findRequiredView stops with an error naming the field when
 * the layout lacks an id, so the layout and these ids must stay in step.
 */
package com.zallalio.ayb.presenter.adapter.order.Provider;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class GoodsInfoViewProvider$ViewHolder$$ViewBinder<T extends GoodsInfoViewProvider.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgGoods, "field 'imgGoods'");
    target.imgGoods = (RoundedImageView) finder.castView(view, R.id.imgGoods, "field 'imgGoods'");
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = (TextView) finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txtSpec, "field 'txtSpec'");
    target.txtSpec = (TextView) finder.castView(view, R.id.txtSpec, "field 'txtSpec'");
    view = finder.findRequiredView(source, R.id.txtCount, "field 'txtCount'");
    target.txtCount = (TextView) finder.castView(view, R.id.txtCount, "field 'txtCount'");
    view = finder.findRequiredView(source, R.id.txtPrice, "field 'txtPrice'");
    target.txtPrice = (TextView) finder.castView(view, R.id.txtPrice, "field 'txtPrice'");
  }

  @Override
  public void unbind(T target) {
    target.imgGoods = null;
    target.txtTitle = null;
    target.txtSpec = null;
    target.txtCount = null;
    target.txtPrice = null;
  }
}
