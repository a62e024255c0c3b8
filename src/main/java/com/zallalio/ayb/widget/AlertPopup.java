/*
 * Builds a simple dialog in code: a vertical white panel holding a title, a message, a smaller
 * detail line and a row of two buttons, negative then positive. Title, detail and both buttons
 * start hidden, and each setter shows its part only when given non-empty text. The setters return
 * the popup so calls chain. A button click goes to its listener along with the popup, and the
 * listener decides whether to dismiss; a button without a listener just dismisses.
 */
package com.zallalio.ayb.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提示弹窗
 * <p/>
 * A title, a message and up to two buttons. A button is shown only once its text is set, and a
 * click hands the popup to the listener, which decides whether to dismiss it.
 */
public class AlertPopup extends Dialog {

    private final TextView titleView;
    private final TextView messageView;
    private final TextView detailView;
    private final TextView negativeButton;
    private final TextView positiveButton;

    public static AlertPopup create(Context context) {
        return new AlertPopup(context);
    }

    public AlertPopup(Context context) {
        super(context);
        // Must run before setContentView, since window features can't be requested once content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = dp(20);
        // 20 dp on top and sides, and a smaller 8 dp below the button row.
        root.setPadding(padding, padding, padding, dp(8));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.BLACK);
        titleView.setVisibility(View.GONE);
        root.addView(titleView);

        messageView = new TextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setPadding(0, dp(12), 0, dp(12));
        root.addView(messageView);

        detailView = new TextView(context);
        detailView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        detailView.setPadding(0, 0, 0, dp(12));
        detailView.setVisibility(View.GONE);
        root.addView(detailView);

        LinearLayout buttons = new LinearLayout(context);
        // Buttons sit at the end edge; the negative one is added first, so the positive one comes
        // last.
        buttons.setGravity(Gravity.END);
        negativeButton = createButton(context);
        positiveButton = createButton(context);
        buttons.addView(negativeButton);
        buttons.addView(positiveButton);
        root.addView(buttons);

        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (getWindow() != null) {
            // Replaces the default dialog window background so only the white panel shows.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * An empty title hides the title line.
     */
    public AlertPopup setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public AlertPopup setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    /**
     * Another name for setMessage; getContentView and getMessageView likewise both return the
     * message view.
     */
    public AlertPopup setContent(String content) {
        return setMessage(content);
    }

    /**
     * A smaller line under the message; empty hides it.
     */
    public AlertPopup setDetail(String detail) {
        detailView.setText(detail);
        detailView.setVisibility(TextUtils.isEmpty(detail) ? View.GONE : View.VISIBLE);
        return this;
    }

    public AlertPopup setPositiveButton(String text, AlertPopupListener listener) {
        bindButton(positiveButton, text, listener);
        return this;
    }

    public AlertPopup setNegativeButton(String text, AlertPopupListener listener) {
        bindButton(negativeButton, text, listener);
        return this;
    }

    /**
     * setConfirmButton and setCancelButton are other names for the positive and negative setters.
     */
    public AlertPopup setConfirmButton(String text, AlertPopupListener listener) {
        return setPositiveButton(text, listener);
    }

    public AlertPopup setCancelButton(String text, AlertPopupListener listener) {
        return setNegativeButton(text, listener);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getContentView() {
        return messageView;
    }

    public TextView getMessageView() {
        return messageView;
    }

    /**
     * Sizes the popup to 85% of the screen width. Call it before show.
     */
    public void setupLayout() {
        if (getWindow() != null) {
            // For example, a 1080 px wide screen gives 918 px; the height follows the content.
            int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85f);
            getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Without a listener the button only dismisses the popup.
     */
    private void bindButton(TextView button, String text, final AlertPopupListener listener) {
        // Null or empty text hides the button; its text and click listener are left unchanged.
        if (TextUtils.isEmpty(text)) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the popup and must dismiss it itself if the popup should
                // close.
                if (listener != null) {
                    listener.onClick(AlertPopup.this);
                } else {
                    dismiss();
                }
            }
        });
    }

    private TextView createButton(Context context) {
        TextView button = new TextView(context);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setPadding(dp(16), dp(12), dp(16), dp(12));
        // Hidden until bindButton gets non-empty text, so a popup with no button set shows none.
        button.setVisibility(View.GONE);
        return button;
    }

    private int dp(int value) {
        // Converts dp to pixels with the screen density and truncates, e.g. density 2.75 turns 20
        // dp into 55 px and 8 dp into 22 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }

    public interface AlertPopupListener {
        void onClick(AlertPopup popup);
    }
}
