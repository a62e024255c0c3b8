/*
 * Shows a contract's payment records in a ListView, with an extra head row that counts what is
 * loaded. addData appends records and clearData empties them, and both notify, so the row count
 * and the head text change together. Data and rows are shifted by one: row n shows record n-1. The
 * two view types keep the head and record layouts from being recycled into each other.
 */
package com.zallalio.ayb.presenter.adapter.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.dto.ReceiptDto;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.util.MoneyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Payment records of a contract. While there is any record, row 0 is a head line and the records
 * follow, so getCount() is the number of records plus one; with none it is 0. The list's item
 * click skips the head.
 */
public class ReceiptListAdapter extends BaseAdapter {

    private static final int TYPE_HEAD = 0;
    private static final int TYPE_RECEIPT = 1;

    private final String uuid;
    private final PresenterDisplay display;
    private final List<ReceiptDto> receipts = new ArrayList<>();

    public ReceiptListAdapter(String uuid, PresenterDisplay display) {
        this.uuid = uuid;
        this.display = display;
    }

    /**
     * Appends to what is already loaded, so a reload must call clearData first or the records
     * repeat. A null list still notifies, which only redraws.
     */
    public void addData(List<ReceiptDto> receipts) {
        if (receipts != null) {
            this.receipts.addAll(receipts);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        receipts.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return receipts.isEmpty() ? 0 : receipts.size() + 1;
    }

    /**
     * The record at a row; the head row gives null.
     */
    @Override
    public Object getItem(int position) {
        return position == 0 ? null : receipts.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the number of distinct values getItemViewType returns, which are 0 and 1.
        // Otherwise ListView would hand a head view to a record row or the other way round.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEAD : TYPE_RECEIPT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The head reads the current record count on each bind, so it follows every addData and
        // clearData. For example, with 5 records loaded it shows 已加载5条支付记录.
        if (position == 0) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_receipt_head, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.txtHead)).setText(String.format("已加载%s条支付记录", receipts.size()));
            return convertView;
        }
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_receipt, parent, false);
        }
        // Row 1 shows record 0, hence position minus one. The head branch above has already
        // returned, so the index here is never -1.
        ReceiptDto receipt = receipts.get(position - 1);
        ((TextView) convertView.findViewById(R.id.txtPayMethod)).setText(receipt.payMethodName);
        ((TextView) convertView.findViewById(R.id.txtPayTime)).setText(receipt.payTime);
        ((TextView) convertView.findViewById(R.id.txtPayMoney)).setText(MoneyUtils.format(receipt.payMoney, "%s元"));
        ((TextView) convertView.findViewById(R.id.txtStatus)).setText(receipt.statusName);
        return convertView;
    }
}
