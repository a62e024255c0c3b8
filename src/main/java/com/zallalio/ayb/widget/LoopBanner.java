/*
 * Dialog built entirely in code: a close icon at the top right, a centred title, a gift row with a
 * name on the left and an amount on the right, and a column of coupon lines. setContent fills
 * these parts and can be called again: the coupon column is rebuilt each time, and the gift row
 * hides when both strings are empty. The close icon calls the listener when one is set and
 * otherwise dismisses. show sizes the window to 80% of the screen width.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;

import java.util.List;

/**
 * 充值档位详情弹窗
 * <p/>
 * The level's title, then its gift: the gift's name on the left, the amount given on the right,
 * and one line per coupon given. Without a gift only the title shows. The close button at the top
 * right goes to the listener.
 */
public class LoopBanner extends Dialog {

    private final TextView titleView;
    private final LinearLayout giftLayout;
    private final TextView leftView;
    private final TextView rightView;
    private final LinearLayout textsLayout;
    private DialogListener dialogListener;

    public LoopBanner(Context context, int themeResId) {
        super(context, themeResId);
        // requestWindowFeature must come before setContentView, which is why it runs first here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = dp(20);
        // 20 dp on the sides and bottom, with only 8 dp on top so the close icon sits near the top
        // edge.
        root.setPadding(padding, dp(8), padding, padding);

        ImageView closeView = new ImageView(context);
        closeView.setImageResource(R.drawable.close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener set, closing is left to onCloseClick; this handler then does not
                // dismiss.
                if (dialogListener != null) {
                    dialogListener.onCloseClick();
                } else {
                    dismiss();
                }
            }
        });
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(dp(24), dp(24));
        // END gravity within the vertical root puts the icon at the trailing edge, the right side
        // in left-to-right layouts.
        closeParams.gravity = Gravity.END;
        root.addView(closeView, closeParams);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);

        giftLayout = new LinearLayout(context);
        giftLayout.setOrientation(LinearLayout.HORIZONTAL);
        giftLayout.setPadding(0, dp(12), 0, dp(4));
        leftView = new TextView(context);
        leftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        leftView.setTextColor(0xFF333333);
        // Width 0 with weight 1 lets the name take the spare width and pushes the amount to the
        // right edge.
        giftLayout.addView(leftView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        rightView = new TextView(context);
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightView.setTextColor(0xFFFF7800);
        giftLayout.addView(rightView);
        root.addView(giftLayout);

        textsLayout = new LinearLayout(context);
        textsLayout.setOrientation(LinearLayout.VERTICAL);
        root.addView(textsLayout);

        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Null removes the listener; the close button then only dismisses.
     */
    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    /**
     * @param leftOption  赠品名称，为空时不显示赠品一行
     * @param rightOption 赠送金额
     * @param texts       赠送的优惠券，可为null
     */
    public void setContent(String title, String leftOption, String rightOption, List<String> texts) {
        titleView.setText(title == null ? "" : title);
        // Either string being non-empty keeps the row, e.g. an empty name with an amount of "50"
        // still shows the row with only the amount.
        boolean hasGift = !TextUtils.isEmpty(leftOption) || !TextUtils.isEmpty(rightOption);
        giftLayout.setVisibility(hasGift ? View.VISIBLE : View.GONE);
        // A null becomes "", so reusing the dialog never keeps text from an earlier call.
        leftView.setText(leftOption == null ? "" : leftOption);
        rightView.setText(rightOption == null ? "" : rightOption);
        // Cleared first so repeated calls do not add coupon lines on top of old ones.
        textsLayout.removeAllViews();
        if (texts != null) {
            for (String text : texts) {
                // One TextView per coupon, each with 4 dp above it; an empty list adds nothing.
                TextView textView = new TextView(getContext());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                textView.setTextColor(0xFF666666);
                textView.setPadding(0, dp(4), 0, 0);
                textView.setText(text);
                textsLayout.addView(textView);
            }
        }
    }

    @Override
    public void show() {
        super.show();
        if (getWindow() != null) {
            // Example: a screen 1080 px wide gives a width of 864 px; this is set after
            // super.show.
            int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
            getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private int dp(int value) {
        // The result is truncated toward zero, e.g. 8 dp at density 2.75 is 22 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }

    public interface DialogListener {
        void onCloseClick();
    }
}
