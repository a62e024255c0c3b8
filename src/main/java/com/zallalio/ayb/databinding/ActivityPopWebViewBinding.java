/*
 * Holds typed references to the pop-up web page layout: a back control, a title and a
 * BridgeWebView under a LinearLayout root. inflate builds R.layout.activity_pop_web_view and hands
 * it to bind, which looks up the three views by id in order and throws, naming the first that is
 * missing.
 */
package com.zallalio.ayb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallalio.ayb.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public final class ActivityPopWebViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * btnBack is typed as a TextView, not a Button, so any click handling is attached to a plain
     * text view.
     */
    @NonNull
    public final TextView btnBack;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final BridgeWebView webView;

    private ActivityPopWebViewBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
            @NonNull TextView tvTitle, @NonNull BridgeWebView webView) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.tvTitle = tvTitle;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPopWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPopWebViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching. The flag is applied by addView below, which throws if parent
        // is null while attachToParent is true.
        View root = inflater.inflate(R.layout.activity_pop_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPopWebViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // With btn_back present but tv_title absent, the block is left at the second lookup and
        // the error names tv_title.
        missingId: {
            id = R.id.btn_back;
            TextView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.webView;
            BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Root cast to LinearLayout without a check, so another root type throws
            // ClassCastException.
            return new ActivityPopWebViewBinding((LinearLayout) rootView, btnBack, tvTitle,
                    webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
