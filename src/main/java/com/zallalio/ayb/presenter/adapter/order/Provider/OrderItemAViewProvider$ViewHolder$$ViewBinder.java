/*
 * Looks up the name, value and copy views of an order key/value row by id, casts each to TextView
 * and stores it in the holder. unbind sets the three fields back to null.
 */
package com.zallalio.ayb.presenter.adapter.order.Provider;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;

public class OrderItemAViewProvider$ViewHolder$$ViewBinder<T extends OrderItemAViewProvider.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtName, "field 'txtName'");
    target.txtName = (TextView) finder.castView(view, R.id.txtName, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.txtValue, "field 'txtValue'");
    target.txtValue = (TextView) finder.castView(view, R.id.txtValue, "field 'txtValue'");
    view = finder.findRequiredView(source, R.id.txtCopy, "field 'txtCopy'");
    target.txtCopy = (TextView) finder.castView(view, R.id.txtCopy, "field 'txtCopy'");
  }

  @Override
  public void unbind(T target) {
    target.txtName = null;
    target.txtValue = null;
    target.txtCopy = null;
  }
}
