/*
 * Shows a new-version prompt built from a VersionUpdateEntity and passes button taps to an
 * OnUpdateListener. Neither button closes the dialog, so the caller decides what happens next. The
 * Dialog and its views are built on the first showDialog and reused; release dismisses and drops
 * it, and a later showDialog builds a fresh one. During a download the caller calls
 * onDownloadStart, updateProgress and onDownloadEnd, which swap the button row for the progress
 * bar and back, and each of them does nothing while no dialog exists.
 */
package com.zallalio.ayb.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zallalio.ayb.model.bean.VersionUpdateEntity;

/**
 * 版本更新对话框
 * <p/>
 * The new version's title and notes with "update" and "later" buttons; a forced update
 * (updateType "1") has no "later". While the package downloads, the buttons give way to a
 * progress bar.
 */
public class UpdateDialog {

    /**
     * Any other updateType, null included, keeps the "later" button.
     */
    private static final String UPDATE_TYPE_FORCE = "1";

    private final Context context;
    private final VersionUpdateEntity entity;
    private final OnUpdateListener listener;
    /**
     * Null before the first showDialog and after release; the progress methods check it before
     * touching the views below.
     */
    private Dialog dialog;
    private LinearLayout buttonLayout;
    private TextView confirmButton;
    private LinearLayout progressLayout;
    private ProgressBar progressBar;
    private TextView progressText;

    public UpdateDialog(Context context, VersionUpdateEntity entity, OnUpdateListener listener) {
        this.context = context;
        this.entity = entity;
        this.listener = listener;
    }

    public void showDialog() {
        // The dialog is built even when the check below then skips showing it.
        if (dialog == null) {
            dialog = build();
        }
        // A finishing Activity is skipped, because showing a window for it can throw a
        // BadTokenException.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog.show();
        if (dialog.getWindow() != null) {
            // 85% of the screen width, applied after show; a 1080 px wide screen gives 918 px.
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f);
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private Dialog build() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only the buttons close it.
        dialog.setCancelable(false);
        // Together with the line above, neither the back key nor a tap outside closes the dialog.
        dialog.setCanceledOnTouchOutside(false);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = dp(20);
        root.setPadding(padding, padding, padding, dp(12));

        TextView titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        // An empty title falls back to a fixed prefix plus the version number, which itself may be
        // blank.
        titleView.setText(TextUtils.isEmpty(entity.getTitle()) ? "发现新版本" + nonNull(entity.getLastVersionNO()) : entity.getTitle());
        root.addView(titleView);

        TextView contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        contentView.setTextColor(0xFF666666);
        contentView.setPadding(0, dp(12), 0, dp(12));
        // Long notes stop at 10 lines and scroll inside the text view.
        contentView.setMaxLines(10);
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        contentView.setText(nonNull(entity.getContent()));
        root.addView(contentView);

        buttonLayout = new LinearLayout(context);
        buttonLayout.setGravity(Gravity.END);
        // A forced update leaves confirm as the only button in the row.
        if (!UPDATE_TYPE_FORCE.equals(entity.getUpdateType())) {
            TextView cancelButton = createButton("以后再说", 0xFF999999);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // There is no dismiss here, so the listener has to hide or release the dialog.
                    if (listener != null) {
                        listener.onCancelClick();
                    }
                }
            });
            buttonLayout.addView(cancelButton);
        }
        // Empty button text falls back to a default label.
        confirmButton = createButton(TextUtils.isEmpty(entity.getButtonText()) ? "立即更新" : entity.getButtonText(), 0xFFFF7800);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirmClick();
                }
            }
        });
        buttonLayout.addView(confirmButton);
        root.addView(buttonLayout);

        progressLayout = new LinearLayout(context);
        progressLayout.setOrientation(LinearLayout.VERTICAL);
        progressLayout.setVisibility(View.GONE);
        // The horizontal style is needed for setProgress to show as a bar; the default style is an
        // indeterminate spinner.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressLayout.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(8)));
        progressText = new TextView(context);
        progressText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        progressText.setGravity(Gravity.CENTER);
        progressText.setPadding(0, dp(8), 0, dp(8));
        progressLayout.addView(progressText);
        root.addView(progressLayout);

        dialog.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    /**
     * 开始下载：隐藏按钮，显示进度
     */
    public void onDownloadStart() {
        if (dialog == null) {
            return;
        }
        buttonLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        // The bar and label start again at 0 each time a download starts.
        updateProgress(0);
    }

    /**
     * @param progress 下载进度，0-100
     */
    public void updateProgress(int progress) {
        if (dialog == null) {
            return;
        }
        // For example, 42 sets the bar to 42 of 100 and the label to 42%.
        progressBar.setProgress(progress);
        progressText.setText("正在下载 " + progress + "%");
    }

    /**
     * 下载结束：按钮回来，可以再次安装或重新下载
     */
    public void onDownloadEnd() {
        if (dialog == null) {
            return;
        }
        // The buttons come back, so the user can tap update again.
        progressLayout.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.VISIBLE);
    }

    public void release() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Dropping the dialog makes the next showDialog rebuild it and reassign every view field.
        dialog = null;
    }

    /**
     * All buttons share size and padding; only the text and colour differ.
     */
    private TextView createButton(String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setPadding(dp(16), dp(12), dp(16), dp(12));
        return button;
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    public interface OnUpdateListener {
        void onConfirmClick();

        void onCancelClick();
    }
}
