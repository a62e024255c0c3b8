/*
 * Builds one row of a booking form: a title, a remark, a single-line content field and a trailing
 * unit, framed by up to three divider lines. An editable cell lets the user type into the field,
 * and getValue returns the text. A choice cell's field cannot take focus; a tap opens the attached
 * popup, and the caller puts the chosen text and value in through setCellContent and setValue.
 * ukey and the limits are stored for callers to read back, and cellType is only stored. Call
 * setEditable before setOnClickListener, since the field's click wiring depends on it.
 */
package com.zallalio.ayb.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalio.ayb.presenter.display.PresenterDisplay;

/**
 * 预约单的一项
 * <p/>
 * A row with the item's title (and a remark such as "(选填)"), its content and a unit after it.
 * The content is typed for input items and chosen in a popup for the others; the popup opens when
 * the row is tapped. The value sent to the server may differ from the text shown (an option's
 * value against its title).
 */
public class OrderItemCell extends LinearLayout {

    private static final int COLOR_LINE = 0xFFE5E5E5;

    private final PresenterDisplay display;
    private final View topLine;
    private final View bottomLine;
    private final View cellLine;
    private final TextView titleView;
    private final TextView remarkView;
    private final EditText contentView;
    private final TextView sternView;

    private String cellType;
    private String ukey;
    private String value;
    /**
     * Both limits default to "", and the setters turn null into "", so the getters never return
     * null.
     */
    private String upperLimit = "";
    private String lowerLimit = "";
    private boolean editable;
    /**
     * Popup opened by taps on a choice cell; when null, a tap only reaches the click listener.
     */
    private BasePopupWindow popupWindow;

    public OrderItemCell(Context context, PresenterDisplay display) {
        super(context);
        this.display = display;
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFFFFFFF);

