/*
 * Looks up the name and value text views of a plain key/value row by id and stores them in the
 * holder; unbind sets both fields back to null.
 */
package com.zallalio.ayb.presenter.adapter.order.Provider;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;

public class OrderItemBViewProvider$ViewHolder$$ViewBinder<T extends OrderItemBViewProvider.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtName, "field 'txtName'");
    target.txtName = (TextView) finder.castView(view, R.id.txtName, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.txtValue, "field 'txtValue'");
    target.txtValue = (TextView) finder.castView(view, R.id.txtValue, "field 'txtValue'");
  }

  @Override
  public void unbind(T target) {
    target.txtName = null;
    target.txtValue = null;
  }
}
