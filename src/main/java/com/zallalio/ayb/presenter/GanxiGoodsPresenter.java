/*
 * Shows the goods of a dry-cleaning order. init reads an OrderShell from the "orderShell" extra,
 * shows the xihu total expense formatted with the "%s" pattern, and binds a GanxiGoodsAdapter
 * built on that shell. Row clicks toggle the clicked row in the adapter.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zallalio.ayb.model.bean.shell.OrderShell;
import com.zallalio.ayb.presenter.adapter.GanxiGoodsAdapter;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.util.MoneyUtils;
import com.zallalio.ayb.view.GanxiGoodsView;

public class GanxiGoodsPresenter extends BasePresenter {

    private GanxiGoodsView ganxiGoodsView;
    private GanxiGoodsAdapter adapter;

    public GanxiGoodsPresenter(PresenterDisplay display, GanxiGoodsView ganxiGoodsView) {
        super(display);
        this.ganxiGoodsView = ganxiGoodsView;
    }

    @Override
    public void init(Intent intent) {
        OrderShell orderShell = (OrderShell) intent.getSerializableExtra("orderShell");
        // Without a shell the screen finishes and the adapter is never created.
        if (orderShell == null) {
            display.finish();
        } else {
            String expense = MoneyUtils.formatWithPattern(
                    orderShell.payInfo.getTotalExpense().getXihu().getTotalExpense(), "%s");
            ganxiGoodsView.setTotalMoney(expense);
            adapter = new GanxiGoodsAdapter();
            adapter.setOrderShell(orderShell);
            ganxiGoodsView.setGoodsAdapter(adapter);
        }
    }

    public void onGoodsItemClicked(AdapterView<?> parent, View view, int position, long id) {
        // Relies on init having created the adapter; it stays null when the order shell was
        // missing.
        adapter.toggleItem(position);
    }
}
