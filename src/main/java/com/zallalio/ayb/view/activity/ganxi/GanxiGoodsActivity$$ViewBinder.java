/*
 * Connects the goods list screen's views to its fields. The bind method calls the base binder
 * first, then stores lvGoods and attaches an item-click listener that forwards the parent, row
 * view, position and row id to onGoodsItemClicked. It also stores tvTotalMoney, and unbind clears
 * both fields.
 */
package com.zallalio.ayb.view.activity.ganxi;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;
import com.zallalio.ayb.widget.MyListView;

public class GanxiGoodsActivity$$ViewBinder<T extends GanxiGoodsActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.lvGoods, "field 'lvGoods' and method 'onGoodsItemClicked'");
    target.lvGoods = finder.castView(view, R.id.lvGoods, "field 'lvGoods'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> p1, View p2, int p3, long p4) {
        target.onGoodsItemClicked(p1, p2, p3, p4);
      }
    });
    target.tvTotalMoney = finder.castView(finder.findRequiredView(source, R.id.tvTotalMoney, "field 'tvTotalMoney'"), R.id.tvTotalMoney, "field 'tvTotalMoney'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.lvGoods = null;
    target.tvTotalMoney = null;
  }
}
