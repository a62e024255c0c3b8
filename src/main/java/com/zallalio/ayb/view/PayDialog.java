/*
 * Builds a bottom payment chooser in code. The constructor creates a white vertical column with
 * two fixed payment buttons. showPayOptions adds an optional card title and an in-person option,
 * then shows the window at the bottom of the parent. Every button shares the caller's listener,
 * which tells the choices apart by view id.
 */
package com.zallalio.ayb.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.bean.UserStatus;
import com.zallalio.ayb.bean.VipCard;
import com.zallalio.ayb.util.MoneyUtils;

/**
 * 从底部弹出的支付方式：微信、支付宝，办卡时还有上门办理。点击交给 listener，按钮 id 即支付方式。
 */
public class PayDialog extends PopupWindow {

    private final Activity activity;
    private final View.OnClickListener listener;
    /**
     * Holds every option; showPayOptions adds to it after construction and nothing removes views,
     * so each further call adds another title and another in-person button.
     */
    private final LinearLayout content;

    public PayDialog(Activity activity, View.OnClickListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
        addOption(R.id.wx_pay, "微信支付");
        addOption(R.id.alipay, "支付宝支付");
    }

    /**
     * 办卡：显示卡的金额，非会员还可以上门办理
     */
    public void showPayOptions(View parent, UserStatus userStatus, VipCard card) {
        // The title is inserted at index 0 so it sits above the payment buttons the constructor
        // already added.
        if (card != null) {
            TextView title = new TextView(activity);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            title.setPadding(0, 30, 0, 30);
            title.setText(card.name + "  ¥" + MoneyUtils.format(card.money));
            content.addView(title, 0);
        }
        // A null status counts as non-VIP, so the in-person option is offered when the user's
        // status is unknown.
        if (userStatus == null || !userStatus.isVip()) {
            addOption(R.id.shangmen, "上门办理");
        }
        showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void addOption(int id, String text) {
        Button button = new Button(activity);
        button.setId(id);
        button.setText(text);
        // The caller's listener is set directly, so unlike OrderMenuPopup a click does not close
        // the window by itself.
        button.setOnClickListener(listener);
        content.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
