/*
 * One non-cancelable Dialog with a spinner, a message and two buttons is rebuilt in place for each
 * state: each state method sets the spinner, text and buttons. showLoading only arms a flag; the
 * next show() clears it and posts listener.onSubmit to the main thread. The open flag tracks the
 * popup from show() until a button calls close(). This lets dismiss() hide the window during a
 * submission while isShowing() still reports true.
 */
package com.zallalio.ayb.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 评价提交的状态
 * <p/>
 * Loading: once shown, the popup asks the listener to submit. Message: a failure text with a
 * button to go back to the comment. Done: "评价成功" with "完成" and, when allowed, "打赏".
 * Reward: a prompt to reward the worker.
 */
public class CommentStatesPopup {

    private final Context context;
    private final Listener listener;
    /**
     * Bound to the main looper, so onSubmit runs on the UI thread after show() has returned.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Dialog dialog;
    private final ProgressBar progressBar;
    private final TextView messageView;
    private final TextView leftButton;
    private final TextView rightButton;
    /**
     * Set only by showLoading and cleared by every other state and by show(), so one loading state
     * leads to at most one onSubmit.
     */
    private boolean loading;
    // From show() until the user closes it: a submission it started may hide the window meanwhile
    private boolean open;

    public CommentStatesPopup(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        // Buttons start hidden (see button()); each state shows only the ones it binds.
        root.setPadding(dp(20), dp(20), dp(20), dp(8));

        progressBar = new ProgressBar(context);
        root.addView(progressBar, new LinearLayout.LayoutParams(dp(36), dp(36)));

        messageView = new TextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setTextColor(0xFF333333);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, dp(12), 0, dp(12));
        root.addView(messageView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        leftButton = button(0xFF999999);
        rightButton = button(0xFFFF7800);
        buttons.addView(leftButton);
        buttons.addView(rightButton);
        root.addView(buttons);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The back key cannot close it; the popup ends only through a button's close().
        dialog.setCancelable(false);
        dialog.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * 提交中
     */
    public void showLoading() {
        // Does not show the dialog; the caller calls show(), which then starts the submission.
        loading = true;
        progressBar.setVisibility(View.VISIBLE);
        messageView.setText("正在提交评价…");
        leftButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);
    }

    /**
     * 提交失败的提示；"返回修改"关闭弹窗
     */
    public void showMessage(String message) {
        loading = false;
        progressBar.setVisibility(View.GONE);
        messageView.setText(message);
        leftButton.setVisibility(View.GONE);
        // Only the right button is used here; it closes without calling the listener.
        bind(rightButton, "返回修改", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        show();
    }

    /**
     * 评价成功
     *
     * @param showReward 是否显示"打赏"
     */
    public void showRewardButton(boolean showReward) {
        loading = false;
        progressBar.setVisibility(View.GONE);
        messageView.setText("评价成功，感谢您的反馈");
        // "完成" closes and then calls onClose.
        bind(leftButton, "完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
        // Without a reward the right button is hidden, leaving only "完成".
        if (showReward) {
            bind(rightButton, "打赏", rewardClick);
        } else {
            rightButton.setVisibility(View.GONE);
        }
        show();
    }

    /**
     * 打赏的提示
     */
    public void showRewardDialog() {
        loading = false;
        progressBar.setVisibility(View.GONE);
        messageView.setText("阿姨的服务让您满意吗？给阿姨一点打赏吧");
        // "下次吧" closes and then calls onCancel.
        bind(leftButton, "下次吧", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        bind(rightButton, "去打赏", rewardClick);
        show();
    }

    /**
     * Shared by "打赏" and "去打赏": closes the popup, then calls onReward.
     */
    private final View.OnClickListener rewardClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            close();
            if (listener != null) {
                listener.onReward();
            }
        }
    };

    /**
     * In the loading state the submission starts once the popup is up.
     */
    public void show() {
        open = true;
        // A dialog already on screen is not shown twice; the size is set only when it is actually
        // shown.
        if (!dialog.isShowing()) {
            dialog.show();
            if (dialog.getWindow() != null) {
                // 80% of the screen width, truncated: a screen 1080px wide gives 864px.
                int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
                dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        // The flag is cleared before posting, so a second show() before the post runs does not
        // submit twice.
        if (loading) {
            loading = false;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onSubmit();
                    }
                }
            });
        }
    }

    public boolean isShowing() {
        // Returns the open flag, not whether the window is on screen.
        return open;
    }

    /**
     * Hides the window; the popup stays open for the result of the submission.
     */
    public void dismiss() {
        // Leaves open unchanged, so a hidden popup still counts as showing until close().
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void close() {
        // Cleared before dismiss, so isShowing() is already false when the listener callbacks
        // after close() run.
        open = false;
        dismiss();
    }

    private void bind(TextView button, String text, View.OnClickListener clickListener) {
        button.setText(text);
        // Also makes the button visible; a state that does not bind a button hides it itself.
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(clickListener);
    }

    private TextView button(int color) {
        TextView button = new TextView(context);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setTextColor(color);
        button.setPadding(dp(20), dp(12), dp(20), dp(12));
        button.setVisibility(View.GONE);
        return button;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    public interface Listener {
        void onSubmit();

        void onCancel();

        void onClose();

        void onReward();
    }
}
