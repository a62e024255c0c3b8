/*
 * A header block that inflates widget_order_head into itself and holds three text views, for a
 * name, an address and a contract code. The setters write text straight through. The getters
 * return the views themselves, so callers can change more than their text.
 */
package com.zallalio.ayb.widget.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;

public class OrderHeadView extends RelativeLayout {
    TextView nameView;       // 姓名
    TextView addressView;    // 地址
    TextView contractCodeView;// 合同编号

    public OrderHeadView(Context context) {
        this(context, null);
    }

    /**
     * Both constructors end in initView, so the child views exist before any setter runs.
     */
    public OrderHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_order_head, this, true);
        nameView = (TextView) findViewById(R.id.txtName);
        addressView = (TextView) findViewById(R.id.txtAddress);
        contractCodeView = (TextView) findViewById(R.id.txtContractCode);
    }

    public void setInfo(String name, String address, String contractCode) {
        nameView.setText(name);
        addressView.setText(address);
        contractCodeView.setText(contractCode);
    }

    public void setInfoWithCode(String name, String address, String contractCode, String contractCodeList) {
        nameView.setText(name);
        addressView.setText(address);
        // Joins the code and the list with " - ", so "A1" and "B2" give "A1 - B2". A null argument
        // appears as "null", as String.format renders it.
        contractCodeView.setText(String.format("%s - %s", contractCode, contractCodeList));
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    public void setAddress(String address) {
        addressView.setText(address);
    }

    public void setContractCode(String contractCode) {
        contractCodeView.setText(contractCode);
    }

    public TextView getTxtName() {
        return nameView;
    }

    public TextView getTxtAddress() {
        return addressView;
    }

    public TextView getTxtContractCode() {
        return contractCodeView;
    }
}
