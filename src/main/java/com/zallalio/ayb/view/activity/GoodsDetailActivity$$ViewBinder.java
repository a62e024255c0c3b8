/*
 * Wires GoodsDetailActivity's view fields and click handlers to its layout and clears them again.
 * bind lets the superclass binder run first, then looks up each view by id, casts it to the
 * field's type and stores it on the target; the submit button and the back-to-top button also get
 * click listeners that call the activity's showMallSubmitActivity and scrollTop. unbind reverses
 * this by nulling the same six fields after the superclass has cleared its own.
 */
package com.zallalio.ayb.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;
import com.zallalio.ayb.widget.SelectInputView;
import com.zallalio.ayb.widget.TitleView;

public class GoodsDetailActivity$$ViewBinder<T extends GoodsDetailActivity> extends BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the given description when the id is absent from the layout,
        // so each of these views must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.rv_goods_detial, "field 'rvGoodsDetial'");
        target.rvGoodsDetial = finder.castView(view, R.id.rv_goods_detial, "field 'rvGoodsDetial'");
        view = finder.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'");
        target.titleLayout = finder.castView(view, R.id.titleLayout, "field 'titleLayout'");
        view = finder.findRequiredView(source, R.id.selectInputView, "field 'selectInputView'");
        target.selectInputView = finder.castView(view, R.id.selectInputView, "field 'selectInputView'");
        view = finder.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'showMallSubmitActivity'");
        target.tvButton = finder.castView(view, R.id.tv_button, "field 'tvButton'");
        // The debouncing listener drops a second click that arrives before the first one has been
        // handled, so a quick double tap calls the target method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showMallSubmitActivity();
            }
        });

        view = finder.findRequiredView(source, R.id.btn_top, "field 'btnTop' and method 'scrollTop'");
        target.btnTop = finder.castView(view, R.id.btn_top, "field 'btnTop'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.scrollTop();
            }
        });
        view = finder.findRequiredView(source, R.id.bottomLayout, "field 'bottomLayout'");
        target.bottomLayout = finder.castView(view, R.id.bottomLayout, "field 'bottomLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields keeps the detached views from staying reachable through the activity.
        super.unbind(target);
        target.rvGoodsDetial = null;
        target.titleLayout = null;
        target.selectInputView = null;
        target.tvButton = null;
        target.btnTop = null;
        target.bottomLayout = null;
    }
}
