/*
 * Binds each detail picture into a row whose width is set to the screen width and whose height
 * comes from the picture's stored size, then loads the picture. The caller's list is kept, not
 * copied.
 */
package com.zallalio.ayb.presenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.dto.ByCardDetailDto;
import com.zallalio.ayb.util.ImageLoader2;
import com.zallalio.ayb.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Card detail pictures, one per row at screen width; a picture with a known size keeps its ratio.
 */
public class VipDetailAdapter extends RecyclerView.Adapter<VipDetailAdapter.ViewHolder> {

    private List<ByCardDetailDto> items = new ArrayList<>();

    public void setData(List<ByCardDetailDto> items) {
        this.items = items != null ? items : new ArrayList<ByCardDetailDto>();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ByCardDetailDto item = items.get(position);
        ViewGroup.LayoutParams params = holder.ivImage.getLayoutParams();
        int width = ScreenUtils.getScreenWidth();
        // Width and height are both set on every bind, so a recycled row never keeps the size of
        // the picture it showed before.
        params.width = width;
        // The stored aspect ratio is kept: on a 1080 px screen a 750 by 1500 picture gets 1080 *
        // 1500 / 750 = 2160 px. Unless both sizes are above 0, the height is left to the loaded
        // content.
        params.height = item.width > 0 && item.height > 0 ? width * item.height / item.width : ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.ivImage.setLayoutParams(params);
        ImageLoader2.load(item.image, holder.ivImage);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;

        ViewHolder(View view) {
            super(view);
            ivImage = (ImageView) view.findViewById(R.id.ivImage);
        }
    }
}
