/*
 * Binds ServeDetailActivity's bottom bar, content list and title layout after the superclass
 * binding, and nulls them on unbind; no click listeners are set here.
 */
package com.zallalio.ayb.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;

public class ServeDetailActivity$$ViewBinder<T extends ServeDetailActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The field names differ from their ids: serveBottomView comes from serveOrerView and
    // contentView from fl_content.
    view = finder.findRequiredView(source, R.id.serveOrerView, "field 'serveBottomView'");
    target.serveBottomView = finder.castView(view, R.id.serveOrerView, "field 'serveBottomView'");
    view = finder.findRequiredView(source, R.id.fl_content, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.fl_content, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.serTitleLayout, "field 'serTitleLayout'");
    target.serTitleLayout = finder.castView(view, R.id.serTitleLayout, "field 'serTitleLayout'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.serveBottomView = null;
    target.contentView = null;
    target.serTitleLayout = null;
  }
}
