/*
 * Lists the user's heroes in a ListView: setHeroes copies the given list and redraws, and getView
 * fills each row with a picture, a name and an info line built by getHeroInfo. It also wires the
 * row and its book button to the one OnHeroClickListener. The listener is read when a click
 * happens, not when the row is bound, so setting or clearing it later also affects rows already on
 * screen. Rows whose shell holds no hero are blanked and get no click handlers.
 */
package com.zallalio.ayb.presenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.dto.HeroDto;
import com.zallalio.ayb.model.bean.shell.HeroShell;
import com.zallalio.ayb.util.ImageLoader2;
import com.zallalio.ayb.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own heroes. A tap on a row opens the hero; the book button books the hero at once.
 */
public class HeroMineAdapter extends BaseAdapter {

    public interface OnHeroClickListener {
        void onHeroItemClicked(HeroDto hero);

        void onHeroButtonClicked(HeroDto hero);
    }

    /**
     * Never null, since setHeroes always swaps in a fresh copy; later changes to the caller's list
     * don't show until it is set again.
     */
    private List<HeroShell> heroes = new ArrayList<>();
    private OnHeroClickListener listener;

    public void setOnHeroClickListener(OnHeroClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the heroes; null empties the list.
     */
    public void setHeroes(List<HeroShell> heroes) {
        this.heroes = heroes != null ? new ArrayList<>(heroes) : new ArrayList<HeroShell>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return heroes.size();
    }

    @Override
    public HeroShell getItem(int position) {
        return heroes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given; every view in it is reset below, so nothing
        // from its last hero stays.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hero_mine, parent, false);
        }
        ImageView ivHead = (ImageView) convertView.findViewById(R.id.ivHead);
        TextView txtName = (TextView) convertView.findViewById(R.id.txtName);
        TextView txtInfo = (TextView) convertView.findViewById(R.id.txtInfo);
        TextView btnBook = (TextView) convertView.findViewById(R.id.btnBook);

        final HeroDto hero = heroes.get(position).hero;
        // A shell with no hero still takes a row; clearing the image, the texts and both click
        // handlers keeps a recycled row from showing or acting on the hero it held before.
        if (hero == null) {
            ivHead.setImageDrawable(null);
            txtName.setText(null);
            txtInfo.setText(null);
            btnBook.setOnClickListener(null);
            convertView.setOnClickListener(null);
            return convertView;
        }
        ImageLoader2.load(hero.getImg(), ivHead);
        txtName.setText(hero.getName());
        txtInfo.setText(getHeroInfo(hero));
        btnBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onHeroButtonClicked(hero);
                }
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onHeroItemClicked(hero);
                }
            }
        });
        return convertView;
    }

    /**
     * Age, origin and grade joined by spaces, leaving out the empty ones; e.g. "45岁 安徽 金牌".
     */
    static String getHeroInfo(HeroDto hero) {
        StringBuilder info = new StringBuilder();
        if (!StringUtils.isEmpty(hero.getAge())) {
            info.append(hero.getAge()).append("岁");
        }
        for (String part : new String[]{hero.getOrigin(), hero.getGrade()}) {
            if (!StringUtils.isEmpty(part)) {
                // The space goes in only between parts: with age empty and origin "安徽", info is
                // still empty, so the result is "安徽" with no leading space; age "45", origin empty
                // and grade "金牌" give "45岁 金牌".
                if (info.length() > 0) {
                    info.append(" ");
                }
                info.append(part);
            }
        }
        return info.toString();
    }
}
