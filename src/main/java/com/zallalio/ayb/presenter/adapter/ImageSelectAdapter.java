/*
 * Shows picked images in a RecyclerView grid over a list that the owner holds and changes itself;
 * the adapter only reorders it, in moveItem. Each cell is drawn from a local URI when it has one,
 * and otherwise from its URL through ImageLoader2. Clicks on a cell and on its remove button go to
 * the listener with the holder's position at tap time, so the owner can edit its list and then
 * notify.
 */
package com.zallalio.ayb.presenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.ImageEntity;
import com.zallalio.ayb.util.ImageLoader2;

import java.util.Collections;
import java.util.List;

/**
 * Grid of picked images plus the "add" cell. A picked image (type 2) shows a remove button; the add
 * cell (type 1) does not. Taps and removals go to the listener with the cell's position; the
 * owner changes the list and notifies.
 */
public class ImageSelectAdapter extends RecyclerView.Adapter<ImageSelectAdapter.ViewHolder> {

    public interface ImageSelectListener {
        void onItemClick(View v, int position);

        void onItemRemoved(View v, int position);
    }

    /**
     * The owner's own list.
     */
    private final List<ImageEntity> images;
    private final ImageSelectListener listener;

    public ImageSelectAdapter(List<ImageEntity> images, ImageSelectListener listener) {
        this.images = images;
        this.listener = listener;
    }

    /**
     * Moves one image within the list, e.g. for drag sorting.
     */
    public void moveItem(int fromPosition, int toPosition) {
        // Any position outside the list ends the call with no change and no notification.
        if (fromPosition < 0 || toPosition < 0 || fromPosition >= images.size() || toPosition >= images.size()) {
            return;
        }
        // Swapping neighbours one step at a time shifts the items in between by one place. Moving
        // 0 to 2 in [A, B, C] gives [B, A, C] and then [B, C, A], the same as removing A and
        // inserting it at 2, which is the change notifyItemMoved reports.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(images, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(images, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_select, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ImageEntity entity = images.get(position);
        // A local path wins over the URL, so an image picked on the device shows even when it has
        // no URL.
        if (entity.localPath != null) {
            holder.ivImage.setImageURI(entity.localPath);
        } else {
            ImageLoader2.load(entity.url, holder.ivImage);
        }
        // GONE hides the remove button for the add cell and for any other type that is not an
        // image.
        holder.ivRemove.setVisibility(entity.type == ImageEntity.image ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.ivRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemRemoved(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        ImageView ivRemove;

        ViewHolder(View view) {
            super(view);
            ivImage = (ImageView) view.findViewById(R.id.ivImage);
            ivRemove = (ImageView) view.findViewById(R.id.ivRemove);
        }
    }
}
