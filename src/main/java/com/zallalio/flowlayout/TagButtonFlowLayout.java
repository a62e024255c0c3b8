/*
 * Shows adapter items as tappable tags, wrapping each item view in its own TagContainer child.
 * setAdapter makes this layout the adapter's change listener, so the first call and each later
 * onChanged rebuild the children. A touch presses only the container under it and keeps a copy of
 * the down or up event. performClick then finds the tag at that copy's position and hands it, with
 * its child index, to the click listener.
 */
package com.zallalio.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class TagButtonFlowLayout extends BaseFlowLayout implements TagAdapter.OnDataChangedListener {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, BaseFlowLayout parent);
    }

    private TagAdapter adapter;

    /**
     * Copy of the latest down or up event; performClick reads its position, since a click carries
     * no coordinates.
     */
    private MotionEvent lastTouchEvent;

    private OnTagClickListener onTagClickListener;

    public TagButtonFlowLayout(Context context) {
        this(context, null);
    }

    public TagButtonFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TagButtonFlowLayout);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // hide containers whose tag view is gone
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            TagContainer container = (TagContainer) getChildAt(i);
            // A container is hidden when its tag view is GONE, so the base measure pass and
            // findTagAt skip it.
            if (container.getVisibility() != GONE && container.getTagView().getVisibility() == GONE) {
                container.setVisibility(GONE);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Left empty so the layout's own pressed state is not pushed to every child; onTouchEvent
     * presses only the touched container instead.
     */
    @Override
    protected void dispatchSetPressed(boolean pressed) {
        //process in onTouchEvent
    }

    /**
     * Being clickable lets the base touch handling call performClick on release; passing null
     * leaves clickability unchanged.
     */
    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
        if (this.onTagClickListener != null) {
            setClickable(true);
        }
    }


    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        this.adapter.setOnDataChangedListener(this);
        populateTags();
    }

    @Override
    public void onChanged() {
        populateTags();
    }

    private void populateTags() {
        if (adapter != null) {
            // Rebuilds from empty, so child indexes match adapter positions.
            removeAllViews();
            TagAdapter adapter = this.adapter;
            for (int i = 0; i < adapter.getCount(); i++) {
                View tagView = adapter.getView(this, i, adapter.getItem(i));
                TagContainer container = new TagContainer(getContext());
                // Lets the tag view show the container's pressed state, which setTagPressed sets.
                tagView.setDuplicateParentStateEnabled(true);
                // Falls back to wrap_content in both directions when the tag view has no params of
                // its own.
                if (tagView.getLayoutParams() != null) {
                    container.setLayoutParams(tagView.getLayoutParams());
                } else {
                    container.setLayoutParams(new ViewGroup.LayoutParams(
                            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                }
                container.addView(tagView);
                addView(container);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP) {
            // The framework reuses events after dispatch, so a copy is kept. It is taken before
            // super.onTouchEvent so that performClick, fired on release, sees the up position.
            lastTouchEvent = MotionEvent.obtain(event);
        }
        TagContainer container = findTagAt((int) event.getX(), (int) event.getY());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (container != null) {
                    setTagPressed(container);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                clearTagPressed();
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        // Before any touch has arrived, the base click handling runs instead.
        if (lastTouchEvent == null) {
            return super.performClick();
        }
        // dispatch the click to the tag under the last touch position
        TagContainer container = findTagAt((int) lastTouchEvent.getX(), (int) lastTouchEvent.getY());
        // Position is -1 when no tag is under the point; the listener is then skipped and true is
        // returned.
        int position = getChildIndex(container);
        boolean r = true;
        if (container != null && onTagClickListener != null) {
            r = onTagClickListener.onTagClick(container.getTagView(), position, this);
        }
        return r;
    }

    private void setTagPressed(TagContainer container) {
        if (container != null) {
            container.setPressed(true);
        }
    }

    private void clearTagPressed() {
        // Casts each child, so all children must be TagContainers, as populateTags adds them.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            TagContainer tc = (TagContainer) getChildAt(i);
            tc.setPressed(false);
        }
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    private int getChildIndex(View child) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            if (getChildAt(i) == child) {
                return i;
            }
        }
        return -1;
    }

    private TagContainer findTagAt(int x, int y) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            TagContainer container = (TagContainer) getChildAt(i);
            if(container.getVisibility() == View.GONE) {
                continue;
            }
            // Hit rects share the event's coordinate frame, and the first visible container
            // holding the point wins; for example, point (30, 10) falls inside rect (0, 0, 80,
            // 40).
            Rect outRect = new Rect();
            container.getHitRect(outRect);
            if (outRect.contains(x, y)) {
                return container;
            }
        }
        return null;
    }
}
