/*
 * RecyclerView adapter for a serve detail page that picks a layout from the runtime class of each
 * Item: AdapterFactory.BlockItem, SupplierItem, ServiceFooterItem, or else a blank space. Only
 * blocks and the supplier receive data on bind; the footer and space layouts are shown as
 * inflated. A block's content lines are rebuilt on every bind inside its llContent container, and
 * a line with a non-empty routerData is wired to Router. The item list is owned here and setItems
 * changes it in place.
 */
package com.zallalio.ayb.presenter.adapter.servedetail;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.drakeet.multitype.Item;

import com.zallalio.ayb.R;
import com.zallalio.ayb.lib.router.Router;
import com.zallalio.ayb.model.bean.servedetail.ContentListBean;
import com.zallalio.ayb.model.bean.servedetail.ServeDetailBlockEntity;
import com.zallalio.ayb.presenter.adapter.servedetail.item.ServiceFooterItem;
import com.zallalio.ayb.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Items of a serve detail page: blocks (title, subtitle, description and their content lines),
 * the supplier, and the blank head and foot items. A tap on a content line with a routerData
 * opens it.
 */
public class BlockAdapter extends RecyclerView.Adapter<BlockAdapter.ViewHolder> {

    /**
     * View type ids. getItemViewType and onCreateViewHolder must agree on them, and any value
     * without its own case falls to the space layout.
     */
    private static final int TYPE_BLOCK = 0;
    private static final int TYPE_SUPPLIER = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_SPACE = 3;

    /**
     * Final and edited in place. When the constructor gets a caller's list it keeps that very
     * list, so setItems also rewrites the caller's list.
     */
    private final List<Item> items;

    public BlockAdapter(List<Item> items) {
        this.items = items != null ? items : new ArrayList<Item>();
    }

    /**
     * Shows these items; the list may be the one already shown.
     */
    public void setItems(List<Item> items) {
        // Passing the list already held skips the copy and only notifies, so edits the caller made
        // through that list appear.
        if (items != this.items) {
            // The copy is taken before clear, so the new contents survive even when the argument
            // is backed by this.items, such as a subList of it.
            List<Item> copy = items != null ? new ArrayList<>(items) : new ArrayList<Item>();
            this.items.clear();
            this.items.addAll(copy);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Checked in order; anything that matches none of these classes, including a null item, is
        // drawn as space.
        Item item = items.get(position);
        if (item instanceof AdapterFactory.BlockItem) {
            return TYPE_BLOCK;
        } else if (item instanceof SupplierItem) {
            return TYPE_SUPPLIER;
        } else if (item instanceof ServiceFooterItem) {
            return TYPE_FOOTER;
        }
        // PlaceholderItem, EmptyFooterItem
        return TYPE_SPACE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The default branch also serves TYPE_SPACE and any unknown type.
        switch (viewType) {
            case TYPE_BLOCK:
                return new ViewHolder(inflater.inflate(R.layout.item_serve_detail_block, parent, false));
            case TYPE_SUPPLIER:
                return new ViewHolder(inflater.inflate(R.layout.item_serve_detail_supplier, parent, false));
            case TYPE_FOOTER:
                return new ViewHolder(inflater.inflate(R.layout.item_serve_detail_footer, parent, false));
            default:
                return new ViewHolder(inflater.inflate(R.layout.item_serve_detail_space, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Footer and space items fall through both branches and get no binding.
        Item item = items.get(position);
        if (item instanceof AdapterFactory.BlockItem) {
            bindBlock(holder, ((AdapterFactory.BlockItem) item).block);
        } else if (item instanceof SupplierItem) {
            // A SupplierItem with a null supplier shows an empty text instead of failing.
            SupplierItem supplierItem = (SupplierItem) item;
            ((TextView) holder.itemView.findViewById(R.id.txtSupplier))
                    .setText(supplierItem.supplier != null ? supplierItem.supplier.title : "");
        }
    }

    /**
     * Reads block fields directly, so the block must be non-null. AdapterFactory.createItems skips
     * null blocks and so never builds such an item.
     */
    private void bindBlock(ViewHolder holder, ServeDetailBlockEntity block) {
        TextView txtTitle = (TextView) holder.itemView.findViewById(R.id.txtTitle);
        TextView txtSubtitle = (TextView) holder.itemView.findViewById(R.id.txtSubtitle);
        TextView txtDesc = (TextView) holder.itemView.findViewById(R.id.txtDesc);
        LinearLayout llContent = (LinearLayout) holder.itemView.findViewById(R.id.llContent);
        setText(txtTitle, block.title);
        setText(txtSubtitle, block.subtitle);
        setText(txtDesc, block.desc);
        // Lines from this recycled holder's previous block are removed first; otherwise they would
        // pile up under the new block.
        llContent.removeAllViews();
        // Without a content list only the three texts are shown.
        if (block.contentList == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(holder.itemView.getContext());
        for (final ContentListBean content : block.contentList) {
            // Inflated with llContent as parent so its layout params apply, but not attached yet.
            // addView attaches the line after it has been filled.
            View line = inflater.inflate(R.layout.item_serve_detail_content, llContent, false);
            setText((TextView) line.findViewById(R.id.txtTitle), content.title);
            setText((TextView) line.findViewById(R.id.txtSubtitle), content.subtitle);
            setText((TextView) line.findViewById(R.id.txtTag), content.tag);
            // A line without a routerData gets no listener. Each line view is new, so no earlier
            // listener can remain on it.
            if (!StringUtils.isEmpty(content.routerData)) {
                line.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // content is final, so each listener captures its own line's bean.
                        Router.INSTANCE.route(content.routerData);
                    }
                });
            }
            llContent.addView(line);
        }
    }

    /**
     * Text that StringUtils.isEmpty rejects hides the view with GONE, so missing fields take up no
     * space. Visibility is set both ways because views may be recycled.
     */
    private static void setText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(StringUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A bare holder. Views are looked up on each bind, so one holder class serves all four
     * layouts.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View view) {
            super(view);
        }
    }
}
