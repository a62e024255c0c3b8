/*
 * Binds UploadPhotoActivity's image picker view and upload button, and routes upload-button taps
 * to onViewClicked through a debouncing listener. The same found view serves both the field and
 * the listener. unbind clears both fields after the base binder's unbind, so neither may be used
 * once the activity is unbound.
 */
package com.zallalio.ayb.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;
import com.zallalio.ayb.widget.SubmitButton;
import com.zallalio.ayb.widget.UploadSelectedImageView;

public class UploadPhotoActivity$$ViewBinder<T extends com.zallalio.ayb.view.activity.UploadPhotoActivity> extends com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.upload_image_view, "field 'uploadImageView'");
    target.uploadImageView = finder.castView(view, R.id.upload_image_view, "field 'uploadImageView'");
    view = finder.findRequiredView(source, R.id.btnUpload, "field 'btnUpload' and method 'onViewClicked'");
    target.btnUpload = finder.castView(view, R.id.btnUpload, "field 'btnUpload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.uploadImageView = null;
    target.btnUpload = null;
  }
}
