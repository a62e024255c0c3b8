/*
 * Counter whose value can be stepped with minus/plus buttons or typed into an EditText. Button
 * clicks and the public setters go through refreshView, which clamps count, updates the buttons,
 * rewrites the text and notifies the listener. Typed input goes through the TextWatcher instead,
 * which only parses, clamps and updates the buttons. Writing the text inside refreshView fires the
 * watcher again, and it parses the same number back.
 */
package com.zallalio.ayb.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;

public class SelectInputView extends LinearLayout {

    private TextView tvSubmit;
    private TextView btnAdd;
    private EditText tvSelect;
    private int minCount = 0;
    private int maxCount = 9999;
    private int count = 0;
    private OnCountChangeListener mCountListener;


    public void setCountListener(OnCountChangeListener mCountChangeListener) {
        mCountListener = mCountChangeListener;
    }

    /**
     * Stored only; buttons and text follow the new maximum on the next refresh or edit.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public interface OnCountChangeListener {
        void onCountChanged(int newCount);
    }

    public SelectInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_select_input_view, this, true);

        tvSubmit = (TextView) findViewById(R.id.btnMinus);
        btnAdd = (TextView) findViewById(R.id.btnPlus);
        tvSelect = (EditText) findViewById(R.id.tvSelect);
        // Runs before the watcher is attached and before any listener can be set, so this first
        // write only sets up the display.
        refreshView();

        tvSubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                count--;
                refreshView();
            }
        });

        btnAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                count++;
                refreshView();
            }
        });

        tvSelect.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Integer.valueOf throws for empty or non-numeric text. Typing 12000 with max
                    // 9999 sets count to 9999 and disables plus, but the text still shows 12000
                    // until the next refresh.
                    count = Integer.valueOf(s.toString());
                    clampCount();
                    updateButtons();
                } catch (Exception e) {
                    // One below minCount disables minus. For example, erased text with min 0 gives
                    // -1, and a plus click then yields 0 via refreshView.
                    count = minCount - 1;
                    updateButtons();
                }
            }
        });

    }

    private void clampCount() {
        if (count <= minCount) {
            count = minCount;
        } else if (count > maxCount) {
            count = maxCount;
        }
    }

    private void updateButtons() {
        if (count <= minCount) {
            tvSubmit.setClickable(false);
            tvSubmit.setBackgroundResource(R.drawable.bg_minus_disable);
        } else {
            tvSubmit.setClickable(true);
            tvSubmit.setBackgroundResource(R.drawable.bg_minus_selector);
        }
        if (count >= maxCount) {
            btnAdd.setClickable(false);
            btnAdd.setBackgroundResource(R.drawable.bg_plus_disable);
        } else {
            btnAdd.setClickable(true);
            btnAdd.setBackgroundResource(R.drawable.bg_plus_selector);
        }
    }

    /**
     * The listener is called on every refresh, including those from setCount and setMinCount, even
     * when the value is unchanged.
     */
    private void refreshView() {
        clampCount();
        updateButtons();
        tvSelect.setText(String.valueOf(count));
        if(mCountListener!=null){
            mCountListener.onCountChanged(count);
        }
    }

    /**
     * Returns the raw text, which can differ from count after out-of-range typing or erasing.
     */
    public String getCount() {
        return tvSelect.getText().toString();
    }

    public void setCount(int count) {
        this.count = count;
        refreshView();
    }


    /**
     * Unlike setMaxCount, refreshes at once, so a minimum raised above count lifts count to it and
     * notifies the listener.
     */
    public  void setMinCount(int minCount) {
        this.minCount = minCount;
        refreshView();
    }

    public void clearInputFocus(){
        tvSelect.clearFocus();
    }

    public void requestInputFocus(){
        tvSelect.requestFocus();
    }

}
