/*
 * Builds a bottom share chooser in code: a white horizontal row of three equal-width buttons, each
 * with a fixed channel id. Clicks go straight to the caller's listener, which tells the channels
 * apart by view id; the popup does not dismiss itself.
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
 * 底部的分享选择：朋友圈、微信好友、微博。点击交给 listener，按钮 id 即分享渠道。
 */
public class SharePopupWindow extends PopupWindow {

    public SharePopupWindow(Activity activity, View.OnClickListener listener) {
        super(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setBackgroundColor(Color.WHITE);
        addButton(activity, content, R.id.wx_pengyou, "朋友圈", listener);
        addButton(activity, content, R.id.wx, "微信好友", listener);
        addButton(activity, content, R.id.sina, "新浪微博", listener);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable on a focusable, outside-touchable window lets a touch outside it
        // or a back press close it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    private static void addButton(Activity activity, LinearLayout content, int id, String text,
                                  View.OnClickListener listener) {
        Button button = new Button(activity);
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(listener);
        // A width of 0 with weight 1 makes the three buttons split the row evenly, so each gets a
        // third of the popup's width.
        content.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }
}