        // Three 1px dividers: topLine and bottomLine span the full width, while cellLine is inset
        // 15dp on the left; setLinesType picks which ones are shown.
        topLine = line();
        addView(topLine, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinimumHeight(dp(48));
        row.setPadding(dp(15), 0, dp(15), 0);
        titleView = text(15, 0xFF333333);
        row.addView(titleView);
        remarkView = text(13, 0xFF999999);
        row.addView(remarkView);
        contentView = new EditText(context);
        // With no background the field shows no underline and reads as plain text aligned to the
        // end of the row.
        contentView.setBackgroundDrawable(null);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentView.setTextColor(0xFF333333);
        contentView.setHintTextColor(0xFFBBBBBB);
        contentView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        contentView.setSingleLine();
        // Zero width with weight 1 lets the field take all the width left after the title, remark
        // and unit.
        row.addView(contentView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        sternView = text(15, 0xFF333333);
        row.addView(sternView);
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        cellLine = line();
        LayoutParams cellParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        cellParams.leftMargin = dp(15);
        addView(cellLine, cellParams);
        bottomLine = line();
        addView(bottomLine, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        // The cell starts as a choice cell with only the inset divider shown.
        setEditable(false);
        setLinesType(LinesType.ONLY_CELL);
    }

    /**
     * A tap opens the popup of a choice item, then reaches the listener.
     */
    @Override
    public void setOnClickListener(final OnClickListener listener) {
        OnClickListener wrapped = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // editable is read at tap time, so a cell made editable later stops opening the
                // popup even though the wrapper stays attached.
                if (!editable && popupWindow != null) {
                    popupWindow.show();
                }
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        };
        super.setOnClickListener(wrapped);
        // The field would otherwise take taps meant for the row. Giving it the same wrapper makes
        // a tap on the text open the popup too, but this only happens if the cell is a choice cell
        // when this is called.
        if (!editable) {
            contentView.setOnClickListener(wrapped);
        }
    }

    public void setLinesType(LinesType type) {
        // TOP_AND_CELL, for example, shows topLine and cellLine and hides bottomLine.
        // TOP_AND_BOTTOM and TOP_AND_CELL show two dividers each; ONLY_BOTTOM and ONLY_CELL show
        // one each.
        topLine.setVisibility(type == LinesType.TOP_AND_BOTTOM || type == LinesType.TOP_AND_CELL ? VISIBLE : GONE);
        bottomLine.setVisibility(type == LinesType.TOP_AND_BOTTOM || type == LinesType.ONLY_BOTTOM ? VISIBLE : GONE);
        cellLine.setVisibility(type == LinesType.TOP_AND_CELL || type == LinesType.ONLY_CELL ? VISIBLE : GONE);
    }

    public void setCellType(String cellType) {
        this.cellType = cellType;
    }

    /**
     * 是否可以输入；不可输入时内容由弹窗选择
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        // Turning focus off keeps the keyboard from opening on a choice cell, and making the field
        // clickable instead lets taps reach the click listener.
        contentView.setFocusable(editable);
        contentView.setFocusableInTouchMode(editable);
        contentView.setCursorVisible(editable);
        contentView.setClickable(!editable);
    }

    public void setEditFocusable(boolean focusable) {
        // A choice cell never takes focus, so the call is ignored for it.
        if (!editable) {
            return;
        }
        if (focusable) {
            contentView.requestFocus();
            // Puts the cursor after the last character so typing continues the existing text.
            contentView.setSelection(contentView.getText().length());
            InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                // SHOW_IMPLICIT only asks for the keyboard; the input method may decline.
                manager.showSoftInput(contentView, InputMethodManager.SHOW_IMPLICIT);
            }
        } else {
            contentView.clearFocus();
        }
    }

    public void setInputType(int inputType) {
        contentView.setInputType(inputType);
    }

    public int getInputType() {
        return contentView.getInputType();
    }

    public void setInputLength(int length) {
        // Replaces any filters already on the field with this single length cap.
        contentView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    /**
     * 只能输入数字和小数点
     */
    public void setNumberInput() {
        contentView.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        contentView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    public void setUpperLimit(String upperLimit) {
        this.upperLimit = upperLimit == null ? "" : upperLimit;
    }

    /**
     * "" when not set.
     */
    public String getUpperLimit() {
        return upperLimit;
    }

    public void setLowerLimit(String lowerLimit) {
        this.lowerLimit = lowerLimit == null ? "" : lowerLimit;
    }

    public String getLowerLimit() {
        return lowerLimit;
    }

    public void setCellRemark(String remark) {
        remarkView.setText(remark);
    }

    public void setCellTitle(String title) {
        titleView.setText(title);
    }

    public String getCellTitle() {
        return titleView.getText().toString();
    }

    public void setCellHint(String hint) {
        contentView.setHint(hint);
    }

    public void setCellStern(String stern) {
        sternView.setText(stern);
        // An empty or null unit hides the view so it takes no space.
        sternView.setVisibility(TextUtils.isEmpty(stern) ? GONE : VISIBLE);
    }

    public void setUkey(String ukey) {
        this.ukey = ukey;
    }

    public String getUkey() {
        return ukey;
    }

    public void setCellContent(String content) {
        contentView.setText(content);
    }

    public String getCellContent() {
        return contentView.getText().toString();
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * The value set by a choice; for input items, what was typed.
     */
    public String getValue() {
        // For an editable cell the stored value is ignored, and the typed text is the value.
        if (editable) {
            return getCellContent();
        }
        // A choice cell returns what setValue stored, or the shown text if nothing was stored. For
        // example, with value "A1" and content "Option A" it returns "A1".
        return value != null ? value : getCellContent();
    }

    public void setPopupWindow(BasePopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public BasePopupWindow getPopupWindow() {
        return popupWindow;
    }

    private View line() {
        View line = new View(getContext());
        line.setBackgroundColor(COLOR_LINE);
        return line;
    }

    private TextView text(int sizeSp, int color) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setTextColor(color);
        return textView;
    }

    /**
     * Truncates toward zero: 15dp at density 1.5 is 22.5px, returned as 22.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * 分割线的样式
     */
    public enum LinesType {
        /** 顶部长线和底部长线 */
        TOP_AND_BOTTOM,
        /** 顶部长线和底部缩进线 */
        TOP_AND_CELL,
        /** 只有底部长线 */
        ONLY_BOTTOM,
        /** 只有底部缩进线 */
        ONLY_CELL
    }
}
