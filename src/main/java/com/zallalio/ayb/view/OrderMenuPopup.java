/*
 * Builds a popup menu in code: a white vertical column of three full-width buttons, each with a
 * fixed resource id. The popup is the click listener of its own buttons, so a press first closes
 * the menu and then hands the pressed button to the caller's listener, which tells the choices
 * apart by view id.
 */
package com.zallalio.ayb.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zallalio.ayb.R;

/**
 * 订单详情的更多操作：联系客服、分享、支付明细。点击后关闭，再交给 listener。
 */
public class OrderMenuPopup extends PopupWindow implements View.OnClickListener {

    /**
     * Caller's handler, reached only through onClick below.
     */
    private final View.OnClickListener listener;

    public OrderMenuPopup(Activity activity, View.OnClickListener listener) {
        super(activity);
        this.listener = listener;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        addButton(activity, content, R.id.call_service_btn, "联系客服");
        addButton(activity, content, R.id.share_btn, "分享");
        addButton(activity, content, R.id.pay_btn, "支付与评价");
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable on a focusable, outside-touchable window lets a touch outside it
        // or a back press close it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    private void addButton(Activity activity, LinearLayout content, int id, String text) {
        Button button = new Button(activity);
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(this);
        content.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means the menu is already gone when the listener runs, even if the
        // listener opens another window.
        dismiss();
        listener.onClick(v);
    }
}
