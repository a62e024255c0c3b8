/*
 * Holds typed references to the privacy policy layout: a button row, enter and exit buttons and
 * three text views under a LinearLayout root. inflate builds R.layout.activity_privacy_policy and
 * passes it to bind. bind resolves the six views by id in order and throws at the first missing
 * one, naming it.
 */
package com.zallalio.ayb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallalio.ayb.R;

public final class ActivityPrivacyPolicyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Keeps the leading capital of its layout id, because bind looks it up under R.id.BtnView.
     */
    @NonNull
    public final LinearLayout BtnView;

    @NonNull
    public final Button btnEnter;

    @NonNull
    public final Button btnExit;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView tvContent;

    /**
     * Reachable only through bind, after every lookup has succeeded.
     */
    private ActivityPrivacyPolicyBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout BtnView, @NonNull Button btnEnter, @NonNull Button btnExit,
            @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.BtnView = BtnView;
        this.btnEnter = btnEnter;
        this.btnExit = btnExit;
        this.textView = textView;
        this.textView2 = textView2;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attaches nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so that the explicit addView below decides
        // attachment. Passing true with a null parent throws there.
        View root = inflater.inflate(R.layout.activity_privacy_policy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPrivacyPolicyBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookup order is BtnView, btn_enter, btn_exit, textView, textView2, tv_content. id always
        // holds the one being tried, so when btn_exit is missing, for example, the exception names
        // btn_exit.
        missingId: {
            id = R.id.BtnView;
            LinearLayout BtnView = ViewBindings.findChildViewById(rootView, id);
            if (BtnView == null) {
                break missingId;
            }

            id = R.id.btn_enter;
            Button btnEnter = ViewBindings.findChildViewById(rootView, id);
            if (btnEnter == null) {
                break missingId;
            }

            id = R.id.btn_exit;
            Button btnExit = ViewBindings.findChildViewById(rootView, id);
            if (btnExit == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // Root cast to LinearLayout without a check, so another root type throws
            // ClassCastException.
            return new ActivityPrivacyPolicyBinding((LinearLayout) rootView, BtnView, btnEnter,
                    btnExit, textView, textView2, tvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
