/*
 * Shows goods blocks and a load-more footer in a RecyclerView, choosing the view type from each
 * item's class. LoadMoreItem rows get an inflated footer holder, and every other item gets a
 * full-width ThemeComplexGroupView. The adapter works on the list handed to its constructor, so
 * setItems, addItem, removeItem and clear change that list in place and send the matching
 * RecyclerView notification. showNoMore flips the footer's flag in the data and rebinds only that
 * row.
 */
package com.zallalio.ayb.presenter.adapter.mall;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.drakeet.multitype.Item;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.adapter.mall.item.LoadMoreItem;
import com.zallalio.ayb.presenter.adapter.mall.item.MallGoodsBlockItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods of a mall category: each goods block as a grid of goods (ThemeComplexGroupView), and the
 * load-more footer at the end.
 */
public class MallGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes that getItemViewType and onCreateViewHolder must agree on; onBindViewHolder
     * relies on a LoadMoreHolder only ever sitting at a LoadMoreItem position, which is what lets
     * it cast the item.
     */
    private static final int TYPE_BLOCK = 0;
    private static final int TYPE_LOAD_MORE = 1;

    private final List<Item> items;

    public MallGoodsAdapter(List<Item> items) {
        // A null list becomes an empty one, so every later method can use items without a null
        // check.
        this.items = items != null ? items : new ArrayList<Item>();
    }

    /**
     * Shows these items instead of the current ones.
     */
    public void setItems(List<Item> items) {
        // Passing the list already shown skips the copy and only rebinds.
        if (items != this.items) {
            // The copy is taken before clear, so the new contents survive even when the given list
            // is a view backed by this.items, such as a subList of it.
            List<Item> copy = items != null ? new ArrayList<>(items) : new ArrayList<Item>();
            this.items.clear();
            this.items.addAll(copy);
        }
        notifyDataSetChanged();
    }

    public void addItem(Item item) {
        items.add(item);
        // The new item always lands at the end, at index size - 1, which is the position reported.
        notifyItemInserted(items.size() - 1);
    }

    public void removeItem(Item item) {
        // indexOf uses equals; the item classes shown keep Object's identity equality, so only the
        // same instance is found, and only its first occurrence is removed.
        int index = items.indexOf(item);
        if (index >= 0) {
            items.remove(index);
            notifyItemRemoved(index);
        }
    }

    /**
     * The footer now says there is no more.
     */
    public void showNoMore() {
        // Every LoadMoreItem in the list is updated and rebound, not just the first one found.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof LoadMoreItem) {
                ((LoadMoreItem) items.get(i)).hasMore = false;
                notifyItemChanged(i);
            }
        }
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is not a LoadMoreItem counts as a block, so null items or other Item types
        // also get a group view.
        return items.get(position) instanceof LoadMoreItem ? TYPE_LOAD_MORE : TYPE_BLOCK;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOAD_MORE) {
            return new LoadMoreHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mall_load_more, parent, false));
        }
        ThemeComplexGroupView groupView = new ThemeComplexGroupView(parent.getContext());
        // RecyclerView needs its own LayoutParams on a view created in code: full width, with the
        // height set by the grid's content.
        groupView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new BlockHolder(groupView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Item item = items.get(position);
        if (holder instanceof LoadMoreHolder) {
            ((LoadMoreHolder) holder).txtLoadMore.setText(((LoadMoreItem) item).hasMore ? "正在加载..." : "没有更多了");
        } else if (item instanceof MallGoodsBlockItem && ((MallGoodsBlockItem) item).block != null) {
            // Without a mode the group shows every goods of the block in its grid.
            ((ThemeComplexGroupView) holder.itemView).bindData(null, null, ((MallGoodsBlockItem) item).block.getContentList());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class BlockHolder extends RecyclerView.ViewHolder {
        BlockHolder(View view) {
            super(view);
        }
    }

    static class LoadMoreHolder extends RecyclerView.ViewHolder {
        TextView txtLoadMore;

        LoadMoreHolder(View view) {
            super(view);
            txtLoadMore = (TextView) view.findViewById(R.id.txtLoadMore);
        }
    }
}
