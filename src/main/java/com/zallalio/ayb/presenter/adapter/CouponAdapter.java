/*
 * Lists coupons in a ListView and records, by row position, which rows have their detail text
 * open. addCoupons appends pages, and clear() drops both the coupons and the open set so the set
 * stays aligned with the rows. Each bind reattaches the rule and row click listeners for the
 * coupon now shown. A rule tap toggles that position and notifies, which rebinds rows with the new
 * detail visibility. blocked is read at tap time, so setBlocked also affects rows already bound,
 * but it only stops row taps; rule taps still open and close the detail.
 */
package com.zallalio.ayb.presenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.dto.CouponDto;
import com.zallalio.ayb.model.bean.shell.CouponShell;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Coupon list. A tap on a row hands its coupon to the listener; a tap on the rule line opens or
 * closes the coupon's detail text. While blocked (frozen account) rows are dimmed and taps on them
 * are ignored.
 */
public class CouponAdapter extends BaseAdapter {

    public interface CouponItemListener {
        void onItemClicked(CouponDto coupon);

        /**
         * The detail of the last row was opened, so the list should scroll to show it.
         */
        void onLastOneClicked();
    }

    private List<CouponShell> coupons = new ArrayList<>();
    /**
     * Holds row positions rather than coupons, so it is valid only while the list keeps its order.
     */
    private Set<Integer> expanded = new HashSet<>();
    private boolean blocked;
    private CouponItemListener listener;

    /**
     * One formatter is shared by all binds and fixed to the Chinese locale.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);

    public void setListener(CouponItemListener listener) {
        this.listener = listener;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
        notifyDataSetChanged();
    }

    public void clear() {
        coupons.clear();
        // Clearing both together stops an old open position from applying to a new coupon at the
        // same index.
        expanded.clear();
        notifyDataSetChanged();
    }

    public void addCoupons(List<CouponShell> coupons) {
        if (coupons != null) {
            this.coupons.addAll(coupons);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public CouponShell getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CouponDto coupon = coupons.get(position).coupon;
        // A shell without a coupon gets a blank row with its listeners removed, so a recycled view
        // cannot keep acting for the coupon it showed before.
        if (coupon == null) {
            holder.txtAmount.setText("");
            holder.txtName.setText("");
            holder.txtDate.setText("");
            holder.txtStatus.setText("");
            holder.txtRule.setText("");
            holder.txtDetail.setText("");
            holder.txtDetail.setVisibility(View.GONE);
            holder.txtRule.setOnClickListener(null);
            convertView.setOnClickListener(null);
            return convertView;
        }
        holder.txtAmount.setText(String.format("%s元", coupon.getAmount()));
        holder.txtName.setText(coupon.getName());
        // starttime and endtime are milliseconds, e.g. 1400000000000 reads 2014.05.14.
        holder.txtDate.setText(String.format("%s - %s", dateFormat.format(new Date(coupon.getStarttime())),
                dateFormat.format(new Date(coupon.getEndtime()))));
        holder.txtStatus.setText(coupon.getStatus_desc());
        holder.txtRule.setText(String.format("%s %s", nullToEmpty(coupon.getCity_desc()), nullToEmpty(coupon.getWeek_desc())));
        holder.txtDetail.setText(coupon.getDetail());
        // Example: after rule taps on rows 2 and 5, expanded is {2, 5} and only those two rows
        // show their detail.
        holder.txtDetail.setVisibility(expanded.contains(position) ? View.VISIBLE : View.GONE);
        convertView.setAlpha(blocked ? 0.5f : 1f);

        holder.txtRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the bind-time value captured when this listener was attached.
                if (expanded.contains(position)) {
                    expanded.remove(position);
                } else {
                    expanded.add(position);
                    // Only opening the last row asks for a scroll; closing it does not.
                    if (position == getCount() - 1 && listener != null) {
                        listener.onLastOneClicked();
                    }
                }
                notifyDataSetChanged();
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!blocked && listener != null) {
                    listener.onItemClicked(coupon);
                }
            }
        });
        return convertView;
    }

    /**
     * Keeps the text "null" out of the rule line when the city or week description is missing.
     */
    private static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    static class ViewHolder {
        TextView txtAmount;
        TextView txtName;
        TextView txtDate;
        TextView txtStatus;
        TextView txtRule;
        TextView txtDetail;

        ViewHolder(View view) {
            txtAmount = (TextView) view.findViewById(R.id.txtAmount);
            txtName = (TextView) view.findViewById(R.id.txtName);
            txtDate = (TextView) view.findViewById(R.id.txtDate);
            txtStatus = (TextView) view.findViewById(R.id.txtStatus);
            txtRule = (TextView) view.findViewById(R.id.txtRule);
            txtDetail = (TextView) view.findViewById(R.id.txtDetail);
        }
    }
}
