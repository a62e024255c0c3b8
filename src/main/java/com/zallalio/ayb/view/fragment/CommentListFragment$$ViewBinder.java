/*
 * Wires the five view fields of a CommentListFragment to views in its inflated layout, after the
 * base binder has handled the fields it owns, and clears them again on unbind. bind looks up each
 * view by its resource id and casts it to the field's declared type. unbind nulls the same five
 * fields so the fragment keeps no views once its layout is gone.
 */
package com.zallalio.ayb.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;
import com.zallalio.ayb.widget.MyListView;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrAybFrameLayout;

public class CommentListFragment$$ViewBinder<T extends CommentListFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // layout, so every one of these ids must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.loadMoreContainer, "field 'loadMoreContainer'");
    target.loadMoreContainer = finder.castView(view, R.id.loadMoreContainer, "field 'loadMoreContainer'");
    view = finder.findRequiredView(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = finder.castView(view, R.id.ptrFrameLayout, "field 'ptrFrameLayout'");
    view = finder.findRequiredView(source, R.id.lvComment, "field 'lvComment'");
    target.lvComment = finder.castView(view, R.id.lvComment, "field 'lvComment'");
    view = finder.findRequiredView(source, R.id.tvNodata, "field 'tvNodata'");
    target.tvNodata = finder.castView(view, R.id.tvNodata, "field 'tvNodata'");
    view = finder.findRequiredView(source, R.id.rlNotData, "field 'rlNotData'");
    target.rlNotData = finder.castView(view, R.id.rlNotData, "field 'rlNotData'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.loadMoreContainer = null;
    target.ptrFrameLayout = null;
    target.lvComment = null;
    target.tvNodata = null;
    target.rlNotData = null;
  }
}
