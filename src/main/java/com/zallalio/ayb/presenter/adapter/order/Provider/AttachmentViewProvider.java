/*
 * Binds a url string item to an image row for a MultiType list and loads the picture through
 * ImageLoader2. The binder also holds the whole attachment list and the display. A tap therefore
 * hands the full set to display.showImages, with the tapped url's index as the starting picture.
 */
package com.zallalio.ayb.presenter.adapter.order.Provider;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import me.drakeet.multitype.ItemViewBinder;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.util.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders one attachment picture, given by its url. A tap opens all attachments of the order,
 * starting at this one.
 */
public class AttachmentViewProvider extends ItemViewBinder {

    /**
     * The list the gallery opens with; every url bound here is looked up in it by indexOf.
     */
    private final List<String> attachment;
    private final PresenterDisplay display;

    public AttachmentViewProvider(List<String> attachment, PresenterDisplay display) {
        this.attachment = attachment;
        this.display = display;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_order_attachment, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // This cast requires every item routed to this binder to be a String.
        final String url = (String) item;
        ImageLoader2.load(url, ((ViewHolder) holder).ivAttachment);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a display or a list the tap does nothing.
                if (display != null && attachment != null) {
                    // A copy is passed so the gallery gets an ArrayList of its own. indexOf gives
                    // -1 for a url not in the list, and Math.max turns that into 0, the first
                    // picture. With duplicate urls the first match is used, e.g. a tap on the
                    // second "a" in [a, b, a] opens at 0.
                    display.showImages(new ArrayList<>(attachment), Math.max(0, attachment.indexOf(url)));
                }
            }
        });
    }

    /**
     * Caches the ImageView lookup once per holder so that binding does not call findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAttachment;

        ViewHolder(View view) {
            super(view);
            ivAttachment = (ImageView) view.findViewById(R.id.ivAttachment);
        }
    }
}
