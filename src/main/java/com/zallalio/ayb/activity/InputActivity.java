/*
 * Lets the user type or edit one text value and returns it to the caller. The caller's "code",
 * "hint", "title" and "content" extras set up the screen. The same code comes back as the result
 * code, with the text in a "content" extra. Code 100003 switches the keyboard to digits.
 */
package com.zallalio.ayb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zallalio.ayb.R;

import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

/**
 * 输入页面
 * 
 */
public class InputActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Required extra. commit uses it as the result code, so the caller's onActivityResult receives
     * it as resultCode, not requestCode.
     */
    @InjectExtra("code")
    private int requestCode;
    @InjectExtra("hint")
    private String hint;
    @InjectExtra("title")
    private String title;
    @InjectExtra("content")
    private String content;
    @InjectView(R.id.content)
    private EditText editText;
    @InjectView(R.id.commit)
    private Button commitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input);
    }

    @Override
    protected void init() {
        super.init();
        if (!TextUtils.isEmpty(title)) {
            setTitleText(title);
        }
        if (!TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }
        showBackButton();

        if (!TextUtils.isEmpty(content)) {
            editText.setText(content);
            // Moves the cursor to the end of the prefilled text, for example after the fifth
            // character of a five-letter value.
            editText.setSelection(editText.getText().toString().length());
        }

        if (100003 == requestCode) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    @Override
    protected void bindEvents() {
        super.bindEvents();
        commitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit :
                commit();
                break;
        }
    }

    private void commit() {
        Intent intent = new Intent();
        intent.putExtra("content", editText.getText().toString());
        // The text is returned even when it is empty, because commit does no checks.
        setResult(requestCode, intent);
        finish();
    }
}
