/*
 * Binds the payment record fragment's list, load-more container and pull-to-refresh frame after
 * the base binder has run, and forwards item taps on the list to the fragment's onItemClick.
 * unbind clears the three fields.
 */
package com.zallalio.ayb.view.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;
import com.zallalio.ayb.widget.MyListView;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrAybFrameLayout;

public class PaymentRecordFragmet$$ViewBinder<T extends PaymentRecordFragmet> extends BaseFragment$$ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // This one lookup serves both the lvRecord field and the item-click listener, as the
    // description says.
    view = finder.findRequiredView(source, R.id.lvRecord, "field 'lvRecord' and method 'onItemClick'");
    target.lvRecord = finder.castView(view, R.id.lvRecord, "field 'lvRecord'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Each tap is passed on with its parent, item view, position and row id unchanged.
        target.onItemClick(parent, itemView, position, id);
      }
    });
    view = finder.findRequiredView(source, R.id.loadMoreContainer, "field 'loadMoreContainer'");
    target.loadMoreContainer = finder.castView(view, R.id.loadMoreContainer, "field 'loadMoreContainer'");
    view = finder.findRequiredView(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = finder.castView(view, R.id.ptrFrameLayout, "field 'ptrFrameLayout'");
  }

  public void unbind(T target) {
    super.unbind(target);

    // The item-click listener stays on the view; only the field references are cleared.
    target.lvRecord = null;
    target.loadMoreContainer = null;
    target.ptrFrameLayout = null;
  }
}
