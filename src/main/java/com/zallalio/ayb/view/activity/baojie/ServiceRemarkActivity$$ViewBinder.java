/*
 * Connects the remark screen's layout to ServiceRemarkActivity. After the parent binder runs, six
 * views are found by id, cast to their field types and stored. The submit view gets a debounced
 * click listener that calls submit(). Any missing id makes bind fail at once. unbind nulls those
 * six fields but leaves the listener attached.
 */
package com.zallalio.ayb.view.activity.baojie;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;
import com.zallalio.ayb.widget.SGridView;

public class ServiceRemarkActivity$$ViewBinder<T extends ServiceRemarkActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.etRemark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.etRemark, "field 'etRemark'");
    view = finder.findRequiredView(source, R.id.sgKeyPoint, "field 'sgKeyPoint'");
    target.sgKeyPoint = finder.castView(view, R.id.sgKeyPoint, "field 'sgKeyPoint'");
    view = finder.findRequiredView(source, R.id.llKeyPoint, "field 'llKeyPoint'");
    target.llKeyPoint = finder.castView(view, R.id.llKeyPoint, "field 'llKeyPoint'");
    view = finder.findRequiredView(source, R.id.sgRemind, "field 'sgRemind'");
    target.sgRemind = finder.castView(view, R.id.sgRemind, "field 'sgRemind'");
    view = finder.findRequiredView(source, R.id.llRemind, "field 'llRemind'");
    target.llRemind = finder.castView(view, R.id.llRemind, "field 'llRemind'");
    view = finder.findRequiredView(source, R.id.txtInputLength, "field 'txtInputLength'");
    target.txtInputLength = finder.castView(view, R.id.txtInputLength, "field 'txtInputLength'");
    // submit has only a handler and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.submit, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.etRemark = null;
    target.sgKeyPoint = null;
    target.llKeyPoint = null;
    target.sgRemind = null;
    target.llRemind = null;
    target.txtInputLength = null;
  }
}
