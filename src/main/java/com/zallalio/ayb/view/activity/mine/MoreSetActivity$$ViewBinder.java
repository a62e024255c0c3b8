/*
 * Connects MoreSetActivity's views and click handlers using ButterKnife. bind runs the parent
 * binder first, then looks up each view by resource id in source, stores it on the target's field,
 * and attaches a debouncing listener that calls the matching target method. unbind also runs the
 * parent first, then nulls the same fields. The cvClear, cvAboutUs and cvWelcomePager rows get a
 * listener but no field, so unbind has nothing of theirs to clear.
 */
package com.zallalio.ayb.view.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;
import com.zallalio.ayb.widget.CellView;

/**
 * The type bound T must be MoreSetActivity or a subclass so the binder can write that activity's
 * package-visible fields and call its handlers.
 */
public class MoreSetActivity$$ViewBinder<T extends MoreSetActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the quoted description if the id is absent from source, so
        // every id here must exist in the layout.
        target.topLine = finder.findRequiredView(source, R.id.topLine, "field 'topLine'");
        target.bottomLine = finder.findRequiredView(source, R.id.bottomLine, "field 'bottomLine'");
        // logout is stored as a plain View with no castView, because the field is declared as
        // View.
        view = finder.findRequiredView(source, R.id.logout, "field 'logout' and method 'logout'");
        target.logout = view;
        // DebouncingOnClickListener drops further clicks that arrive in quick succession, so a
        // double tap reaches logout() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.logout();
            }
        });
        view = finder.findRequiredView(source, R.id.cvVersion, "field 'cvVersion' and method 'version'");
        // castView checks that the found view is a CellView to match the field type, and uses the
        // description in its error if not.
        target.cvVersion = finder.castView(view, R.id.cvVersion, "field 'cvVersion'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.version();
            }
        });
        view = finder.findRequiredView(source, R.id.cvCallService, "field 'cvCallService' and method 'callService'");
        target.cvCallService = finder.castView(view, R.id.cvCallService, "field 'cvCallService'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                // castParam turns the clicked view p0 into a CellView for argument 0 of
                // callService; the names and indexes only feed its error message.
                target.callService(finder.<CellView>castParam(p0, "doClick", 0, "callService", 0));
            }
        });
        view = finder.findRequiredView(source, R.id.cvAccount, "field 'cvAccount' and method 'account'");
        target.cvAccount = finder.castView(view, R.id.cvAccount, "field 'cvAccount'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.account();
            }
        });
        view = finder.findRequiredView(source, R.id.cvPersonalInfo, "field 'cvPersonalInfo' and method 'personalInfo'");
        target.cvPersonalInfo = finder.castView(view, R.id.cvPersonalInfo, "field 'cvPersonalInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.personalInfo();
            }
        });
        view = finder.findRequiredView(source, R.id.cvFaq, "field 'cvFaq' and method 'faq'");
        target.cvFaq = finder.castView(view, R.id.cvFaq, "field 'cvFaq'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                // faq receives the clicked cell itself, and the activity reads that cell's title
                // text.
                target.faq(finder.<CellView>castParam(p0, "doClick", 0, "faq", 0));
            }
        });
        view = finder.findRequiredView(source, R.id.cvFeedback, "field 'cvFeedback' and method 'feedback'");
        target.cvFeedback = finder.castView(view, R.id.cvFeedback, "field 'cvFeedback'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.feedback();
            }
        });
        // Only a listener is set here, because the activity has no field for this row; the same
        // holds for the next two rows.
        view = finder.findRequiredView(source, R.id.cvClear, "method 'clearCache'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clearCache();
            }
        });
        view = finder.findRequiredView(source, R.id.cvAboutUs, "method 'aboutUs'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.aboutUs();
            }
        });
        view = finder.findRequiredView(source, R.id.cvWelcomePager, "method 'goWelcomePager'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.goWelcomePager();
            }
        });
    }

    /**
     * Clears only the fields assigned in bind, so the activity does not keep views after its
     * layout is released.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.topLine = null;
        target.bottomLine = null;
        target.logout = null;
        target.cvVersion = null;
        target.cvCallService = null;
        target.cvAccount = null;
        target.cvPersonalInfo = null;
        target.cvFaq = null;
        target.cvFeedback = null;
    }
}
