/*
 * Full-screen popup with a dimmed background and a hint near the bottom left, built in code rather
 * than from a layout.
 */
package com.zallalio.ayb.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zallalio.ayb.R;

/**
 * 第一次选衣物时的提示：点购物车查看已选。点任意处关闭，交给 listener（id 为 bg）。
 */
public class CartPopupWindow extends PopupWindow {

    public CartPopupWindow(Activity activity, View.OnClickListener listener) {
        super(activity);
        FrameLayout background = new FrameLayout(activity);
        // The id bg lets a shared listener tell this click apart.
        background.setId(R.id.bg);
        // 0x99000000 is black at alpha 0x99, about 60 percent opaque.
        background.setBackgroundColor(0x99000000);
        background.setOnClickListener(listener);
        TextView hint = new TextView(activity);
        hint.setText("点击购物车可以查看已选的衣物");
        hint.setTextColor(Color.WHITE);
        // Raw pixels, not dp; the 200 bottom padding lifts the hint off the bottom edge.
        hint.setPadding(40, 40, 40, 200);
        background.addView(hint, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.LEFT));
        setContentView(background);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Matching the parent both ways makes the dim layer cover the whole window, so any tap
        // reaches listener.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
