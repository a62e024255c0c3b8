/*
 * Connects the remark layout to ZhengzhiRemarkActivity. bind stores the remark input and the OK
 * view, and routes a debounced click on OK to onClick(). unbind clears both fields after the base
 * class's unbind.
 */
package com.zallalio.ayb.view.activity.zengzhi;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;

public class ZhengzhiRemarkActivity$$ViewBinder<T extends ZhengzhiRemarkActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // et_remark is required even though it has no listener, because getRemark and setRemark
        // read and write it directly.
        target.etRemark = finder.castView((View) finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'"), R.id.et_remark, "field 'etRemark'");
        // The OK view serves as both a field and a click target, so it is looked up once and
        // reused.
        view = (View) finder.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onClick'");
        target.btnOk = finder.castView(view, R.id.btnOk, "field 'btnOk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.etRemark = null;
        target.btnOk = null;
    }
}
