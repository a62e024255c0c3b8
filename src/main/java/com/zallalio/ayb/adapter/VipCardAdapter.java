package com.zallalio.ayb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.bean.VipCard;
import com.zallalio.ayb.util.MoneyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员卡（在线充值的金额档）：点哪张选哪张，默认第一张
 */
public class VipCardAdapter extends BaseAdapter {

    private final Context context;
    private final View.OnClickListener listener;
    private List<VipCard> cards = new ArrayList<VipCard>();
    private int selectedPosition = 0;

    public VipCardAdapter(Context context, View.OnClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setCards(List<VipCard> cards) {
        this.cards = cards != null ? cards : new ArrayList<VipCard>();
        if (selectedPosition >= this.cards.size()) {
            selectedPosition = 0;
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public int getSelectedIndex() {
        return selectedPosition;
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        VipCard card = cards.get(position);
        TextView view = new TextView(context);
        view.setPadding(30, 30, 30, 30);
        view.setText(MoneyUtils.nullToEmpty(card.name) + "  充 ¥" + MoneyUtils.format(card.money) + " 返 ¥"
                + MoneyUtils.format(card.presentMoney) + "\n" + MoneyUtils.nullToEmpty(card.summary));
        view.setTextColor(context.getResources().getColor(
                position == selectedPosition ? R.color.subject_2 : R.color.font_gray));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return view;
    }
}
