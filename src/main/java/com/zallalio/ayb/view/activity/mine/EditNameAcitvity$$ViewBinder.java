/*
 * Binds the name editor for Butter Knife. bind runs the parent binder, stores editName and sends
 * debounced clicks on imgDelete to cleanText. unbind clears editName after the parent's unbind.
 */
package com.zallalio.ayb.view.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;

// Generated code from Butter Knife. Do not modify!
public class EditNameAcitvity$$ViewBinder<T extends com.zallalio.ayb.view.activity.mine.EditNameAcitvity> extends com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.editName, "field 'editName'");
    target.editName = finder.castView(view, R.id.editName, "field 'editName'");
    // imgDelete has no field, so unbind has nothing to null for it.
    view = finder.findRequiredView(source, R.id.imgDelete, "method 'cleanText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cleanText();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.editName = null;
  }
}
