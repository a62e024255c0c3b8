/*
 * Butter Knife view binder for AccountCellView. bind looks up five required views by id in the
 * given source and assigns them to the widget's package-level fields, and unbind nulls the same
 * fields so the widget no longer holds those views.
 */
package com.zallalio.ayb.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;

public class AccountCellView$$ViewBinder<T extends AccountCellView> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name when an id is absent, and castView converts
   * the view to the field's declared type; divider stays a plain View, so it needs no cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txtSubTitle, "field 'txtSubTitle'");
    target.txtSubTitle = finder.castView(view, R.id.txtSubTitle, "field 'txtSubTitle'");
    view = finder.findRequiredView(source, R.id.txtAction, "field 'txtAction'");
    target.txtAction = finder.castView(view, R.id.txtAction, "field 'txtAction'");
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider = view;
  }

  @Override public void unbind(T target) {
    target.icon = null;
    target.txtTitle = null;
    target.txtSubTitle = null;
    target.txtAction = null;
    target.divider = null;
  }
}
