/*
 * A ListView that wraps whatever adapter it is given, so each row becomes a horizontally scrolling
 * SwipeRow. That row holds the adapter's view at list width, with a menu of TextViews after it.
 * The wrapper forwards data calls to the real adapter and reuses a recycled row only when the
 * adapter hands back the same content view. Every bind rebuilds the menu through the
 * SwipeMenuCreator and scrolls the row closed. The row's own touch handling snaps it open or shut
 * on release and turns a tap on a closed row into the list's item click.
 */
package com.zallalio.ayb.widget.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 可侧滑出菜单的列表
 * <p/>
 * Each row is the adapter's view followed by the menu the creator builds; a row swiped left past
 * half of its menu stays open, otherwise it springs back. A tap on a menu item reports the row's
 * position, the menu and the item's index, and closes the row.
 */
public class SwipeMenuListView extends ListView {

    /**
     * The creator is read on every bind, so a new one reaches rows as they are rebound; null gives
     * rows an empty menu.
     */
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
        // invalidateViews rebinds the visible rows so they pick up the new menus; with no adapter
        // there is nothing to rebind.
        if (getAdapter() != null) {
            invalidateViews();
        }
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Null passes through unwrapped so the list can be cleared. Otherwise the list holds the
        // SwipeAdapter wrapper, not the caller's adapter.
        super.setAdapter(adapter == null ? null : new SwipeAdapter(adapter));
    }

    private class SwipeAdapter extends BaseAdapter {

        private final ListAdapter inner;

        SwipeAdapter(ListAdapter inner) {
            this.inner = inner;
        }

        /**
         * Observers are registered on the inner adapter, so its notifyDataSetChanged reaches the
         * list directly.
         */
        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            inner.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            inner.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return inner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return inner.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return inner.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return inner.hasStableIds();
        }

        @Override
        public boolean isEnabled(int position) {
            return inner.isEnabled(position);
        }

        @Override
        public int getViewTypeCount() {
            return inner.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeRow row = convertView instanceof SwipeRow ? (SwipeRow) convertView : null;
            // The recycled row's content is offered to the inner adapter as its convertView, so
            // the inner adapter's own view reuse still works.
            View content = inner.getView(position, row != null ? row.content : null, parent);
            // When there is no row to reuse, or the inner adapter returned a different view, a new
            // row is built.
            if (row == null || row.content != content) {
                row = new SwipeRow(parent.getContext());
            }
            // The list's width sets the content width. Before the first layout this width is 0,
            // and bind then falls back to MATCH_PARENT.
            row.bind(position, content, parent.getWidth());
            return row;
        }
    }

    /**
     * A row: the content as wide as the list, then the menu. Swiping scrolls it sideways.
     */
    private class SwipeRow extends HorizontalScrollView {

        private final LinearLayout inner;
        private final LinearLayout menuLayout;
        private View content;
        /**
         * Holds the adapter position from the last bind, so both the menu click and the
         * tap-to-click path report the current position after recycling.
         */
        private int position;
        private SwipeMenu menu;
        private final int touchSlop;
        private float downX;
        /**
         * The scroll offset at ACTION_DOWN; 0 means the row was closed when the touch began.
         */
        private int downScrollX;

        SwipeRow(Context context) {
            super(context);
            touchSlop = android.view.ViewConfiguration.get(context).getScaledTouchSlop();
            setHorizontalScrollBarEnabled(false);
            setOverScrollMode(OVER_SCROLL_NEVER);
            inner = new LinearLayout(context);
            inner.setOrientation(LinearLayout.HORIZONTAL);
            menuLayout = new LinearLayout(context);
            menuLayout.setOrientation(LinearLayout.HORIZONTAL);
            addView(inner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }

        void bind(int position, View content, int width) {
            this.position = position;
            // Only a new content view rebuilds the layout; the same view keeps its place and just
            // gets the current width.
            if (this.content != content) {
                inner.removeAllViews();
                // A view cannot have two parents, so content still attached elsewhere is detached
                // before it is added here.
                if (content.getParent() instanceof ViewGroup) {
                    ((ViewGroup) content.getParent()).removeView(content);
                }
                this.content = content;
                inner.addView(content, new LinearLayout.LayoutParams(width > 0 ? width : LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT));
                inner.addView(menuLayout, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            } else {
                content.getLayoutParams().width = width > 0 ? width : LayoutParams.MATCH_PARENT;
            }
            // The menu is rebuilt on every bind, and the scroll reset makes a recycled row appear
            // closed even if it was left open.
            buildMenu();
            scrollTo(0, 0);
        }

        private void buildMenu() {
            menuLayout.removeAllViews();
            menu = new SwipeMenu();
            if (menuCreator != null) {
                menuCreator.create(menu);
            }
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                final int index = i;
                SwipeMenuItem item = menu.getMenuItems().get(i);
                TextView itemView = new TextView(getContext());
                itemView.setText(item.getTitle());
                itemView.setGravity(Gravity.CENTER);
                if (item.getTitleSize() > 0) {
                    itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                }
                itemView.setTextColor(item.getTitleColor());
                if (item.getBackground() != null) {
                    itemView.setBackgroundDrawable(item.getBackground());
                }
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row starts closing before the listener is told.
                        smoothScrollTo(0, 0);
                        if (onMenuItemClickListener != null) {
                            onMenuItemClickListener.onMenuItemClick(position, menu, index);
                        }
                    }
                });
                menuLayout.addView(itemView, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
                downScrollX = getScrollX();
            }
            boolean handled = super.onTouchEvent(ev);
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                int menuWidth = menuLayout.getWidth();
                // A release counts as a tap only when the finger moved less than the touch slop
                // from where it went down; CANCEL is never a tap.
                boolean tap = action == MotionEvent.ACTION_UP && Math.abs(ev.getX() - downX) < touchSlop;
                // A tap on a row that was already open falls to the else branch, which closes the
                // row instead of clicking the item.
                if (tap && downScrollX == 0) {
                    // A tap on a closed row is a click on the list item.
                    int listPosition = position + getHeaderViewsCount();
                    // Header views count as list positions, so the adapter position is shifted by
                    // their number: with one header, adapter position 3 is clicked as list
                    // position 4.
                    SwipeMenuListView.this.performItemClick(this, listPosition, getItemIdAtPosition(listPosition));
                } else {
                    // Only a drag can open the row. With a 200px menu, a release at scroll 120
                    // (over 100) opens it fully and a release at 80 closes it; a tap always closes
                    // it.
                    smoothScrollTo(!tap && getScrollX() > menuWidth / 2 ? menuWidth : 0, 0);
                }
                return true;
            }
            return handled;
        }
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }
}
