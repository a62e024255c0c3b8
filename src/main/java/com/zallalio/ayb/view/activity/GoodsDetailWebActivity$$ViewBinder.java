/*
 * Adds the custom TitleView field tv of GoodsDetailWebActivity to the WebActivity bindings,
 * binding it after the parent's views and clearing it after the parent's unbind.
 */
package com.zallalio.ayb.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;
import com.zallalio.ayb.widget.TitleView;

public class GoodsDetailWebActivity$$ViewBinder<T extends com.zallalio.ayb.view.activity.GoodsDetailWebActivity> extends com.zallalio.ayb.view.activity.WebActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // This id must exist in the goods-detail layout, or binding throws.
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tv = null;
  }
}
