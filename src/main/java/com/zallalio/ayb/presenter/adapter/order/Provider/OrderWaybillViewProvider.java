/*
 * Renders one waybill card of an order in a MultiType list, casting each item to
 * OrderXihuEBDto.OrderSendBean. bindOrder fills in the card number, status, goods count, carrier
 * and tracking line, and a grid of goods pictures, then hands status-specific styling to
 * bindStatus. An optional listener passed at construction receives the supplier id when the
 * confirm button is pressed, and the copy action puts the tracking number on the clipboard.
 */
package com.zallalio.ayb.presenter.adapter.order.Provider;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import me.drakeet.multitype.ItemViewBinder;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ClipboardUtils;
import com.zallalio.ayb.util.DateUtils;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.util.ScreenUtils;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.util.ToastUtils;
import com.zallalio.ayb.model.bean.dto.OrderXihuEBDto;
import com.zallalio.ayb.model.bean.order.OrderItemWaybill;
import com.zallalio.ayb.presenter.adapter.CommentPicAdapter;

/**
 * 运单
 */
public class OrderWaybillViewProvider extends ItemViewBinder {

    /**
     * This is null when the no-argument constructor is used; the confirm click checks for that and
     * then does nothing.
     */
    OrderItemWaybill.Listener listener;

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindOrder((ViewHolder) holder, (OrderXihuEBDto.OrderSendBean) item);
    }

    public OrderWaybillViewProvider() {
    }

    public OrderWaybillViewProvider(OrderItemWaybill.Listener listener) {
        this.listener = listener;
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_order_waybill, parent, false);
        return new ViewHolder(view);
    }

    protected void bindOrder(@NonNull final ViewHolder holder, @NonNull final OrderXihuEBDto.OrderSendBean item) {

        // The card number is the holder's adapter position plus one, so the first card (position
        // 0) reads 运单1 and the third reads 运单3.
        holder.txtNo.setText(String.format("运单%s", holder.getAdapterPosition() + 1));
        holder.txtStatus.setText(item.statusName);
        holder.txtTotal.setText(String.format("共%s件商品", item.goodsCount));

        bindStatus(holder, item);

        // The carrier and tracking row appears only when trackingNO is non-empty; otherwise the
        // whole llBill block is hidden rather than showing an empty pair.
        if (!StringUtils.isEmpty(item.trackingNO)) {
            holder.llBill.setVisibility(View.VISIBLE);
            holder.txtWaybillID.setText(String.format("%s - %s", item.carrierName, item.trackingNO));
        } else {
            holder.llBill.setVisibility(View.GONE);
        }

        if (item.goodsPics != null && !item.goodsPics.isEmpty()) {
            holder.gvGoodsPic.setVisibility(View.VISIBLE);
            // Each cell is the screen width minus 76dp of margins, split over five columns with
            // integer division. For example, on a 1080px screen where 76dp is 228px, the width is
            // (1080 - 228) / 5 = 170px.
            int width = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(76.0F)) / 5;
            // A new adapter is built on every bind, so a recycled grid always shows this item's
            // pictures.
            holder.gvGoodsPic.setAdapter(new CommentPicAdapter(item.goodsPics, width));
        } else {
            holder.gvGoodsPic.setVisibility(View.GONE);
        }

        // The copy button copies the tracking number and confirms with a toast.
        holder.txtCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardUtils.copy(item.trackingNO);
                ToastUtils.INSTANCE.show("复制成功");
            }
        });
    }

    /**
     * Picks the status color, the confirm button and the time line from the status code. Code 10
     * shows the confirm button and hides the time line with INVISIBLE, which keeps its space.
     * Codes 20 and 99 hide the button and show opreateTime, formatted as yyyy.MM.dd HH:mm:ss,
     * followed by a suffix.
     */
    private void bindStatus(final ViewHolder holder, final OrderXihuEBDto.OrderSendBean item) {
        // Switching on a String compares with equals, and a null status throws
        // NullPointerException here.
        switch (item.status) {
            case "10":
                holder.btnConfirm.setVisibility(View.VISIBLE);
                holder.txtTime.setVisibility(View.INVISIBLE);
                holder.txtStatus.setTextColor(ResourceUtils.getColor(R.color.theme_text_orange));
                holder.btnConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.receive(item.goodsSupplierID);
                        }
                    }
                });
                break;
            case "20":
                holder.txtStatus.setTextColor(ResourceUtils.getColor(R.color.theme_color));
                holder.btnConfirm.setVisibility(View.GONE);
                holder.txtTime.setVisibility(View.VISIBLE);
                holder.txtTime.setText(String.format("%s 已签收", DateUtils.format(item.opreateTime, "yyyy.MM.dd HH:mm:ss")));
                break;
            case "99":
                holder.txtStatus.setTextColor(ResourceUtils.getColor(R.color.theme_text_gray3));
                holder.btnConfirm.setVisibility(View.GONE);
                holder.txtTime.setVisibility(View.VISIBLE);
                holder.txtTime.setText(DateUtils.format(item.opreateTime, "yyyy.MM.dd HH:mm:ss"));
                holder.txtTime.setText(String.format("%s 已取消", DateUtils.format(item.opreateTime, "yyyy.MM.dd HH:mm:ss")));
                break;
        }
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.txtNo)
        TextView txtNo;
        @Bind(R.id.txtStatus)
        TextView txtStatus;
        @Bind(R.id.txtWaybillID)
        TextView txtWaybillID;
        @Bind(R.id.gvGoodsPic)
        GridView gvGoodsPic;
        @Bind(R.id.txtTotal)
        TextView txtTotal;
        @Bind(R.id.txtTime)
        TextView txtTime;
        @Bind(R.id.btnConfirm)
        TextView btnConfirm;
        @Bind(R.id.txtCopy)
        TextView txtCopy;
        @Bind(R.id.llBill)
        LinearLayout llBill;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
