/*
 * Looks up the three text views of a payment-record row by id and stores them in the holder's
 * fields; unbind sets those fields back to null. ButterKnife.bind in the holder's constructor
 * finds this class by its name, so the name has to follow the holder's nested class name.
 */
package com.zallalio.ayb.presenter.adapter.order.Provider;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;

public class AdditionPayItemViewProvider$ViewHolder$$ViewBinder<T extends AdditionPayItemViewProvider.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtTime, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.txtTime, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.txtPrice, "field 'txtPrice'");
    target.txtPrice = finder.castView(view, R.id.txtPrice, "field 'txtPrice'");
    view = finder.findRequiredView(source, R.id.txtRemark, "field 'txtRemark'");
    target.txtRemark = finder.castView(view, R.id.txtRemark, "field 'txtRemark'");
  }

  @Override
  public void unbind(T target) {
    target.txtTime = null;
    target.txtPrice = null;
    target.txtRemark = null;
  }
}
