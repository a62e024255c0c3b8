/*
 * Holds typed references to the two BridgeWebView instances of the main layout, magicView and
 * webView, under a ConstraintLayout root. inflate builds R.layout.activity_main and hands it to
 * bind, which finds both views by id and throws, naming the first id it cannot find.
 */
package com.zallalio.ayb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallalio.ayb.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BridgeWebView magicView;

    @NonNull
    public final BridgeWebView webView;

    private ActivityMainBinding(@NonNull ConstraintLayout rootView,
            @NonNull BridgeWebView magicView, @NonNull BridgeWebView webView) {
        this.rootView = rootView;
        this.magicView = magicView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so attachToParent takes effect only through the addView call
        // below. A true flag with a null parent throws there.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in the order magicView, then webView, so if both are absent the error names
        // magicView.
        missingId: {
            id = R.id.magicView;
            BridgeWebView magicView = ViewBindings.findChildViewById(rootView, id);
            if (magicView == null) {
                break missingId;
            }

            id = R.id.webView;
            BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout without a check, and a different root type
            // throws ClassCastException.
            return new ActivityMainBinding((ConstraintLayout) rootView, magicView, webView);
        }
        // id still holds the id whose lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
