/*
 * Binds the comment-detail screen's views into the activity's fields and wires its three click
 * handlers. bind first lets the base binder attach the inherited views. It then takes each id in
 * turn, looks up the required view and casts it to the field's declared type; the quoted
 * description is what the finder reports if a view is missing or has the wrong type. Two of the
 * bound views, plus the txtCopy view, also get listeners that forward taps to the activity. unbind
 * nulls the same set of fields once the activity no longer needs them.
 */
package com.zallalio.ayb.view.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;

public class CommentDetailActivity$$ViewBinder<T extends CommentDetailActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first, so the views declared by BaseActivity are in place before
        // this screen's own.
        super.bind(finder, target, source);

        // The single local is reused for every lookup, and each assignment overwrites the one
        // before it.
        View view;
        // findRequiredView fails with the given description if the id is absent from the source,
        // rather than leaving the field null.
        view = finder.findRequiredView(source, R.id.txtName, "field 'txtName'");
        target.txtName = finder.castView(view, R.id.txtName, "field 'txtName'");
        view = finder.findRequiredView(source, R.id.txtPhone, "field 'txtPhone'");
        target.txtPhone = finder.castView(view, R.id.txtPhone, "field 'txtPhone'");
        view = finder.findRequiredView(source, R.id.txtAddress, "field 'txtAddress'");
        target.txtAddress = finder.castView(view, R.id.txtAddress, "field 'txtAddress'");
        view = finder.findRequiredView(source, R.id.txtOrderCode, "field 'txtOrderCode'");
        target.txtOrderCode = finder.castView(view, R.id.txtOrderCode, "field 'txtOrderCode'");
        view = finder.findRequiredView(source, R.id.txtOrderTime, "field 'txtOrderTime'");
        target.txtOrderTime = finder.castView(view, R.id.txtOrderTime, "field 'txtOrderTime'");
        view = finder.findRequiredView(source, R.id.txtServiceTime, "field 'txtServiceTime'");
        target.txtServiceTime = finder.castView(view, R.id.txtServiceTime, "field 'txtServiceTime'");
        view = finder.findRequiredView(source, R.id.txtServiceHero, "field 'txtServiceHero'");
        target.txtServiceHero = finder.castView(view, R.id.txtServiceHero, "field 'txtServiceHero'");
        view = finder.findRequiredView(source, R.id.txtCommentTime, "field 'txtCommentTime'");
        target.txtCommentTime = finder.castView(view, R.id.txtCommentTime, "field 'txtCommentTime'");
        view = finder.findRequiredView(source, R.id.txtGrade, "field 'txtGrade'");
        target.txtGrade = finder.castView(view, R.id.txtGrade, "field 'txtGrade'");
        view = finder.findRequiredView(source, R.id.txtCommentContent, "field 'txtCommentContent'");
        target.txtCommentContent = finder.castView(view, R.id.txtCommentContent, "field 'txtCommentContent'");
        view = finder.findRequiredView(source, R.id.sgvCommentPic, "field 'sgvCommentPic'");
        target.sgvCommentPic = finder.castView(view, R.id.sgvCommentPic, "field 'sgvCommentPic'");
        view = finder.findRequiredView(source, R.id.txtCommentAnswer, "field 'txtCommentAnswer'");
        target.txtCommentAnswer = finder.castView(view, R.id.txtCommentAnswer, "field 'txtCommentAnswer'");
        view = finder.findRequiredView(source, R.id.llCommentAnswer, "field 'llCommentAnswer'");
        target.llCommentAnswer = finder.castView(view, R.id.llCommentAnswer, "field 'llCommentAnswer'");
        view = finder.findRequiredView(source, R.id.llCommentModule, "field 'llCommentModule'");
        target.llCommentModule = finder.castView(view, R.id.llCommentModule, "field 'llCommentModule'");
        // The description names both the field and the click method because this one view serves
        // as each.
        view = finder.findRequiredView(source, R.id.cvSvcName, "field 'cvSvcName' and method 'showOrderDetailActivity'");
        target.cvSvcName = finder.castView(view, R.id.cvSvcName, "field 'cvSvcName'");
        // ButterKnife's debouncing listener collapses rapid repeated taps, so
        // showOrderDetailActivity is not started twice by one burst of clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showOrderDetailActivity();
            }
        });
        view = finder.findRequiredView(source, R.id.txtRewardTitle, "field 'txtRewardTitle'");
        target.txtRewardTitle = finder.castView(view, R.id.txtRewardTitle, "field 'txtRewardTitle'");
        view = finder.findRequiredView(source, R.id.txtReward, "field 'txtReward'");
        target.txtReward = finder.castView(view, R.id.txtReward, "field 'txtReward'");
        // llReward is both bound to a field and, like cvSvcName, given a click listener.
        view = finder.findRequiredView(source, R.id.llReward, "field 'llReward' and method 'showRewardActivity'");
        target.llReward = finder.castView(view, R.id.llReward, "field 'llReward'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showRewardActivity();
            }
        });
        // txtCopy has no field on the activity; it is looked up only so that a listener can be
        // attached to it.
        view = finder.findRequiredView(source, R.id.txtCopy, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // A tap on txtCopy reaches the activity as onViewClicked, which asks the presenter
                // to copy the order id.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The base binder clears its inherited fields before this binder clears its own.
        super.unbind(target);

        // Each field bound above is set back to null, so the activity holds no view references
        // after unbinding.
        target.txtName = null;
        target.txtPhone = null;
        target.txtAddress = null;
        target.txtOrderCode = null;
        target.txtOrderTime = null;
        target.txtServiceTime = null;
        target.txtServiceHero = null;
        target.txtCommentTime = null;
        target.txtGrade = null;
        target.txtCommentContent = null;
        target.sgvCommentPic = null;
        target.txtCommentAnswer = null;
        target.llCommentAnswer = null;
        target.llCommentModule = null;
        target.cvSvcName = null;
        target.txtRewardTitle = null;
        target.txtReward = null;
        target.llReward = null;
    }
}
