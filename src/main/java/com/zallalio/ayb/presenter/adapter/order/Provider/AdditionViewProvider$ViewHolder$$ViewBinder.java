/*
 * Looks up the heading, the summary text and the nested RecyclerView of the payment-record section
 * by id, casting each to its view type and storing it in the holder. unbind sets all three fields
 * back to null. findRequiredView stops with an error naming the field when the layout lacks the
 * id.
 */
package com.zallalio.ayb.presenter.adapter.order.Provider;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;

public class AdditionViewProvider$ViewHolder$$ViewBinder<T extends AdditionViewProvider.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = (TextView) finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txtSubTitle, "field 'txtSubTitle'");
    target.txtSubTitle = (TextView) finder.castView(view, R.id.txtSubTitle, "field 'txtSubTitle'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.txtTitle = null;
    target.txtSubTitle = null;
    target.recyclerView = null;
  }
}
