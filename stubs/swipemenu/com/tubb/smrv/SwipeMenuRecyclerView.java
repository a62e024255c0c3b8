// Stand-in for the SwipeMenuRecyclerView library view: a RecyclerView that shows an empty view for an empty adapter and closes an item's opened menu when another row is touched.
package com.tubb.smrv;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class SwipeMenuRecyclerView extends RecyclerView {

    public interface a_2 {
        void onDataChanged(boolean isEmpty);
    }

    public interface b_2 {
        void onMenuClick(int position);
    }

    private a_2 dataChangedListener;
    private b_2 menuClickListener;
    private View emptyView;
    private boolean intercepted = false;
    private int openedPosition = NO_POSITION;
    private Adapter observedAdapter;

    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkEmpty();
        }
    };

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (observedAdapter != null) {
            observedAdapter.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        observedAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        checkEmpty();
    }

    public void setDataChangedListener(a_2 listener) {
        this.dataChangedListener = listener;
    }

    public void setOnMenuClickListener(b_2 listener) {
        this.menuClickListener = listener;
    }

    /**
     * The empty view is placed beside this list in its parent and takes its place while the
     * adapter has no items.
     */
    public void setEmptyView(View view) {
        if (emptyView != null && emptyView != view && emptyView.getParent() instanceof ViewGroup) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        emptyView = view;
        ViewParent parent = getParent();
        if (view != null && view.getParent() == null && parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            group.addView(view, group.indexOfChild(this) + 1, getLayoutParams());
        }
        checkEmpty();
    }

    public void setIntercepted(boolean intercepted) {
        this.intercepted = intercepted;
    }

    /**
     * Marks the row whose menu is open. A touch that starts on another row closes it.
     */
    public void a(int position) {
        this.openedPosition = position;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN && openedPosition != NO_POSITION) {
            View touched = findChildViewUnder(e.getX(), e.getY());
            int touchedPosition = touched == null ? NO_POSITION : getChildAdapterPosition(touched);
            if (touchedPosition != openedPosition) {
                ViewHolder opened = findViewHolderForAdapterPosition(openedPosition);
                if (opened != null && opened.itemView.getScrollX() != 0) {
                    opened.itemView.scrollTo(0, 0);
                }
            }
        }
        return intercepted || super.onInterceptTouchEvent(e);
    }

    private void checkEmpty() {
        Adapter adapter = getAdapter();
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        if (emptyView != null) {
            emptyView.setVisibility(empty ? VISIBLE : GONE);
            setVisibility(empty ? GONE : VISIBLE);
        }
        if (dataChangedListener != null) {
            dataChangedListener.onDataChanged(empty);
        }
    }
}
