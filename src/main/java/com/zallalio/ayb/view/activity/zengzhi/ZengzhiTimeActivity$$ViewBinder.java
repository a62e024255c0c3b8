/*
 * Connects the service time picker layout to ZengzhiTimeActivity. bind stores the date list, time
 * grid, submit button and data layout on the activity. It routes a tap on a date item to
 * onItemClickDate with the item's position, and a click on submit to submit(). unbind clears those
 * four fields.
 */
package com.zallalio.ayb.view.activity.zengzhi;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;
import com.zallalio.ayb.widget.HListView;
import com.zallalio.ayb.widget.SGridView;
import com.zallalio.ayb.widget.SubmitButton;

public class ZengzhiTimeActivity$$ViewBinder<T extends ZengzhiTimeActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = (View) finder.findRequiredView(source, R.id.lvDate, "field 'lvDate' and method 'onItemClickDate'");
        target.lvDate = finder.castView(view, R.id.lvDate, "field 'lvDate'");
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                target.onItemClickDate(position);
            }
        });
        // gvTime and dataLayout get fields but no listeners. The presenter drives them through the
        // activity's setters.
        target.gvTime = finder.castView((View) finder.findRequiredView(source, R.id.gvTime, "field 'gvTime'"), R.id.gvTime, "field 'gvTime'");
        view = (View) finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
        target.submit = finder.castView(view, R.id.submit, "field 'submit'");
        // Only the submit button is debounced. Date taps go through the plain item listener, so
        // every tap reaches the presenter.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.submit();
            }
        });
        // dataLayout is stored as a plain View, so no cast is needed.
        target.dataLayout = (View) finder.findRequiredView(source, R.id.dataLayout, "field 'dataLayout'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.lvDate = null;
        target.gvTime = null;
        target.submit = null;
        target.dataLayout = null;
    }
}
