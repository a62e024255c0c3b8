/*
 * Wires the comment row holder's ten view fields to their widgets, and releases them again.
 * ButterKnife.bind in CommentAdapter.ViewHolder's constructor reaches this binder. Its bind finds
 * each id in the inflated row and casts the found view to the field's declared type, and unbind
 * sets the same ten fields back to null.
 */
package com.zallalio.ayb.presenter.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;

public class CommentAdapter$ViewHolder$$ViewBinder<T extends CommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls looks up one id and then casts it. findRequiredView fails with the quoted
   * field description when the row layout lacks that id, so a layout missing any of the ten ids
   * cannot be bound. The cast target comes from the field's type, so a TagView field needs a
   * TagView in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txtTip, "field 'txtTip'");
    target.txtTip = finder.castView(view, R.id.txtTip, "field 'txtTip'");
    view = finder.findRequiredView(source, R.id.imgGrade, "field 'imgGrade'");
    target.imgGrade = finder.castView(view, R.id.imgGrade, "field 'imgGrade'");
    view = finder.findRequiredView(source, R.id.txtSvcTime, "field 'txtSvcTime'");
    target.txtSvcTime = finder.castView(view, R.id.txtSvcTime, "field 'txtSvcTime'");
    view = finder.findRequiredView(source, R.id.txtSvcAddress, "field 'txtSvcAddress'");
    target.txtSvcAddress = finder.castView(view, R.id.txtSvcAddress, "field 'txtSvcAddress'");
    view = finder.findRequiredView(source, R.id.txtCommentTime, "field 'txtCommentTime'");
    target.txtCommentTime = finder.castView(view, R.id.txtCommentTime, "field 'txtCommentTime'");
    view = finder.findRequiredView(source, R.id.tagViewOrder, "field 'tagViewOrder'");
    target.tagViewOrder = finder.castView(view, R.id.tagViewOrder, "field 'tagViewOrder'");
    view = finder.findRequiredView(source, R.id.tagViewComment, "field 'tagViewComment'");
    target.tagViewComment = finder.castView(view, R.id.tagViewComment, "field 'tagViewComment'");
    view = finder.findRequiredView(source, R.id.tagComment, "field 'tagComment'");
    target.tagComment = finder.castView(view, R.id.tagComment, "field 'tagComment'");
    view = finder.findRequiredView(source, R.id.llCommentTime, "field 'llCommentTime'");
    target.llCommentTime = finder.castView(view, R.id.llCommentTime, "field 'llCommentTime'");
  }

  /**
   * Nulls every field that bind filled, in the same order, so the holder no longer refers to the
   * row's widgets.
   */
  @Override public void unbind(T target) {
    target.txtTitle = null;
    target.txtTip = null;
    target.imgGrade = null;
    target.txtSvcTime = null;
    target.txtSvcAddress = null;
    target.txtCommentTime = null;
    target.tagViewOrder = null;
    target.tagViewComment = null;
    target.tagComment = null;
    target.llCommentTime = null;
  }
}
