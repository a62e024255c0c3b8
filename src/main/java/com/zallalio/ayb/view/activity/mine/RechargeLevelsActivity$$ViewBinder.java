/*
 * Binds the recharge-levels screen's four views into a RechargeLevelsActivity by resource id,
 * casting each one to its declared widget type. No listeners are attached here. unbind runs the
 * base unbind and then clears those fields.
 */
package com.zallalio.ayb.view.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;
import com.zallalio.ayb.widget.InScrollListView;
import com.zallalio.ayb.widget.MyScrollView;

public class RechargeLevelsActivity$$ViewBinder<T extends RechargeLevelsActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Field names differ from the ids; for example, v_scroll fills scrollLayout. The description
    // names the field so a failure message points at it.
    view = finder.findRequiredView(source, R.id.v_scroll, "field 'scrollLayout'");
    target.scrollLayout = finder.castView(view, R.id.v_scroll, "field 'scrollLayout'");
    view = finder.findRequiredView(source, R.id.lv_recharge_levels, "field 'levelsListView'");
    target.levelsListView = finder.castView(view, R.id.lv_recharge_levels, "field 'levelsListView'");
    view = finder.findRequiredView(source, R.id.layout_banner_bottom, "field 'bottomBannerLayout'");
    target.bottomBannerLayout = finder.castView(view, R.id.layout_banner_bottom, "field 'bottomBannerLayout'");
    view = finder.findRequiredView(source, R.id.iv_recharge_levels_banner_bottom, "field 'bottomBannerImageView'");
    target.bottomBannerImageView = finder.castView(view, R.id.iv_recharge_levels_banner_bottom, "field 'bottomBannerImageView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing drops the activity's references to the views after unbinding.
    target.scrollLayout = null;
    target.levelsListView = null;
    target.bottomBannerLayout = null;
    target.bottomBannerImageView = null;
  }
}
