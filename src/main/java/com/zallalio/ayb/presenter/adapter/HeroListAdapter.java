/*
 * Shows one row per HeroShell with the hero's picture, name, info line and service count.
 * setHeroes sets both the rows and a single type that applies to every row. On a row tap, getView
 * uses that type to pick which listener method runs, and the book button shows only for
 * TYPE_SUGGEST. The listener is optional and is read at tap time.
 */
package com.zallalio.ayb.presenter.adapter;

import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.dto.HeroDto;
import com.zallalio.ayb.model.bean.dto.UserDto;
import com.zallalio.ayb.model.bean.shell.HeroShell;
import com.zallalio.ayb.util.ImageLoader2;
import com.zallalio.ayb.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggested heroes of one kind: type 0 can be booked, 1 is busy, 2 cannot be used. A tap on a row
 * goes to the listener method of its kind; the book button shows only on bookable heroes.
 */
public class HeroListAdapter extends BaseAdapter {

    public static final int TYPE_SUGGEST = 0;
    public static final int TYPE_BUSY = 1;
    public static final int TYPE_CAN_NOT_USE = 2;

    public interface HeroAdapterListener {
        void onHeroItemClicked(HeroDto hero);

        void onBusyHeroItemClicked(HeroDto hero);

        void onCanNotUseHeroItemClicked(HeroDto hero);

        void onHeroButtonClicked(HeroDto hero);
    }

    private List<HeroShell> heroes = new ArrayList<>();
    /**
     * Applies to the whole list, not to single rows; only setHeroes changes it.
     */
    private int type = TYPE_SUGGEST;
    private HeroAdapterListener listener;
    private FragmentManager manager;
    private UserDto user;

    public HeroListAdapter() {
    }

    /**
     * For a list shown for the given user; rows fill in through setHeroes as with the plain one.
     */
    public HeroListAdapter(FragmentManager manager, UserDto user) {
        this.manager = manager;
        this.user = user;
    }

    public void setListener(HeroAdapterListener listener) {
        this.listener = listener;
    }

    public void setHeroes(List<HeroShell> heroes, int type) {
        // Copied, so later changes to the caller's list do not reach the rows without a notify.
        this.heroes = heroes != null ? new ArrayList<>(heroes) : new ArrayList<HeroShell>();
        this.type = type;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hero_list, parent, false);
        }
        ImageView ivHead = (ImageView) convertView.findViewById(R.id.ivHead);
        TextView txtName = (TextView) convertView.findViewById(R.id.txtName);
        TextView txtInfo = (TextView) convertView.findViewById(R.id.txtInfo);
        TextView txtOrderCnts = (TextView) convertView.findViewById(R.id.txtOrderCnts);
        TextView btnBook = (TextView) convertView.findViewById(R.id.btnBook);

        final HeroDto hero = heroes.get(position).hero;
        // A shell without a hero gets a blank row. Both click listeners are removed, so a recycled
        // view cannot act for the hero it showed before.
        if (hero == null) {
            ivHead.setImageDrawable(null);
            txtName.setText("");
            txtInfo.setText("");
            txtOrderCnts.setText("");
            btnBook.setVisibility(View.GONE);
            btnBook.setOnClickListener(null);
            convertView.setOnClickListener(null);
            return convertView;
        }
        ImageLoader2.load(hero.getImg(), ivHead);
        txtName.setText(hero.getName());
        // The info line comes from HeroMineAdapter, so both lists word it the same way.
        txtInfo.setText(HeroMineAdapter.getHeroInfo(hero));
        // A count such as "12" reads "服务12次"; an empty one shows nothing.
        txtOrderCnts.setText(StringUtils.isEmpty(hero.getOrderCnts()) ? "" : String.format("服务%s次", hero.getOrderCnts()));
        // The button gets a listener even when hidden; only its visibility keeps busy and unusable
        // heroes from being booked here.
        btnBook.setVisibility(type == TYPE_SUGGEST ? View.VISIBLE : View.GONE);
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
                if (listener == null) {
                    return;
                }
                // Any type other than busy or cannot-use, including an unknown value, is handled
                // as a suggested hero.
                switch (type) {
                    case TYPE_BUSY:
                        listener.onBusyHeroItemClicked(hero);
                        break;
                    case TYPE_CAN_NOT_USE:
                        listener.onCanNotUseHeroItemClicked(hero);
                        break;
                    default:
                        listener.onHeroItemClicked(hero);
                        break;
                }
            }
        });
        return convertView;
    }
}
