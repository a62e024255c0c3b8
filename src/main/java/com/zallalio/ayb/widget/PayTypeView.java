/*
 * Shows one payment option built from a CalcuShell.PayMessage: title, optional subtitle, amount,
 * and a check image that follows the view's selected state. setPayMessage fills the texts and sets
 * the selection. The getters read the pay type, amount due and discount tip back from the stored
 * message, with fixed fallbacks when none is set. After setSelectable(false), setSelected changes
 * nothing, so set the selection before making the item unselectable.
 */
package com.zallalio.ayb.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.shell.CalcuShell;
import com.zallalio.ayb.util.MoneyUtils;

/**
 * 付款方式的一项：标题、说明和金额，右边是勾选标记
 * <p/>
 * The selected state is the view's own; the check shows it. An unselectable item stays as it
 * was set.
 */
public class PayTypeView extends LinearLayout {

    private final TextView titleView;
    private final TextView subTitleView;
    private final TextView moneyView;
    private final ImageView checkView;
    /**
     * The last message passed in; it is null until then, and the getters return defaults while it
     * is null.
     */
    private CalcuShell.PayMessage payMessage;
    private boolean selectable = true;

    public PayTypeView(Context context) {
        this(context, null);
    }

    public PayTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
        int padding = dp(15);
        setPadding(padding, dp(10), padding, dp(10));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        titleView = text(15, 0xFF333333);
        texts.addView(titleView);
        subTitleView = text(12, 0xFF999999);
        texts.addView(subTitleView);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        moneyView = text(15, 0xFFFF7800);
        moneyView.setPadding(dp(8), 0, dp(8), 0);
        addView(moneyView);

        checkView = new ImageView(context);
        checkView.setImageResource(R.drawable.ic_selector_check);
        addView(checkView, new LayoutParams(dp(20), dp(20)));
    }

    /**
     * @param selected 是否选中
     */
    public void setPayMessage(CalcuShell.PayMessage payMessage, boolean selected) {
        this.payMessage = payMessage;
        // A null message keeps the texts from any earlier message, but the selection is still
        // applied.
        if (payMessage != null) {
            titleView.setText(payMessage.title);
            subTitleView.setText(payMessage.subTitle);
            subTitleView.setVisibility(TextUtils.isEmpty(payMessage.subTitle) ? GONE : VISIBLE);
            moneyView.setText("¥" + MoneyUtils.format(payMessage.payMoney));
        }
        // Ignored when the item is unselectable, so binding such an item again keeps its old
        // selection.
        setSelected(selected);
    }

    public void bindPayMessage(CalcuShell.PayMessage payMessage, boolean selected) {
        setPayMessage(payMessage, selected);
    }

    /**
     * false 时不响应点击，选中状态不再改变
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        setClickable(selectable);
        // An unselectable item keeps its check only if it is already selected:
        // setSelectable(false) leaves the check shown on a selected item and hides it on an
        // unselected one.
        setCheckBoxVisible(selectable || isSelected());
    }

    public void setCheckBoxVisible(boolean visible) {
        checkView.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setSelected(boolean selected) {
        // Stops both the view and the check image from changing, so a selection set earlier
        // survives.
        if (!selectable) {
            return;
        }
        super.setSelected(selected);
        // Guards calls that arrive before the check image has been created.
        if (checkView != null) {
            checkView.setSelected(selected);
        }
    }

    /**
     * The message's pay type, or PAY_TYPE_INVALID without one.
     */
    public int getPayType() {
        return payMessage != null ? payMessage.payType : CalcuShell.PayMessage.PAY_TYPE_INVALID;
    }

    public double getNeedPayMoney() {
        // Returns 0 when there is no message.
        return payMessage != null ? payMessage.needPayMoney : 0;
    }

    public String getDiscountTip() {
        return payMessage != null ? payMessage.discountTip : null;
    }

    private TextView text(int sizeSp, int color) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setTextColor(color);
        return textView;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
