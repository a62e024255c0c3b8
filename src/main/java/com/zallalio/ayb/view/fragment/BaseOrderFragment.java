/*
 * Base for order-detail pages that show an order through showOrder. Setup runs initViews, then
 * init, then the initView hook. A benefit tap on a hero cell goes through showDialog to
 * showConfirmDialog.
 */
package com.zallalio.ayb.view.fragment;

import android.os.Bundle;

import com.zallalio.ayb.model.bean.shell.OrderShell;
import com.zallalio.ayb.widget.hero.HeroOrderCell;

/**
 * 订单详情里的分页（订单信息、订单状态）：拿到订单后由 showOrder 显示。
 * 点英雄头像上的福利标记时弹出说明。
 */
public abstract class BaseOrderFragment extends BaseFragment implements HeroOrderCell.BenefitClickListener {

    @Override
    public void initViews(Bundle savedInstanceState) {
        init(savedInstanceState);
    }

    public void init(Bundle bundle) {
        initView(bundle);
    }

    public void initView(Bundle savedInstanceState) {
    }

    /**
     * 显示订单
     */
    public abstract void showOrder(OrderShell order);

    /**
     * 显示对话框
     */
    public void showDialog(String title, String content) {
        showConfirmDialog(title, content);
    }

    /**
     * Empty here, so a benefit tap shows nothing unless a subclass overrides this or showDialog.
     */
    public void showConfirmDialog(String title, String message) {
    }

    @Override
    public void onBenefitClick(String title, String content) {
        showDialog(title, content);
    }
}
