/*
 * Binds shopping cart lines in a RecyclerView and reports user actions through CartListener. The
 * adapter keeps the caller's list, so the screen and the adapter share the same line objects. A
 * check tap writes isChecked into the line's ShopCartState, and the minus and plus buttons write
 * the new count into the line and its count text, all before the listener is called. Binding
 * creates a ShopCartState when a line has none, so the click handlers can rely on one being there.
 * The listener is optional: with none set, the line still changes but no one is told.
 */
package com.zallalio.ayb.presenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.mall.MallShopCartBean;
import com.zallalio.ayb.model.bean.mall.ShopCartState;
import com.zallalio.ayb.util.ImageLoader2;
import com.zallalio.ayb.util.MoneyUtils;
import com.zallalio.ayb.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shopping cart lines. The check box and the count buttons change the line itself (its
 * shopCartState and count) before the listener hears of it, so the listener reads the new values.
 */
public class CartAdapter extends RecyclerView.Adapter<CartAdapter.ViewHolder> {

    public interface CartListener {
        void onItemClick(MallShopCartBean.ShopCartBean bean, int position);

        void onGoodsChecked(MallShopCartBean.ShopCartBean bean, boolean checked);

        /**
         * bean.count already holds the new count, the same as count.
         */
        void onCountChangeClick(MallShopCartBean.ShopCartBean bean, int count);
    }

    private List<MallShopCartBean.ShopCartBean> data = new ArrayList<>();
    /**
     * May be null; every callback site checks it before calling.
     */
    private CartListener listener;

    public void setListener(CartListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the given list itself, so selection changes made through getData() show on the next
     * notify.
     */
    public void setData(List<MallShopCartBean.ShopCartBean> data) {
        // No copy is made, so edits to the returned list or to its lines show on the next notify.
        this.data = data != null ? data : new ArrayList<MallShopCartBean.ShopCartBean>();
        notifyDataSetChanged();
    }

    public List<MallShopCartBean.ShopCartBean> getData() {
        return data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_cart, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final MallShopCartBean.ShopCartBean bean = data.get(position);
        // The click handlers below capture state, so a line must be bound before any of its
        // handlers can run.
        if (bean.shopCartState == null) {
            bean.shopCartState = new ShopCartState();
        }
        final ShopCartState state = bean.shopCartState;
        holder.txtTitle.setText(bean.title);
        // Spec parts are joined by StringUtils.join; a line with no spec shows a blank spec.
        holder.txtSpec.setText(bean.spec != null ? StringUtils.join(bean.spec) : "");
        holder.txtPrice.setText(MoneyUtils.formatPrice(bean.price, "¥%s"));
        holder.txtCount.setText(bean.count);
        if (bean.pic != null) {
            ImageLoader2.load(bean.pic.url, holder.ivGoods);
        }

        // An invalid line can be checked only while editing, so it can still be deleted.
        boolean checkable = state.isEdit || state.itemStates != ShopCartState.STATES_INVALID;
        // Clears any checked-change listener before setChecked, so restoring a recycled box's
        // state reports nothing. Taps are handled by the click listener below, which setChecked
        // does not fire.
        holder.cbCheck.setOnCheckedChangeListener(null);
        holder.cbCheck.setEnabled(checkable);
        holder.cbCheck.setChecked(state.isChecked);
        // The state label shows only for invalid lines and is hidden for all others.
        holder.txtState.setVisibility(state.itemStates == ShopCartState.STATES_INVALID ? View.VISIBLE : View.GONE);
        holder.txtState.setText("已失效");
        holder.cbCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the box after the tap has toggled it, so state.isChecked holds the new
                // value before the listener is told.
                state.isChecked = holder.cbCheck.isChecked();
                if (listener != null) {
                    listener.onGoodsChecked(bean, state.isChecked);
                }
            }
        });

        holder.btnMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not below minCount (1 when unset).
                int min = Math.max(1, StringUtils.toInt(bean.minCount));
                int count = StringUtils.toInt(bean.count);
                // Example: with minCount "3", a count of "4" becomes 3, and at "3" the tap does
                // nothing. A minCount of "0" still keeps the count at 1 or more.
                if (count > min) {
                    changeCount(holder, bean, count - 1);
                }
            }
        });
        holder.btnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not above stock when stock is known.
                int stock = StringUtils.toInt(bean.stock);
                int count = StringUtils.toInt(bean.count);
                // A stock of 0 or less counts as unknown and allows any increase. Example: with
                // stock "5", a count of "4" becomes 5, and at "5" the tap does nothing.
                if (stock <= 0 || count < stock) {
                    changeCount(holder, bean, count + 1);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Uses the holder's current adapter position rather than the bind-time one,
                    // since lines may have moved after binding.
                    listener.onItemClick(bean, holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Updates only this row's count text without notifying, and writes bean.count before calling
     * the listener so both carry the same value.
     */
    private void changeCount(ViewHolder holder, MallShopCartBean.ShopCartBean bean, int count) {
        bean.count = String.valueOf(count);
        holder.txtCount.setText(bean.count);
        if (listener != null) {
            listener.onCountChangeClick(bean, count);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbCheck;
        ImageView ivGoods;
        TextView txtTitle;
        TextView txtSpec;
        TextView txtPrice;
        TextView txtState;
        TextView btnMinus;
        TextView txtCount;
        TextView btnPlus;

        ViewHolder(View view) {
            super(view);
            cbCheck = (CheckBox) view.findViewById(R.id.cbCheck);
            ivGoods = (ImageView) view.findViewById(R.id.ivGoods);
            txtTitle = (TextView) view.findViewById(R.id.txtTitle);
            txtSpec = (TextView) view.findViewById(R.id.txtSpec);
            txtPrice = (TextView) view.findViewById(R.id.txtPrice);
            txtState = (TextView) view.findViewById(R.id.txtState);
            btnMinus = (TextView) view.findViewById(R.id.btnMinus);
            txtCount = (TextView) view.findViewById(R.id.txtCount);
            btnPlus = (TextView) view.findViewById(R.id.btnPlus);
        }
    }
}
