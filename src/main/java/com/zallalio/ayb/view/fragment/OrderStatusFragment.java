/*
 * Shows the details of one order: a hero section and a list of status log entries. initView
 * creates the log adapter and the confirm dialog, with this fragment as the dialog's OK listener.
 * Each showOrder call rebuilds the hero section from scratch and replaces the log data. onDestroy
 * detaches and dismisses the dialog.
 */
package com.zallalio.ayb.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.dto.OrderDto;
import com.zallalio.ayb.model.bean.shell.HeroShell;
import com.zallalio.ayb.model.bean.shell.OrderShell;
import com.zallalio.ayb.presenter.adapter.order.OrderLogAdapter;
import com.zallalio.ayb.widget.ConfirmDialog;
import com.zallalio.ayb.widget.SListView;
import com.zallalio.ayb.widget.hero.HeroOrderCell;

import java.util.List;

/**
 * 订单状态
 */
public class OrderStatusFragment extends BaseOrderFragment implements
        ConfirmDialog.OnOkClickListener, HeroOrderCell.BenefitClickListener {

    @Bind(R.id.heroLayout)
    LinearLayout heroLayout;
    @Bind(R.id.lvStatus)
    SListView lvStatus;
    @Bind(R.id.topLine)
    View topLine;
    @Bind(R.id.bottomLine)
    View bottomLine;

    private OrderLogAdapter logAdapter;
    private ConfirmDialog confirmDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_status;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        logAdapter = new OrderLogAdapter();
        // The fragment is its own OK listener, so confirming only dismisses the dialog.
        confirmDialog = new ConfirmDialog(getActivity(), this);
        lvStatus.setAdapter(logAdapter);
    }

    @Override
    public void showOrder(OrderShell order) {
        // A null order is ignored, which leaves the previous content on screen.
        if (order != null) {
            OrderDto orderDto = order.order;
            List<HeroShell> heros = order.heros;
            //英雄区域
            heroLayout.removeAllViews();
            // With no heroes the section stays empty. With 2 heroes it holds interval, line, cell,
            // line, cell, line: six children.
            if (heros != null && heros.size() > 0) {
                //间隔
                LayoutInflater.from(getActivity()).inflate(R.layout.include_interval, heroLayout, true);
                //灰色线
                LayoutInflater.from(getActivity()).inflate(R.layout.include_line_gray, heroLayout, true);
                for (HeroShell heroShell : heros) {
                    HeroOrderCell heroView = new HeroOrderCell(getActivity());
                    heroView.setBenefitClickListener(this);
                    // order.order is read for every hero, so it must be non-null whenever heroes
                    // are present.
                    heroView.bind(heroShell, orderDto.getFlowType());
                    heroLayout.addView(heroView);
                    //灰色线
                    LayoutInflater.from(getActivity()).inflate(R.layout.include_line_gray, heroLayout, true);
                }
            }

            //日志
            logAdapter.setData(order.logs);
            // Both dividers are shown only when the adapter has rows after setData.
            topLine.setVisibility(logAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
            bottomLine.setVisibility(logAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showConfirmDialog(String title, String message) {
        if (confirmDialog != null) {
            confirmDialog.setContent(title, message);
            confirmDialog.show();
        }
    }

    @Override
    public void onOkClick() {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Clears the listener and closes the dialog before the fragment is destroyed.
        if (confirmDialog != null) {
            confirmDialog.setOnOkClickListener(null);
            confirmDialog.dismiss();
        }
        super.onDestroy();
    }

}
