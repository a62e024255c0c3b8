// Stand-in for cube-sdk's GridViewWithHeaderAndFooter: a GridView whose header and footer views each take a whole row.
package in.srain.cube.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GridViewWithHeaderAndFooter extends GridView {

    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private final Map<View, FullWidthLayout> rows = new HashMap<>();
    private int requestedColumns = AUTO_FIT;
    private RowAdapter rowAdapter;

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds a header row above the items.
     */
    public void addHeaderView(View view) {
        // Headers can be added after setAdapter here and the grid refreshes, unlike cube-sdk's
        // grid, which throws an IllegalStateException once an adapter is set.
        headers.add(view);
        if (rowAdapter != null) {
            rowAdapter.notifyDataSetChanged();
        }
    }

    public void addFooterView(View view) {
        footers.add(view);
        if (rowAdapter != null) {
            rowAdapter.notifyDataSetChanged();
        }
    }

    public int getHeaderViewCount() {
        return headers.size();
    }

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        requestedColumns = numColumns;
        if (rowAdapter != null) {
            rowAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (rowAdapter != null) {
            rowAdapter.release();
        }
        rowAdapter = adapter == null ? null : new RowAdapter(adapter);
        super.setAdapter(rowAdapter);
    }

    private int columns() {
        int columns = requestedColumns > 0 ? requestedColumns : getNumColumns();
        return Math.max(1, columns);
    }

    private FullWidthLayout rowFor(View view) {
        FullWidthLayout row = rows.get(view);
        if (row == null) {
            row = new FullWidthLayout(getContext());
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            row.addView(view);
            rows.put(view, row);
        }
        return row;
    }

    /**
     * Takes the grid's whole inner width although the grid gives it one column.
     */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth()
                    - GridViewWithHeaderAndFooter.this.getPaddingLeft()
                    - GridViewWithHeaderAndFooter.this.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    /**
     * An empty cell as tall as the cells before it in its row, so the row keeps its height.
     */
    private class EmptyCell extends View {
        int position;

        EmptyCell(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int height = 0;
            int rowStart = position - position % columns();
            for (int p = rowStart; p < position; p++) {
                View cell = getChildAt(p - getFirstVisiblePosition());
                if (cell != null && cell != this) {
                    height = Math.max(height, cell.getMeasuredHeight());
                }
            }
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }
    }

    private class RowAdapter extends BaseAdapter {
        private static final int TYPE_EMPTY = 0;

        private final ListAdapter adapter;
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };

        RowAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            adapter.registerDataSetObserver(observer);
        }

        void release() {
            adapter.unregisterDataSetObserver(observer);
        }

        private int headerCells() {
            return headers.size() * columns();
        }

        private int dataCells() {
            int columns = columns();
            return (adapter.getCount() + columns - 1) / columns * columns;
        }

        /**
         * Index into the wrapped adapter, or -1 for a header, footer or empty cell.
         */
        private int dataIndex(int position) {
            int index = position - headerCells();
            return index >= 0 && index < adapter.getCount() ? index : -1;
        }

        /**
         * The header or footer that starts the row at this position, or null.
         */
        private View rowView(int position) {
            int columns = columns();
            if (position % columns != 0) {
                return null;
            }
            if (position < headerCells()) {
                return headers.get(position / columns);
            }
            int footerPosition = position - headerCells() - dataCells();
            return footerPosition >= 0 ? footers.get(footerPosition / columns) : null;
        }

        @Override
        public int getCount() {
            return headerCells() + dataCells() + footers.size() * columns();
        }

        @Override
        public Object getItem(int position) {
            int index = dataIndex(position);
            return index >= 0 ? adapter.getItem(index) : null;
        }

        @Override
        public long getItemId(int position) {
            int index = dataIndex(position);
            return index >= 0 ? adapter.getItemId(index) : -1;
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            // Header, footer and empty cells are never enabled here, so the grid reports no item
            // clicks for them, unlike cube-sdk's grid, where a header or footer added with
            // addHeaderView or addFooterView is selectable.
            int index = dataIndex(position);
            return index >= 0 && adapter.isEnabled(index);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            int index = dataIndex(position);
            if (index >= 0) {
                int type = adapter.getItemViewType(index);
                return type < 0 ? type : type + 1;
            }
            return rowView(position) != null ? ITEM_VIEW_TYPE_IGNORE : TYPE_EMPTY;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int index = dataIndex(position);
            if (index >= 0) {
                return adapter.getView(index, convertView, parent);
            }
            View row = rowView(position);
            if (row != null) {
                return rowFor(row);
            }
            EmptyCell cell = convertView instanceof EmptyCell ? (EmptyCell) convertView : new EmptyCell(parent.getContext());
            cell.position = position;
            return cell;
        }
    }
}
