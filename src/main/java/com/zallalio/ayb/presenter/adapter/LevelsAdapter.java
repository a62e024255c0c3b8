package com.zallalio.ayb.presenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.plato.VipRechargeLevelPlato;
import com.zallalio.ayb.util.StringUtils;

import java.util.List;

/**
 * Recharge levels, one card each with title and amount and a recharge button. While a level's
 * showGift is "on" its gift line shows under it. The button hands the level's position to the
 * listener.
 */
public class LevelsAdapter extends BaseAdapter {

    public interface Listener {
        void onRechargeClick(int position);
    }

    public interface LevelsAdapterListener extends Listener {
    }

    private List<VipRechargeLevelPlato.LevelsBean> levels;
    private Listener listener;
    private int verticalSpacing;
    private int itemWidth;
    // The server's amounts are in fen; RechargeLevelsPresenter turns them into yuan before it
    // builds its adapter, VipPresenter does not.
    private int amountUnit = 100;

    /**
     * Keeps the given list itself, so changes made to it show on notifyDataSetChanged.
     */
    public LevelsAdapter(List<VipRechargeLevelPlato.LevelsBean> levels) {
        this.levels = levels;
    }

    public LevelsAdapter(VipRechargeLevelPlato plato, Listener listener) {
        this(plato != null ? plato.getLevels() : null);
        this.listener = listener;
        this.amountUnit = 1;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Space in px between two cards.
     */
    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
        notifyDataSetChanged();
    }

    /**
     * Card width in px; 0 keeps the layout's width.
     */
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return levels == null ? 0 : levels.size();
    }

    @Override
    public VipRechargeLevelPlato.LevelsBean getItem(int position) {
        return levels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge_level, parent, false);
        }
        TextView txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);
        TextView txtAmount = (TextView) convertView.findViewById(R.id.txtAmount);
        TextView txtGift = (TextView) convertView.findViewById(R.id.txtGift);
        TextView btnRecharge = (TextView) convertView.findViewById(R.id.btnRecharge);

        convertView.setPadding(convertView.getPaddingLeft(), position == 0 ? 0 : verticalSpacing,
                convertView.getPaddingRight(), convertView.getPaddingBottom());
        if (itemWidth > 0) {
            txtTitle.setWidth(itemWidth);
        }

        VipRechargeLevelPlato.LevelsBean level = levels.get(position);
        txtTitle.setText(level.getTitle());
        txtAmount.setText(String.format("%s元", level.getAmount() / amountUnit));
        VipRechargeLevelPlato.LevelsBean.GiftBean gift = level.getGift();
        boolean showGift = "on".equals(level.getShowGift()) && gift != null;
        if (showGift) {
            StringBuilder text = new StringBuilder(StringUtils.isEmpty(gift.getGiftTitle()) ? "" : gift.getGiftTitle());
            if (gift.getSendCoupons() != null) {
                for (String coupon : gift.getSendCoupons()) {
                    text.append("\n").append(coupon);
                }
            }
            txtGift.setText(text);
        }
        txtGift.setVisibility(showGift ? View.VISIBLE : View.GONE);
        btnRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRechargeClick(position);
                }
            }
        });
        return convertView;
    }
}
