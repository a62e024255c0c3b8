/*
 * Shows a list of goods and a running total, delegating all logic to a GanxiGoodsPresenter. The
 * base activity inflates the layout from getLayoutId and calls initData, which sets the title and
 * starts the presenter with the launching Intent. The presenter supplies the list adapter and the
 * total text through the view setters. Each row click is passed straight back to the presenter
 * with its position and id, so it can update its data and the total.
 */
package com.zallalio.ayb.view.activity.ganxi;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnItemClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.GanxiGoodsPresenter;
import com.zallalio.ayb.view.GanxiGoodsView;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.widget.MyListView;

public class GanxiGoodsActivity extends BaseActivity implements GanxiGoodsView {

    private GanxiGoodsPresenter presenter;

    @Bind(R.id.lvGoods)
    MyListView lvGoods;

    @Bind(R.id.tvTotalMoney)
    TextView tvTotalMoney;


    @Override
    public int getLayoutId() {
        return R.layout.activity_ganxi_goods;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_ganxi_goods);
        presenter = new GanxiGoodsPresenter(getPresenterContext(), this);
        presenter.init(getIntent());
    }

    /**
     * The text is shown as given; any money formatting is done by the presenter.
     */
    @Override
    public void setTotalMoney(String moneyStr) {
        tvTotalMoney.setText(moneyStr);
    }

    @Override
    public void setGoodsAdapter(BaseAdapter adapter) {
        lvGoods.setAdapter(adapter);
    }

    /**
     * All four item-click arguments are forwarded unchanged, so the presenter can use either the
     * position or the adapter's row id.
     */
    @OnItemClick(R.id.lvGoods)
    public void onGoodsItemClicked(AdapterView<?> adapterView, View convertView, int position, long id) {
        presenter.onGoodsItemClicked(adapterView, convertView, position, id);
    }
}
