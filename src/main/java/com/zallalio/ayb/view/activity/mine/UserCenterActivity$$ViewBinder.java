/*
 * Wires the four profile cells of UserCenterActivity. bind runs the base binder first, then looks
 * up each cell by id in the source, stores it in the activity's field and attaches a click
 * listener that forwards to the matching click method. unbind clears the same fields after the
 * base unbind.
 */
package com.zallalio.ayb.view.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;
import com.zallalio.ayb.widget.UserCellView;

public class UserCenterActivity$$ViewBinder<T extends UserCenterActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the layout lacks this id, and the quoted description names the
    // field and method in that error.
    view = finder.findRequiredView(source, R.id.ucvHeader, "field 'ucvHeader' and method 'clickHeader'");
    target.ucvHeader = finder.castView(view, R.id.ucvHeader, "field 'ucvHeader'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled, so a quick double tap calls clickHeader once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickHeader();
      }
    });
    view = finder.findRequiredView(source, R.id.ucvName, "field 'ucvName' and method 'clickName'");
    target.ucvName = finder.castView(view, R.id.ucvName, "field 'ucvName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickName();
      }
    });
    view = finder.findRequiredView(source, R.id.ucvSex, "field 'ucvSex' and method 'clickSex'");
    target.ucvSex = finder.castView(view, R.id.ucvSex, "field 'ucvSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSex();
      }
    });
    view = finder.findRequiredView(source, R.id.ucvRemark, "field 'ucvRemark' and method 'clickRemark'");
    target.ucvRemark = finder.castView(view, R.id.ucvRemark, "field 'ucvRemark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickRemark();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing the fields lets the activity stop holding its views once it is unbound.
    target.ucvHeader = null;
    target.ucvName = null;
    target.ucvSex = null;
    target.ucvRemark = null;
  }
}
