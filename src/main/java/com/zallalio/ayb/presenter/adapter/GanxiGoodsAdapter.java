/*
 * Builds list rows from the washing expense detail of an order. setOrderShell reads that detail
 * and closes every open row. toggleItem flips one position in the opened set, and getView then
 * shows or hides that row's unit price and count line. Both methods refresh the list themselves.
 */
package com.zallalio.ayb.presenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.dto.GoodsDto;
import com.zallalio.ayb.model.bean.dto.PayInfoDto;
import com.zallalio.ayb.model.bean.shell.OrderShell;
import com.zallalio.ayb.util.MoneyUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Goods of a washing order, one row each with name and amount. A tapped row opens to show its unit
 * price and count; a second tap closes it.
 */
public class GanxiGoodsAdapter extends BaseAdapter {

    /**
     * Always a list owned by this adapter: setOrderShell copies the order's detail into a fresh
     * one, so the order's own list is never altered here.
     */
    private List<GoodsDto> goods = new ArrayList<>();
    /**
     * Positions of the rows that are open. They index into goods, so they only make sense until
     * the goods are replaced.
     */
    private final Set<Integer> opened = new HashSet<>();

    /**
     * Reads the goods of the order's washing expense; an order without one shows no rows.
     */
    public void setOrderShell(OrderShell orderShell) {
        goods = new ArrayList<>();
        // Open positions belong to the previous goods, so they are dropped before the new rows
        // arrive.
        opened.clear();
        PayInfoDto payInfo = orderShell != null ? orderShell.payInfo : null;
        // Any link of the chain may be missing: payInfo, total expense, washing part or detail. A
        // null anywhere leaves goods empty, which gives a list with no rows.
        if (payInfo != null && payInfo.getTotalExpense() != null && payInfo.getTotalExpense().getXihu() != null
                && payInfo.getTotalExpense().getXihu().getDetail() != null) {
            goods.addAll(payInfo.getTotalExpense().getXihu().getDetail());
        }
        notifyDataSetChanged();
    }

    public void toggleItem(int position) {
        // Set.remove returns false when the position was closed, so this one call both closes an
        // open row and opens a closed one.
        if (!opened.remove(position)) {
            opened.add(position);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public GoodsDto getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ganxi_goods, parent, false);
        }
        TextView txtName = (TextView) convertView.findViewById(R.id.txtName);
        TextView txtResult = (TextView) convertView.findViewById(R.id.txtResult);
        TextView txtDetail = (TextView) convertView.findViewById(R.id.txtDetail);
        GoodsDto item = goods.get(position);
        txtName.setText(item.getName());
        txtResult.setText(MoneyUtils.format(item.getResult(), "%s元"));
        // e.g. "12元 × 3件"
        txtDetail.setText(String.format("%s × %s%s", MoneyUtils.format(item.getCost(), "%s元"),
                MoneyUtils.format(item.getValue()), MoneyUtils.nullToEmpty(item.getUnit_name())));
        // Visibility is set on every bind, not only on opening, because a recycled view may still
        // carry the state of another row.
        txtDetail.setVisibility(opened.contains(position) ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
