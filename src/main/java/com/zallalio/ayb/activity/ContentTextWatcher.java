/*
 * Caps the remark text in ReserveRemarkInputActivity at 100 characters by trimming the editable
 * after each change and toasting the limit.
 */
package com.zallalio.ayb.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zallalio.ayb.util.ToastUtils;

/**
 * 备注最多 100 个字
 */
public class ContentTextWatcher implements TextWatcher {

    private static final int MAX_LENGTH = 100;

    private final ReserveRemarkInputActivity activity;

    public ContentTextWatcher(ReserveRemarkInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > MAX_LENGTH) {
            // Deletes everything past index 100, so a paste that reaches 130 characters keeps the
            // first 100. The delete fires afterTextChanged again, but the length check is then
            // false, so it does not loop.
            s.delete(MAX_LENGTH, s.length());
            ToastUtils.show(activity, "最多输入" + MAX_LENGTH + "个字");
        }
    }
}
