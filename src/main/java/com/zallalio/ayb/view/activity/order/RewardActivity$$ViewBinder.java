/*
 * Wires RewardActivity's layout to its fields and click handler. bind looks up each view by id in
 * source, casts it to the field's type and stores it on target. For the five clickable ids it also
 * attaches a debouncing listener that hands the clicked view to target.onViewClicked. The base
 * binder runs first in both bind and unbind, so its own views are handled before these. unbind
 * reverses bind by nulling the twelve fields, and the listeners stay on the views.
 */
package com.zallalio.ayb.view.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;

public class RewardActivity$$ViewBinder<T extends RewardActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails when the id is absent from source, and the quoted text names the
        // field and method in that failure, so a layout missing any of these ids cannot bind.
        view = finder.findRequiredView(source, R.id.cvSvcName, "field 'cvSvcName' and method 'onViewClicked'");
        target.cvSvcName = finder.castView(view, R.id.cvSvcName, "field 'cvSvcName'");
        // Repeat taps are filtered both here and by the one-second check in onViewClicked; this
        // listener only forwards the view so the activity can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtOrderID = finder.castView(finder.findRequiredView(source, R.id.txtOrderID, "field 'txtOrderID'"), R.id.txtOrderID, "field 'txtOrderID'");
        target.txtTime = finder.castView(finder.findRequiredView(source, R.id.txtTime, "field 'txtTime'"), R.id.txtTime, "field 'txtTime'");
        target.txtAddress = finder.castView(finder.findRequiredView(source, R.id.txtAddress, "field 'txtAddress'"), R.id.txtAddress, "field 'txtAddress'");
        target.txtHero = finder.castView(finder.findRequiredView(source, R.id.txtHero, "field 'txtHero'"), R.id.txtHero, "field 'txtHero'");
        target.seekBar = finder.castView(finder.findRequiredView(source, R.id.seekBar, "field 'seekBar'"), R.id.seekBar, "field 'seekBar'");
        target.editMsg = finder.castView(finder.findRequiredView(source, R.id.editMsg, "field 'editMsg'"), R.id.editMsg, "field 'editMsg'");
        view = finder.findRequiredView(source, R.id.tvReward, "field 'tvReward' and method 'onViewClicked'");
        target.tvReward = finder.castView(view, R.id.tvReward, "field 'tvReward'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.txtNotReward, "field 'txtNotReward' and method 'onViewClicked'");
        target.txtNotReward = finder.castView(view, R.id.txtNotReward, "field 'txtNotReward'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llReward = finder.castView(finder.findRequiredView(source, R.id.llReward, "field 'llReward'"), R.id.llReward, "field 'llReward'");
        target.rlSuccess = finder.castView(finder.findRequiredView(source, R.id.rlSuccess, "field 'rlSuccess'"), R.id.rlSuccess, "field 'rlSuccess'");
        target.txtThanks = finder.castView(finder.findRequiredView(source, R.id.txtThanks, "field 'txtThanks'"), R.id.txtThanks, "field 'txtThanks'");

        // tvBack and tvRewardAgain get a listener but no field, which is why unbind has nothing to
        // clear for them.
        view = finder.findRequiredView(source, R.id.tvBack, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvRewardAgain, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * After this runs, the activity's view fields are null, so any of its methods that touch them
     * must not be called again.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.cvSvcName = null;
        target.txtOrderID = null;
        target.txtTime = null;
        target.txtAddress = null;
        target.txtHero = null;
        target.seekBar = null;
        target.editMsg = null;
        target.tvReward = null;
        target.txtNotReward = null;
        target.llReward = null;
        target.rlSuccess = null;
        target.txtThanks = null;

    }
}
