/*
 * Holds typed references to the views of the no-network layout: a settings button, an image and
 * five text views under a ConstraintLayout root. inflate builds R.layout.activity_no_network and
 * passes it to bind. bind resolves the seven children by id in a fixed order and throws at the
 * first missing one, naming it.
 */
package com.zallalio.ayb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallalio.ayb.R;

public final class ActivityNoNetworkBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Looked up under R.id.btn_setting, so renaming that id in the layout means changing the
     * lookup in bind.
     */
    @NonNull
    public final Button btnSetting;

    @NonNull
    public final ImageView imageNoNetwork;

    @NonNull
    public final TextView textViewTitle;

    @NonNull
    public final TextView tvContent1;

    @NonNull
    public final TextView tvContent2;

    @NonNull
    public final TextView tvSubTitle1;

    @NonNull
    public final TextView tvSubTitle2;

    /**
     * Private, so instances come only from bind, which reaches this constructor only after every
     * lookup returned a view.
     */
    private ActivityNoNetworkBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSetting,
            @NonNull ImageView imageNoNetwork, @NonNull TextView textViewTitle,
            @NonNull TextView tvContent1, @NonNull TextView tvContent2,
            @NonNull TextView tvSubTitle1, @NonNull TextView tvSubTitle2) {
        this.rootView = rootView;
        this.btnSetting = btnSetting;
        this.imageNoNetwork = imageNoNetwork;
        this.textViewTitle = textViewTitle;
        this.tvContent1 = tvContent1;
        this.tvContent2 = tvContent2;
        this.tvSubTitle1 = tvSubTitle1;
        this.tvSubTitle2 = tvSubTitle2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNoNetworkBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so nothing is attached and the root receives no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNoNetworkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by addView below, not by the inflater. A null parent with true
        // throws there.
        View root = inflater.inflate(R.layout.activity_no_network, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNoNetworkBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Any missing view jumps out of this block, and id then names it for the exception below.
        // If textViewTitle is absent, for instance, the button and image are found first and the
        // error reports textViewTitle.
        missingId: {
            id = R.id.btn_setting;
            Button btnSetting = ViewBindings.findChildViewById(rootView, id);
            if (btnSetting == null) {
                break missingId;
            }

            id = R.id.imageNoNetwork;
            ImageView imageNoNetwork = ViewBindings.findChildViewById(rootView, id);
            if (imageNoNetwork == null) {
                break missingId;
            }

            id = R.id.textViewTitle;
            TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            id = R.id.tvContent1;
            TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
            if (tvContent1 == null) {
                break missingId;
            }

            id = R.id.tvContent2;
            TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
            if (tvContent2 == null) {
                break missingId;
            }

            id = R.id.tvSubTitle1;
            TextView tvSubTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle1 == null) {
                break missingId;
            }

            id = R.id.tvSubTitle2;
            TextView tvSubTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle2 == null) {
                break missingId;
            }

            // Root cast to ConstraintLayout without a check, so a different root type throws
            // ClassCastException.
            return new ActivityNoNetworkBinding((ConstraintLayout) rootView, btnSetting,
                    imageNoNetwork, textViewTitle, tvContent1, tvContent2, tvSubTitle1,
                    tvSubTitle2);
        }
        // getResourceName turns the failing id into a readable name such as
        // com.zallalio.ayb:id/tvContent2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
