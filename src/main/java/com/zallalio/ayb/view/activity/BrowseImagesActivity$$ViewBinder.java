/*
 * Binds the image pager and position label of BrowseImagesActivity after the base activity's
 * views, and clears both fields on unbind.
 */
package com.zallalio.ayb.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;
import com.zallalio.ayb.widget.MyViewPager;

public class BrowseImagesActivity$$ViewBinder<T extends com.zallalio.ayb.view.activity.BrowseImagesActivity> extends com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws with the quoted field description if the layout lacks this id, so a
    // renamed id fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.activity_browse_images, "field 'activityBrowseImages'");
    target.activityBrowseImages = finder.castView(view, R.id.activity_browse_images, "field 'activityBrowseImages'");
    view = finder.findRequiredView(source, R.id.tvPosition, "field 'tvPosition'");
    target.tvPosition = finder.castView(view, R.id.tvPosition, "field 'tvPosition'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.activityBrowseImages = null;
    target.tvPosition = null;
  }
}
