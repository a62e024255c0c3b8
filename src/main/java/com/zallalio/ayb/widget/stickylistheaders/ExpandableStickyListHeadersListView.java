/*
 * Adds per-item expand and collapse to the sticky-header list by wrapping whatever adapter is set
 * in an ExpandableAdapter that tracks expanded ids and maps ids to views. expand and collapse
 * change that state first, then pass each view for the id to the AnimExecutor. setAdapter must run
 * before any id-based call, since they all read the wrapper.
 */
package com.zallalio.ayb.widget.stickylistheaders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class ExpandableStickyListHeadersListView extends StickyListHeadersListView {

    ExpandableAdapter adapter;
    /**
     * If setAnimExecutor sets this to null, state still changes but no view is animated.
     */
    AnimExecutor animExecutor = new DefaultAnimExecutor(this);

    public interface AnimExecutor {
        void animate(View target, int action);
    }

    public static final int ACTION_COLLAPSE = 0;
    public static final int ACTION_EXPAND = 1;

    public ExpandableStickyListHeadersListView(Context context) {
        super(context);
    }

    public ExpandableStickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableStickyListHeadersListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public ExpandableAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(StickyListAdapter adapter) {
        // getAdapter returns this wrapper, not the adapter passed in.
        this.adapter = new ExpandableAdapter(adapter);
        super.setAdapter(this.adapter);
    }

    public View getViewForId(long id) {
        return adapter.findViewByItemId(id);
    }

    public long getIdForView(View v) {
        return adapter.findItemIdByView(v);
    }

    public void collapse(long id) {
        // Repeated calls on a collapsed id are no-ops; a null view list skips animation but keeps
        // the new state.
        if (adapter.isExpanded(id)) {
            adapter.collapse(id);
            List<View> views = adapter.getViewsForId(id);
            if (views != null) {
                for (View v : views) {
                    animateView(v, ACTION_COLLAPSE);
                }
            }
        }
    }

    public void expand(long id) {
        if (!adapter.isExpanded(id)){
            adapter.expand(id);
            List<View> views = adapter.getViewsForId(id);
            if (views != null) {
                for (View v : views) {
                    animateView(v, ACTION_EXPAND);
                }
            }
        }
    }
    public boolean isExpanded(long id){
        return adapter.isExpanded(id);
    }

    public void setAnimExecutor(AnimExecutor animExecutor) {
        this.animExecutor = animExecutor;
    }

    private void animateView(final View target, final int action) {

        // Views already in the target state are skipped, e.g. collapsing a GONE view or expanding
        // a VISIBLE one.
        if((action==ACTION_COLLAPSE && target.getVisibility()!= View.VISIBLE)||
                (ACTION_EXPAND==action && target.getVisibility()==View.VISIBLE)){
            return;
        }
        if(animExecutor!=null){
            animExecutor.animate(target,action);
        }
    }
}
