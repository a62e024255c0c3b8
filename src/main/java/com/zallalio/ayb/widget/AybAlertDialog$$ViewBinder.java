/*
 * Butter Knife view binder for AybAlertDialog. bind resolves the title, content, cancel, confirm
 * and background views by id in the given source, which AybAlertDialog passes as its dialog, and
 * unbind nulls those fields.
 */
package com.zallalio.ayb.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;

public class AybAlertDialog$$ViewBinder<T extends AybAlertDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txtContent, "field 'txtContent'");
    target.txtContent = finder.castView(view, R.id.txtContent, "field 'txtContent'");
    view = finder.findRequiredView(source, R.id.txtCancel, "field 'txtCancel'");
    target.txtCancel = finder.castView(view, R.id.txtCancel, "field 'txtCancel'");
    view = finder.findRequiredView(source, R.id.txtConfirm, "field 'txtConfirm'");
    target.txtConfirm = finder.castView(view, R.id.txtConfirm, "field 'txtConfirm'");
    view = finder.findRequiredView(source, R.id.llBg, "field 'llBg'");
    // llBg is cast to LinearLayout, so the element with this id must be one; AybAlertDialog later
    // replaces its layout params.
    target.llBg = finder.castView(view, R.id.llBg, "field 'llBg'");
  }

  @Override public void unbind(T target) {
    target.txtTitle = null;
    target.txtContent = null;
    target.txtCancel = null;
    target.txtConfirm = null;
    target.llBg = null;
  }
}
