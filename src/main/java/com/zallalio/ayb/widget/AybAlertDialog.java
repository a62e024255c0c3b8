/*
 * Builder-style wrapper around a themed Dialog with an optional title, scrollable content and up
 * to two buttons. The constructor only captures the default display; build inflates the layout,
 * creates the dialog and binds the views. build must therefore run before any setter or show,
 * since they use those views. Setters return this for chaining, and show recentres a lone button
 * before displaying.
 */
package com.zallalio.ayb.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zallalio.ayb.R;

/**
 * 全局对话框
 * 默认标题可无
 */
public class AybAlertDialog {
    @Bind(R.id.txtTitle)
    TextView        txtTitle;
    @Bind(R.id.txtContent)
    TextView        txtContent;
    @Bind(R.id.txtCancel)
    TextView        txtCancel;
    @Bind(R.id.txtConfirm)
    TextView        txtConfirm;
    @Bind(R.id.llBg)
    LinearLayout    llBg;


    private Context context;
    private Dialog  dialog;
    private Display display;


    /**
     * The display is read here so build can size the dialog box from the screen width.
     */
    public AybAlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public AybAlertDialog build() {
        View view = LayoutInflater.from(context)
                                  .inflate(R.layout.widget_aybdialog, null);
        dialog = new Dialog(context, R.style.AybDialogTheme);
        dialog.setContentView(view);
        ButterKnife.bind(this, dialog);
        // The background panel gets 85% of the display width and wraps its height, e.g. 918 px on
        // a display 1080 px wide.
        llBg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85),
                                                          ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public AybAlertDialog setTitle(String title) {
        return setTitle(-1, title);
    }

    /**
     * A textSize of 0 or less keeps the current size. An empty or null title leaves the view's
     * visibility and text as they were, so the title shows only after a non-empty call.
     */
    public AybAlertDialog setTitle(int textSize, String title) {
        if (!TextUtils.isEmpty(title)) {
            txtTitle.setVisibility(View.VISIBLE);
            txtTitle.setText(title);
            txtTitle.getPaint()
                    .setFakeBoldText(true);
        }

        if (textSize > 0) {
            txtTitle.setTextSize(textSize);
        }
        return this;
    }

    public AybAlertDialog setContent(String content) {
        return setContent(-1, content);
    }

    /**
     * Same rules as setTitle; the scrolling movement method lets long text scroll inside the view.
     */
    public AybAlertDialog setContent(int textSize, String content) {
        if (!TextUtils.isEmpty(content)) {
            txtContent.setVisibility(View.VISIBLE);
            txtContent.setText(content);
            txtContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        }
        if (textSize > 0) {
            txtContent.setTextSize(textSize);
        }
        return this;
    }

    public AybAlertDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    /**
     * Nothing changes for an empty label, so that button keeps its earlier state. The wrapper runs
     * the caller's listener, which may be null, and then always dismisses the dialog.
     */
    public AybAlertDialog setConfirmButton(String txt, final View.OnClickListener listener) {
        if (!TextUtils.isEmpty(txt)) {
            txtConfirm.setText(txt);
            txtConfirm.setVisibility(View.VISIBLE);
            txtConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onClick(view);
                    }
                    dialog.dismiss();
                }
            });
        }
        return this;
    }

    public AybAlertDialog setCancelButton(String txt, final View.OnClickListener listener) {
        if (!TextUtils.isEmpty(txt)) {
            txtCancel.setText(txt);
            txtCancel.setVisibility(View.VISIBLE);
            txtCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onClick(view);
                    }
                    dialog.dismiss();
                }
            });
        }
        return this;
    }

    @SuppressLint("NewApi")
    public void show() {
        // With the cancel button hidden, the confirm button drops its right alignment and is
        // centred instead; the mirrored block below does the same for cancel. removeRule needs API
        // 17, hence the lint suppression.
        if (txtCancel.getVisibility() == View.GONE) {
            ((RelativeLayout.LayoutParams) txtConfirm.getLayoutParams()).removeRule
                    (RelativeLayout.ALIGN_PARENT_RIGHT);
            ((RelativeLayout.LayoutParams) txtConfirm.getLayoutParams()).addRule
                    (RelativeLayout.CENTER_IN_PARENT);
            txtConfirm.requestLayout();
        }
        if (txtConfirm.getVisibility() == View.GONE) {
            ((RelativeLayout.LayoutParams) txtCancel.getLayoutParams()).removeRule
                    (RelativeLayout.ALIGN_PARENT_LEFT);
            ((RelativeLayout.LayoutParams) txtCancel.getLayoutParams()).addRule
                    (RelativeLayout.CENTER_IN_PARENT);
            txtCancel.requestLayout();
        }

        dialog.show();

    }
}
