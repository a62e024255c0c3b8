/*
 * Binds a list of rows into RecyclerView holders, each of which inflates one block layout and then
 * rebuilds the block's content grid in code on every bind. Rows are kept in an internal list that
 * setData replaces and addData appends to. Rows that are not ModuleBlocksEntity show an empty
 * card. Fold state lives in each block's status bean, so a tap on the fold bar changes the data
 * and rebinds that row, and the chosen state survives scrolling.
 */
package com.zallalio.ayb.presenter.adapter.module;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zallalio.ayb.R;
import com.zallalio.ayb.lib.router.Router;
import com.zallalio.ayb.model.bean.module.ModuleBlocksEntity;
import com.zallalio.ayb.model.bean.module.ModuleContentListEntity;
import com.zallalio.ayb.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Module blocks of a service page, one block per row: its title, then its contents. Contents with a
 * picture show the picture, the others their title; styles ending in "2N", "3N" or "4N" put that
 * many contents side by side, other styles one per line. A folded block shows its first line only
 * until its fold bar is tapped. A tap on a content opens its routerData.
 */
public class ServiceDetailAdapter extends RecyclerView.Adapter<ServiceDetailAdapter.ViewHolder> {

    /**
     * A folded block shows this many lines of contents.
     */
    private static final int FOLDED_LINES = 1;

    private final List<Object> items = new ArrayList<>();
    /**
     * Null leaves image loading to ImageLoader's default display options; the Context constructor
     * never sets it.
     */
    private DisplayImageOptions options;

    public ServiceDetailAdapter(List items, DisplayImageOptions options) {
        this.options = options;
        setData(items);
    }

    public ServiceDetailAdapter(List items, Context context) {
        // The context is not used, so images in this case load with default options.
        setData(items);
    }

    /**
     * Replaces the rows; the given list may be the one shown before.
     */
    public void setData(List datas) {
        // The rows are copied, so later changes to the caller's list do not reach the adapter
        // without another setData or addData.
        List<Object> copy = datas != null ? new ArrayList<Object>(datas) : new ArrayList<Object>();
        items.clear();
        items.addAll(copy);
        notifyDataSetChanged();
    }

    public void addData(List datas) {
        if (datas != null) {
            // The whole list is rebound after appending, not just the new range.
            items.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * setDatas and addDatas are the same as setData and addData under other names.
     */
    public void setDatas(List datas) {
        setData(datas);
    }

    public void addDatas(List datas) {
        addData(datas);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_module_block, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Object item = items.get(position);
        // The holder may be recycled from another block, so the rows built last time are dropped
        // before new ones are added.
        holder.llContent.removeAllViews();
        // Clearing happens before this check, so a non-block row is left with no contents, title
        // or fold bar.
        if (!(item instanceof ModuleBlocksEntity)) {
            holder.txtTitle.setVisibility(View.GONE);
            holder.txtFold.setVisibility(View.GONE);
            return;
        }
        final ModuleBlocksEntity block = (ModuleBlocksEntity) item;
        holder.txtTitle.setText(block.getTitle());
        holder.txtTitle.setVisibility(StringUtils.isEmpty(block.getTitle()) ? View.GONE : View.VISIBLE);

        int columns = getColumns(block.getStyle());
        List<ModuleContentListEntity> contents = block.getContentList();
        boolean folding = block.getStatusBean() != null && block.getStatusBean().folding;
        // Ceiling division: 7 contents in 3 columns give (7 + 2) / 3 = 3 lines, and when folded
        // min(1, 3) = 1 line is shown.
        int lines = (contents.size() + columns - 1) / columns;
        int shownLines = folding ? Math.min(FOLDED_LINES, lines) : lines;
        LayoutInflater inflater = LayoutInflater.from(holder.itemView.getContext());
        for (int line = 0; line < shownLines; line++) {
            LinearLayout row = new LinearLayout(holder.itemView.getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (int column = 0; column < columns; column++) {
                int index = line * columns + column;
                View cell = inflater.inflate(R.layout.item_module_content, row, false);
                // Width 0 with weight 1 splits the row evenly among the columns.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                row.addView(cell, params);
                if (index < contents.size()) {
                    bindContent(cell, contents.get(index));
                } else {
                    // Cells past the last content stay in the row as INVISIBLE, not GONE, so they
                    // still take their share of width and the last line's cells line up with those
                    // above; with 7 contents in 3 columns, indexes 7 and 8 are blank.
                    cell.setVisibility(View.INVISIBLE);
                }
            }
            holder.llContent.addView(row);
        }

        // The bar appears only when the status bean exists, asks for it, and there is more than
        // one line to hide; so a click, which needs a visible bar, always finds a status bean.
        boolean showFold = block.getStatusBean() != null && block.getStatusBean().showFold && lines > FOLDED_LINES;
        holder.txtFold.setVisibility(showFold ? View.VISIBLE : View.GONE);
        // The label follows the current state: a folded block offers to expand, an unfolded one to
        // collapse.
        holder.txtFold.setText(folding ? "展开" : "收起");
        holder.txtFold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flip is stored in the block itself and only this row is rebound, which then
                // redraws with the new line count and label.
                block.getStatusBean().folding = !block.getStatusBean().folding;
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }

    private void bindContent(View cell, final ModuleContentListEntity content) {
        ImageView ivPicture = (ImageView) cell.findViewById(R.id.ivPicture);
        TextView txtTitle = (TextView) cell.findViewById(R.id.txtTitle);
        // The picture takes precedence when present; the title shows only for contents without
        // one.
        if (!StringUtils.isEmpty(content.getPicture())) {
            ivPicture.setVisibility(View.VISIBLE);
            txtTitle.setVisibility(View.GONE);
            if (options != null) {
                ImageLoader.getInstance().displayImage(content.getPicture(), ivPicture, options);
            } else {
                ImageLoader.getInstance().displayImage(content.getPicture(), ivPicture);
            }
        } else {
            ivPicture.setVisibility(View.GONE);
            txtTitle.setVisibility(View.VISIBLE);
            txtTitle.setText(content.getTitle());
        }
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Contents without routerData do nothing when tapped.
                if (!StringUtils.isEmpty(content.getRouterData())) {
                    Router.INSTANCE.route(content.getRouterData());
                }
            }
        });
    }

    /**
     * e.g. "pic_3N" gives 3, "pic_1N" and unknown styles 1.
     */
    private static int getColumns(String style) {
        // At least two characters are needed so a character exists before the trailing N; "N"
        // alone gives 1.
        if (style != null && style.length() >= 2 && style.endsWith("N")) {
            char count = style.charAt(style.length() - 2);
            if (count >= '2' && count <= '4') {
                // Char arithmetic turns '3' into 3; any other second-last character, as in "x_5N"
                // or "10N", falls through to 1.
                return count - '0';
            }
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        LinearLayout llContent;
        TextView txtFold;

        ViewHolder(View view) {
            super(view);
            txtTitle = (TextView) view.findViewById(R.id.txtTitle);
            llContent = (LinearLayout) view.findViewById(R.id.llContent);
            txtFold = (TextView) view.findViewById(R.id.txtFold);
        }
    }
}
