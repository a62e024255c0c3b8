/*
 * Renders one goods line of an order as a row with an image, name, optional spec, quantity and
 * line total. onCreateViewHolder inflates the row and binds its views through the holder.
 * onBindViewHolder casts the item to OrderXihuEBDto.Goods and passes it to bindGoods, which fills
 * every field and shows or hides the spec row.
 */
package com.zallalio.ayb.presenter.adapter.order.Provider;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import me.drakeet.multitype.ItemViewBinder;

import com.zallalio.ayb.R;
import com.zallalio.ayb.app.AppConfig3;
import com.zallalio.ayb.util.ImageLoader2;
import com.zallalio.ayb.model.bean.dto.OrderXihuEBDto;
import com.makeramen.roundedimageview.RoundedImageView;

public class GoodsInfoViewProvider extends ItemViewBinder {
    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindGoods((ViewHolder) holder, (OrderXihuEBDto.Goods) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_order_goods_info, parent, false);
        return new ViewHolder(view);
    }

    protected void bindGoods(@NonNull ViewHolder holder, @NonNull final OrderXihuEBDto.Goods goods) {
        holder.txtTitle.setText(goods.name);
        holder.txtCount.setText(String.format("数量：%s", goods.value));
        // The price shown is unit cost times quantity, both parsed from strings and printed to two
        // decimals: cost "12.5" and value "3" give ￥37.50. A null or non-numeric cost or value
        // makes parseDouble throw.
        holder.txtPrice.setText(String.format("￥%.2f", Double.parseDouble(goods.cost) * Double.parseDouble(goods.value)));

        ImageLoader2.displayImage(goods.image, holder.imgGoods, R.drawable.ic_default_placeholder_recommend_single, AppConfig3.IMAGE_OPTIONS);
        // The spec row is hidden for a null or empty sku and shown otherwise. Setting visibility
        // in both branches stops a recycled row from keeping the previous goods' state.
        if (goods.sku == null || goods.sku.isEmpty()) {
            holder.txtSpec.setVisibility(View.GONE);
        } else {
            holder.txtSpec.setVisibility(View.VISIBLE);
            // The sku's string form loses its first and last characters, so "[red, L]" becomes
            // "red, L", shown after 规格：.
            holder.txtSpec.setText(String.format("规格：%s", goods.sku.toString().substring(1, goods.sku.toString().length() - 1)));
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.imgGoods)
        RoundedImageView imgGoods;
        @Bind(R.id.txtTitle)
        TextView txtTitle;
        @Bind(R.id.txtSpec)
        TextView txtSpec;
        @Bind(R.id.txtCount)
        TextView txtCount;
        @Bind(R.id.txtPrice)
        TextView txtPrice;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
