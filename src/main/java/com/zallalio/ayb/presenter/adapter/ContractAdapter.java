/*
 * Feeds a ListView with two kinds of row: the contract summary at position 0, and pay orders from
 * position 1 on, each order at index position minus 1 in orders. getItemViewType and
 * getViewTypeCount make the list recycle views only within a kind, so getView can reuse
 * convertView without checking which layout it holds. setData replaces the contract but appends
 * orders, so reloading from the first page needs clear() first. Tapping an order's pay button asks
 * the display to start payment.
 */
package com.zallalio.ayb.presenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.dto.ContractDto;
import com.zallalio.ayb.model.bean.dto.PayOrderDto;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.util.EventTracker;
import com.zallalio.ayb.util.MoneyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Contract account list. Row 0 is always the contract summary, so getCount() is the number of pay
 * orders plus one, and the rows after it are the pay orders.
 */
public class ContractAdapter extends BaseAdapter {

    private static final int TYPE_CONTRACT = 0;
    private static final int TYPE_ORDER = 1;

    private PresenterDisplay display;
    private ContractDto contract;
    /**
     * Never null; only its contents change.
     */
    private List<PayOrderDto> orders = new ArrayList<>();

    public ContractAdapter(PresenterDisplay display) {
        this.display = display;
    }

    /**
     * Drops the pay orders; the summary row stays.
     */
    public void clear() {
        orders.clear();
        notifyDataSetChanged();
    }

    /**
     * Sets the summary and appends one page of pay orders.
     */
    public void setData(ContractDto contract, List<PayOrderDto> orders) {
        this.contract = contract;
        if (orders != null) {
            this.orders.addAll(orders);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With no orders the count is 1; for example, 3 orders give 4 rows.
        return orders.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Position 0 returns the contract, which is null until setData has run.
        return position == 0 ? contract : orders.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two types returned below, because the list keeps one recycle pool per
        // type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_CONTRACT : TYPE_ORDER;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (getItemViewType(position) == TYPE_CONTRACT) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_contract_head, parent, false);
            }
            bindContract(convertView);
        } else {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_contract_order, parent, false);
            }
            // Offset by one for the summary row, e.g. position 1 shows orders.get(0).
            bindOrder(convertView, orders.get(position - 1));
        }
        return convertView;
    }

    private void bindContract(View view) {
        TextView txtName = (TextView) view.findViewById(R.id.txtName);
        TextView txtWaitPay = (TextView) view.findViewById(R.id.txtWaitPay);
        TextView txtPayRecord = (TextView) view.findViewById(R.id.txtPayRecord);
        // The summary stays blank until the contract has loaded.
        txtName.setText(contract != null ? contract.fullName : "");
        txtWaitPay.setText(contract != null
                ? String.format("待支付%s笔，共%s", MoneyUtils.nullToEmpty(contract.needPayCount), MoneyUtils.format(contract.waitPayAmt, "%s元"))
                : "");
        // The tap only records an event with EventTracker; nothing is opened here.
        txtPayRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.trackPaymentDetail();
            }
        });
    }

    private void bindOrder(View view, final PayOrderDto order) {
        TextView txtScodeName = (TextView) view.findViewById(R.id.txtScodeName);
        TextView txtSvcTime = (TextView) view.findViewById(R.id.txtSvcTime);
        TextView txtPayAmt = (TextView) view.findViewById(R.id.txtPayAmt);
        TextView txtPay = (TextView) view.findViewById(R.id.txtPay);
        txtScodeName.setText(order.scodeName);
        txtSvcTime.setText(order.svcTime);
        txtPayAmt.setText(MoneyUtils.format(order.payAmt, "%s元"));
        txtPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the order's id and scode to the display; the adapter itself does not
                // change the order.
                display.toPay(order.orderID, order.scode);
            }
        });
    }
}
