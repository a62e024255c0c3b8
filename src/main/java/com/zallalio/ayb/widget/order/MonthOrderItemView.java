/*
 * A vertical card for one monthly order. The inflated header shows a masked order number, a state
 * and a delete icon; below it, label/value rows are built in code inside itemContainer. Each field
 * setter creates its row on the first call and appends it, then rewrites that same row on later
 * calls. Rows therefore appear in the order their setters were first called and are never
 * duplicated. Null or empty values become blank text, money values pass through formatMoney, and
 * deletion is reported through an optional OnDeleteClickListener.
 */
package com.zallalio.ayb.widget.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.util.ScreenUtils;
import com.zallalio.ayb.util.StringUtils;

public class MonthOrderItemView extends LinearLayout {

    /**
     * Every row field starts null, and null means that row has not yet been added to
     * itemContainer.
     */
    private LinearLayout serveNameRow;
    private LinearLayout serveTimeRow;
    private LinearLayout serveAddressRow;
    private LinearLayout serveNumRow;
    private LinearLayout serveMoneyRow;
    private LinearLayout serveHeroRow;
    private LinearLayout writeOffTimeRow;
    private LinearLayout writeOffRemarkRow;
    private LinearLayout adjustMoneyRow;

    // 订单编号
    private TextView orderSnText;

    // 订单状态
    private TextView orderStateText;

    private LinearLayout itemContainer;

    private ImageView deleteIcon;

    /**
     * May stay null. The click handler reads it on each tap, so it can be replaced at any time.
     */
    private OnDeleteClickListener deleteListener;

    public interface OnDeleteClickListener {
        void onDeleteClick();
    }

    public void setMonthDeleteItmeClickListener(OnDeleteClickListener listener) {
        deleteListener = listener;
    }


    public MonthOrderItemView(Context context) {
        this(context, null);
    }

    public MonthOrderItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonthOrderItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        // Inflates with attachToRoot true, so the layout's views become children of this view and
        // the findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.layout_month_bill_item_view, this, true);

        orderSnText = (TextView) findViewById(R.id.month_order_sn);
        orderStateText = (TextView) findViewById(R.id.sign_order_state);

        itemContainer = (LinearLayout) findViewById(R.id.show_item);
        deleteIcon = (ImageView) findViewById(R.id.iv_delete);

        deleteIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    deleteListener.onDeleteClick();
                }
            }
        });

    }

    private LinearLayout createRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        // Padding is 16dp horizontally and 4dp vertically, converted to pixels for the screen
        // density. Each row spans the container width and wraps its height.
        row.setPadding(ScreenUtils.dp2px(16.0F), ScreenUtils.dp2px(4.0F), ScreenUtils.dp2px(16.0F), ScreenUtils.dp2px(4.0F));
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView createLabel(String name) {
        TextView label = new TextView(getContext());
        label.setGravity(Gravity.CENTER);
        label.setText(name);
        label.setTextSize(13);
        label.setTextColor(ResourceUtils.getColor(R.color.theme_text_gray3));
        label.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return label;
    }

    private TextView createValue(String name) {
        TextView value = new TextView(getContext());
        value.setGravity(Gravity.CENTER);
        value.setText(name);
        value.setTextSize(13);
        value.setTextColor(ResourceUtils.getColor(R.color.theme_text));
        value.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return value;
    }

    /**
     * Builds a row with the label as child 0 and the value as child 1. It appends the row to
     * itemContainer and returns it for the caller to keep.
     */
    private LinearLayout addRow(String label, String value) {
        LinearLayout row = createRow();
        TextView labelName = createLabel(label);
        row.addView(labelName);
        TextView valueName = createValue(value);
        row.addView(valueName);
        itemContainer.addView(row);
        return row;
    }

    /**
     * Depends on the child order addRow creates; a row built any other way would break the casts
     * here.
     */
    private void updateRow(LinearLayout row, String label, String value) {
        TextView labelName = (TextView) row.getChildAt(0);
        TextView valueName = (TextView) row.getChildAt(1);
        labelName.setText(label);
        valueName.setText(value);
    }

    public void setCanDelete(boolean canDelete) {
        if (canDelete) {
            deleteIcon.setVisibility(VISIBLE);
        } else {
            deleteIcon.setVisibility(GONE);
        }
    }

    public void setTvOrderId(String orderId) {
        // A null id becomes empty text; any other id goes through maskOrderId.
        orderSnText.setText(orderId == null ? "" : maskOrderId(orderId));
    }

    // 订单状态
    public void setTvOrderState(String orderState) {
        orderStateText.setText(orderState == null ? "" : orderState);
    }

    // 服务名称
    public void setTvServeName(String serveName) {
        if (serveNameRow == null) {
            // A null or empty name shows as blank. The label text is read from resources again on
            // every call.
            serveNameRow = addRow(ResourceUtils.getString(R.string.sign_serve_name), StringUtils.isEmpty(serveName) ? "" : serveName);
        } else {
            updateRow(serveNameRow, ResourceUtils.getString(R.string.sign_serve_name), StringUtils.isEmpty(serveName) ? "" : serveName);
        }
    }

    // 服务时间
    public void setTvServeTime(String serveTime) {
        if (serveTimeRow == null) {
            serveTimeRow = addRow(ResourceUtils.getString(R.string.sign_serve_time), StringUtils.isEmpty(serveTime) ? "" : serveTime);
        } else {
            updateRow(serveTimeRow, ResourceUtils.getString(R.string.sign_serve_time), StringUtils.isEmpty(serveTime) ? "" : serveTime);
        }
    }

    // 服务地址
    public void setTvServeAddress(String serveAddress) {
        if (serveAddressRow == null) {
            serveAddressRow = addRow(ResourceUtils.getString(R.string.sign_serve_address), StringUtils.isEmpty(serveAddress) ? "" : serveAddress);
        } else {
            updateRow(serveAddressRow, ResourceUtils.getString(R.string.sign_serve_address), StringUtils.isEmpty(serveAddress) ? "" : serveAddress);
        }
    }

    // 服务数量
    public void setTvServeNum(String serveNum) {
        if (serveNumRow == null) {
            serveNumRow = addRow(ResourceUtils.getString(R.string.sign_serve_num), StringUtils.isEmpty(serveNum) ? "" : serveNum);
        } else {
            updateRow(serveNumRow, ResourceUtils.getString(R.string.sign_serve_num), StringUtils.isEmpty(serveNum) ? "" : serveNum);
        }
    }

    // 服务金额
    public void setTvServeMoney(String serveMoney) {
        if (serveMoneyRow == null) {
            // The amount goes through formatMoney, so an empty amount shows as a zero amount
            // rather than a blank.
            serveMoneyRow = addRow(ResourceUtils.getString(R.string.sign_serve_money), formatMoney(serveMoney));
        } else {
            updateRow(serveMoneyRow, ResourceUtils.getString(R.string.sign_serve_money), formatMoney(serveMoney));
        }
    }

    // 服务人员
    public void setTvServeHero(String serveHero) {
        if (serveHeroRow == null) {
            // Unlike the name, time, address and number setters, this one tests only for null, so
            // an empty string passes through unchanged.
            serveHeroRow = addRow(ResourceUtils.getString(R.string.sign_serve_hero), serveHero == null ? "" : serveHero);
        } else {
            updateRow(serveHeroRow, ResourceUtils.getString(R.string.sign_serve_hero), serveHero == null ? "" : serveHero);
        }
    }


    // 调整时间
    public void setWriteOffTime(String time) {
        if (writeOffTimeRow == null) {
            writeOffTimeRow = addRow(ResourceUtils.getString(R.string.sign_adjust_time), time == null ? "" : time);
        } else {
            updateRow(writeOffTimeRow, ResourceUtils.getString(R.string.sign_adjust_time), time == null ? "" : time);
        }
    }

    // 调整备注
    public void setWriteOffRemark(String remark) {
        if (writeOffRemarkRow == null) {
            writeOffRemarkRow = addRow(ResourceUtils.getString(R.string.sign_adjust_remark), remark == null ? "" : remark);
        } else {
            updateRow(writeOffRemarkRow, ResourceUtils.getString(R.string.sign_adjust_remark), remark == null ? "" : remark);
        }
    }

    // 调整金额
    public void setAdjustMoney(String beforeAdjustMoney, String afterAdjustMoney) {
        if (adjustMoneyRow == null) {
            // Both amounts are formatted and then placed into the fixed template, the before value
            // first. For example, "100" gains the yuan suffix while "80元" stays as it is.
            adjustMoneyRow = addRow(ResourceUtils.getString(R.string.sign_adjust_money), String.format("订单由%s调整为%s", formatMoney(beforeAdjustMoney),
                    formatMoney(afterAdjustMoney)));
        } else {
            updateRow(adjustMoneyRow, ResourceUtils.getString(R.string.sign_adjust_money), String.format("订单由%s调整为%s", formatMoney(beforeAdjustMoney),
                    formatMoney(afterAdjustMoney)));
        }
    }

    // 17位编号只显示前5位和后5位，中间以****代替
    private String maskOrderId(String orderId) {
        // Each match of 17 consecutive digits has its middle 7 replaced by four asterisks, so
        // "12345678901234567" becomes "12345****34567". Strings without such a match come back
        // unchanged.
        return orderId.replaceAll("(\\d{5})\\d{7}(\\d{5})", "$1****$2");
    }

    /**
     * Three cases: null or empty gives "0.00元"; a value already ending in 元 is kept, so the suffix
     * is never doubled; anything else gets the yuan string resource appended. For example, "12.5"
     * becomes "12.5" followed by that string.
     */
    private String formatMoney(String money) {
        String result;
        if (StringUtils.isEmpty(money)) {
            result = "0.00" + "元";
        } else if (money.endsWith("元")) {
            result = money;
        } else {
            result = money + ResourceUtils.getString(R.string.yuan);
        }
        return result;
    }
}
