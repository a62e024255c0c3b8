/*
 * Holds typed references to the views of the app upgrade layout: two buttons, a progress bar and
 * four text views under a ConstraintLayout root. inflate builds R.layout.activity_app_upgrade and
 * passes it to bind. bind looks up each child by id in turn and throws on the first one that is
 * missing, so a binding exists only when every view was found.
 */
package com.zallalio.ayb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallalio.ayb.R;

public final class ActivityAppUpgradeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnIgnore;

    @NonNull
    public final Button btnUpgrade;

    /**
     * Not looked up by id: bind sets clMain to the root view itself, so clMain and getRoot()
     * return the same object.
     */
    @NonNull
    public final ConstraintLayout clMain;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvCurVersion;

    @NonNull
    public final TextView tvNewVersion;

    @NonNull
    public final TextView tvTitle;

    private ActivityAppUpgradeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnIgnore,
            @NonNull Button btnUpgrade, @NonNull ConstraintLayout clMain,
            @NonNull ProgressBar progressBar, @NonNull TextView tvContent,
            @NonNull TextView tvCurVersion, @NonNull TextView tvNewVersion,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnIgnore = btnIgnore;
        this.btnUpgrade = btnUpgrade;
        this.clMain = clMain;
        this.progressBar = progressBar;
        this.tvContent = tvContent;
        this.tvCurVersion = tvCurVersion;
        this.tvNewVersion = tvNewVersion;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAppUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root receives no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppUpgradeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false, so the parent only supplies layout params,
        // and attaching is done explicitly below.
        View root = inflater.inflate(R.layout.activity_app_upgrade, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAppUpgradeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id always holds the id being searched, so after a break it names the view that was not
        // found. The return inside this block is reached only when every lookup succeeded.
        missingId: {
            id = R.id.btnIgnore;
            Button btnIgnore = ViewBindings.findChildViewById(rootView, id);
            if (btnIgnore == null) {
                break missingId;
            }

            id = R.id.btnUpgrade;
            Button btnUpgrade = ViewBindings.findChildViewById(rootView, id);
            if (btnUpgrade == null) {
                break missingId;
            }

            // The root itself is cast to ConstraintLayout, so a layout whose root is another type
            // fails here with ClassCastException.
            ConstraintLayout clMain = (ConstraintLayout) rootView;

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvCurVersion;
            TextView tvCurVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvCurVersion == null) {
                break missingId;
            }

            id = R.id.tvNewVersion;
            TextView tvNewVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvNewVersion == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ActivityAppUpgradeBinding((ConstraintLayout) rootView, btnIgnore,
                    btnUpgrade, clMain, progressBar, tvContent, tvCurVersion, tvNewVersion,
                    tvTitle);
        }
        // Converts the numeric id into its resource name, so a missing progress bar is reported as
        // com.zallalio.ayb:id/progressBar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
