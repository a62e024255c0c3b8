/*
 * Base ListView adapter for contract cards. addData appends to the shared contracts list and clear
 * empties it, and both notify. getView fills a new or recycled card with name, type, city and the
 * amount still to pay, then calls the bindButtons hook. Subclasses such as OrderListAdapter3
 * override only that hook, so layout and texts stay here.
 */
package com.zallalio.ayb.presenter.adapter.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.dto.ContractDto;
import com.zallalio.ayb.util.MoneyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Sign contracts of the user, one card each: name, type, city and what is still to pay.
 * Subclasses decide what the card's buttons do.
 */
public class SignOrderListAdapter extends BaseAdapter {

    /**
     * Protected so that subclasses can read it. Changing it directly skips the notify that addData
     * and clear perform.
     */
    protected final List<ContractDto> contracts = new ArrayList<>();

    /**
     * Appends, so callers reloading from the start call clear first. A null list still notifies,
     * which only redraws.
     */
    public void addData(List<ContractDto> contracts) {
        if (contracts != null) {
            this.contracts.addAll(contracts);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        contracts.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return contracts.size();
    }

    @Override
    public ContractDto getItem(int position) {
        return contracts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_order, parent, false);
        }
        // The card may be recycled, so every text is set again from this row's contract. The count
        // goes through nullToEmpty and the amount through MoneyUtils.format with a 元 pattern.
        ContractDto contract = contracts.get(position);
        ((TextView) convertView.findViewById(R.id.txtName)).setText(contract.fullName);
        ((TextView) convertView.findViewById(R.id.txtType)).setText(contract.contractTypeName);
        ((TextView) convertView.findViewById(R.id.txtCity)).setText(contract.cityName);
        // e.g. "待支付2笔 共1200元"
        ((TextView) convertView.findViewById(R.id.txtWaitPay)).setText(String.format("待支付%s笔 共%s",
                MoneyUtils.nullToEmpty(contract.needPayCount), MoneyUtils.format(contract.waitPayAmt, "%s元")));
        // Called on every getView after the texts are filled. Overrides must therefore set their
        // listeners each time, because the view may last have shown another contract.
        bindButtons(convertView, contract);
        return convertView;
    }

    /**
     * Sets up the card's buttons (account, bills, payment record); here they do nothing.
     */
    protected void bindButtons(View view, ContractDto contract) {
    }
}
