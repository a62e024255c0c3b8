/*
 * Scrolls adapter views horizontally, creating only the views that cover its width and recycling
 * those that leave. Gestures and flings move scrollX; each layout pass clamps it, turns the change
 * since the last pass into an offset dx, drops children pushed off either edge, fills the gaps
 * from the adapter and places the children left to right. A child's adapter position is leftIndex
 * + 1 plus its child index. Data changes only raise a flag that the next layout acts on, keeping
 * the scroll offset; invalidation resets everything.
 */
package com.zallalio.ayb.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

public class HListView extends AdapterView<ListAdapter> {

    protected ListAdapter adapter;

    /**
     * Adapter position just before the first child, -1 while the first item shows; rightIndex is
     * the position the next view appended on the right gets.
     */
    private int leftIndex = -1;
    private int rightIndex = 0;
    /**
     * Largest allowed scrollX; unlimited until the last adapter item has been added.
     */
    private int maxScrollX = Integer.MAX_VALUE;
    /**
     * The x at which the first child is laid out: it grows by a child's width when that child is
     * dropped on the left, shrinks when one is added there, and takes each pass's dx.
     */
    private int removedLeftWidth = 0;

    protected Scroller scroller;
    protected int lastScrollX;
    protected int scrollX;

    private AdapterView.OnItemClickListener onItemClickListener;
    private AdapterView.OnItemSelectedListener onItemSelectedListener;
    private AdapterView.OnItemLongClickListener onItemLongClickListener;

    /**
     * Views dropped off either edge, handed back to the adapter as convertView for the next
     * position needing a view.
     */
    private Queue<View> recycler = new LinkedList<>();
    private GestureDetector gestureDetector;
    private Runnable layoutRunnable;
    private boolean dataChanged = false;

