package com.zallalio.ayb.view;

import android.widget.BaseAdapter;

/**
 * View of GanxiGoodsActivity, driven by GanxiGoodsPresenter.
 */
public interface GanxiGoodsView {

    void setTotalMoney(String moneyStr);

    void setGoodsAdapter(BaseAdapter adapter);
}
