/*
 * Key listener for the keyword box that turns Enter into a search. On key up it hides the keyboard
 * and clicks the search_btn view, if the layout has one.
 */
package com.zallalio.ayb.activity;

import android.view.KeyEvent;
import android.view.View;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ToastUtils;

/**
 * 关键词输入框里按回车：收起键盘并搜索
 */
public class KeywordKeyListener implements View.OnKeyListener {

    private final BaseActivity activity;

    public KeywordKeyListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            ToastUtils.hideKeyboard(activity);
            View searchButton = activity.findViewById(R.id.search_btn);
            if (searchButton != null) {
                searchButton.performClick();
            }
        }
        // Returning true for both key down and key up consumes Enter, so the field does not
        // receive it; other keys return false and type normally.
        return true;
    }
}