    private DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Only raises the flag; onLayout rebuilds the children on its next pass, keeping the
            // scroll offset.
            synchronized (HListView.this) {
                dataChanged = true;
            }
            invalidate();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            // Unlike onChanged this also resets the scroll offset to 0.
            resetViews();
            invalidate();
            requestLayout();
        }

    };

    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Any fling stops when a finger goes down; returning true lets the detector go on to
            // report scrolls and flings.
            return stopFling();
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return fling(velocityX);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            synchronized (HListView.this) {
                // distanceX is positive when the finger moves left, which raises scrollX and moves
                // the content left.
                scrollX += (int) distanceX;
            }
            requestLayout();

            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (isViewTouched(e, child)) {
                    if (onItemClickListener != null) {
                        // With leftIndex 4, the third child (i = 2) is adapter position 7.
                        onItemClickListener.onItemClick(HListView.this, child, leftIndex + 1 + i, adapter.getItemId(leftIndex + 1 + i));
                    }

                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(HListView.this, child, leftIndex + 1 + i, adapter.getItemId(leftIndex + 1 + i));
                    }

                    break;
                }
            }

            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childView = getChildAt(i);
                if (isViewTouched(e, childView)) {

                    if (onItemLongClickListener != null) {
                        onItemLongClickListener.onItemLongClick(HListView.this, childView, leftIndex + 1 + i, adapter.getItemId(i + (leftIndex + 1)));
                    }
                    break;
                }
            }
        }

        // Both sides are screen coordinates, the child's from getLocationOnScreen and the touch's
        // raw ones, so list padding and parent offsets need no correction.
        private boolean isViewTouched(MotionEvent e, View view) {
            Rect frame = new Rect();
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int left = location[0];
            int right = left + view.getWidth();
            int top = location[1];
            int bottom = top + view.getHeight();
            frame.set(left, top, right, bottom);
            if (frame.contains((int) e.getRawX(), (int) e.getRawY())) {
                return true;
            }

            return false;
        }
    };

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        resetState();
    }

    /**
     * Also builds a new scroller and gesture detector, dropping any fling in progress.
     */
    private synchronized void resetState() {
        leftIndex = -1;
        rightIndex = 0;
        removedLeftWidth = 0;
        lastScrollX = 0;
        scrollX = 0;
        maxScrollX = Integer.MAX_VALUE;

        scroller = new Scroller(getContext());
        gestureDetector = new GestureDetector(getContext(), gestureListener);
        layoutRunnable = new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        };
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }

        this.adapter = adapter;
        if (this.adapter != null) {
            this.adapter.registerDataSetObserver(dataObserver);
        }
        resetViews();
    }

    private synchronized void resetViews() {
        resetState();
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    public void setSelection(int position) {

    }

    /**
     * viewPos -1 appends on the right, 0 inserts on the left; measuring AT_MOST the list size lets
     * each view choose its width up to the list's.
     */
    private void addAndMeasureChild(final View child, int viewPos) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        }

        addViewInLayout(child, viewPos, params, true);
        child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (adapter == null) {
            return;
        }

        // Rebuilds from position 0 but keeps the old offset: with an old offset of 300, dx becomes
        // -300 and views are added until they cover 300 plus the width.
        if (dataChanged) {
            int oldScrollX = lastScrollX;
            resetState();
            removeAllViewsInLayout();
            scrollX = oldScrollX;
            dataChanged = false;
        }

        if (scroller.computeScrollOffset()) {
            scrollX = scroller.getCurrX();
        }

        // Reaching either end of 0..maxScrollX also stops the scroller so it stops pushing past
        // the edge.
        if (scrollX <= 0) {
            scrollX = 0;
            scroller.forceFinished(true);
        }

        if (scrollX >= maxScrollX) {
            scrollX = maxScrollX;
            scroller.forceFinished(true);
        }

        // How far children move this pass: going from lastScrollX 100 to scrollX 130 gives -30,
        // shifting every child 30 px left.
        int dx = lastScrollX - scrollX;

        // Removal comes first so the freed views sit in the recycler for fillEdges to reuse in the
        // same pass.
        removeOffscreenChildren(dx);
        fillEdges(dx);
        positionChildren(dx);

        lastScrollX = scrollX;

        // While the scroller still moves, another layout is posted so the animation continues.
        if (!scroller.isFinished()) {
            post(layoutRunnable);
        }
    }

    private void fillEdges(int dx) {
        int rightEdge = 0;
        View rightChild = getChildAt(getChildCount() - 1);
        if (rightChild != null) {
            rightEdge = rightChild.getRight();
        }
        fillRight(rightEdge, dx);

        int leftEdge = 0;
        View leftChild = getChildAt(0);
        if (leftChild != null) {
            leftEdge = leftChild.getLeft();
        }
        fillLeft(leftEdge, dx);
    }

    private void fillRight(int rightEdge, int dx) {
        while (rightEdge + dx < getWidth() && rightIndex < adapter.getCount()) {
            View view = adapter.getView(rightIndex, recycler.poll(), this);
            addAndMeasureChild(view, -1);
            rightEdge += view.getMeasuredWidth();

            if (rightIndex == adapter.getCount() - 1) {
                // Known once the last item is added: lastScrollX 0, width 1000 and the last view
                // ending at 1600 give 600; content narrower than the list gives 0.
                maxScrollX = lastScrollX + rightEdge - getWidth();
            }

            if (maxScrollX < 0) {
                maxScrollX = 0;
            }

            rightIndex++;
        }
    }

    private void fillLeft(int leftEdge, int dx) {
        // Prepends while a gap remains at the left after the shift and earlier positions exist.
        while (leftEdge + dx > 0 && leftIndex >= 0) {
            View view = adapter.getView(leftIndex, recycler.poll(), this);
            addAndMeasureChild(view, 0);
            leftEdge -= view.getMeasuredWidth();
            leftIndex--;
            removedLeftWidth -= view.getMeasuredWidth();
        }
    }

    private void removeOffscreenChildren(int dx) {
        View child = getChildAt(0);
        while (child != null && child.getRight() + dx <= 0) {
            removedLeftWidth += child.getMeasuredWidth();
            recycler.offer(child);
            removeViewInLayout(child);
            leftIndex++;
            child = getChildAt(0);
        }

        child = getChildAt(getChildCount() - 1);
        // Children starting at or past the right edge are dropped and rightIndex steps back, so
        // they are fetched again when scrolled to.
        while (child != null && child.getLeft() + dx >= getWidth()) {
            recycler.offer(child);
            removeViewInLayout(child);
            rightIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    private void positionChildren(int dx) {
        int childCount = getChildCount();
        if (childCount > 0) {
            removedLeftWidth += dx;
            int leftWidth = removedLeftWidth;

            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                int childWidth = child.getMeasuredWidth();
                child.layout(leftWidth, 0, leftWidth + childWidth, child.getMeasuredHeight());
                // Each step adds the child's right padding to its measured width.
                leftWidth += childWidth + child.getPaddingRight();
            }
        }
    }

    public synchronized void smoothScrollTo(int x) {
        scroller.startScroll(scrollX, 0, x - scrollX, 0);
        requestLayout();
        invalidate();
    }

    public synchronized void smoothScrollToPosition(final int position) {
        // The position must belong to an attached child, since its view is looked up by child
        // index.
        post(new Runnable() {
            @Override
            public void run() {
                int firstVisiblePosition = leftIndex + 1;
                int paddingLeft = getPaddingLeft();
                int width = getWidth() - getPaddingRight();

                View child = getChildAt(position - firstVisiblePosition);
                int childLeft = child.getLeft();
                int childWidth = child.getRight();

                int dx = 0;

                // Scrolls just enough to show the whole child: one ending at 1100 in a 1000 px
                // width gives dx 100; one starting left of the left padding gives a negative dx,
                // which wins when both apply.
                if (childWidth > width) {
                    dx = childWidth - width;
                }
                if (childLeft < paddingLeft) {
                    dx = childLeft - paddingLeft;
                }

                if (dx != 0) {
                    dataChanged = false;
                    scroller.startScroll(scrollX, 0, dx, 0);
                    invalidate();
                }
            }
        });
    }

    @Override
    public void computeScroll() {
        // Runs while drawing; each scroller step updates scrollX and asks for a layout and another
        // draw until the scroller finishes.
        if (scroller.computeScrollOffset()) {
            dataChanged = false;
            scrollX = scroller.getCurrX();
            requestLayout();
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        // Children get the event first and the gesture detector always sees it too, so touches on
        // child views still drive scrolling and item clicks.
        boolean handled = super.dispatchTouchEvent(ev);
        handled |= gestureDetector.onTouchEvent(ev);
        return handled;
    }

    protected boolean fling(float velocityX) {
        synchronized (this) {
            // The scroller works in content offsets, so the velocity is negated: a leftward fling
            // raises scrollX, bounded to 0..maxScrollX.
            scroller.fling(scrollX, 0, (int) -velocityX, 0, 0, maxScrollX, 0, 0);
        }

        requestLayout();

        return true;
    }

    protected boolean stopFling() {
        scroller.forceFinished(true);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // From finger down until up or cancel the parent may not intercept, so a scrolling parent
        // cannot take over horizontal drags.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setParentScrollAble(false);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setParentScrollAble(true);
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    private void setParentScrollAble(boolean flag) {
        getParent().requestDisallowInterceptTouchEvent(!flag);
    }
}
