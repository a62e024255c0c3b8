/*
 * Binds the fragment container of CateMallPageActivity by id after the parent binding, then nulls
 * it on unbind. A view that is missing or of the wrong type makes bind throw, and the message
 * names the field.
 */
package com.zallalio.ayb.view.activity.eb;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;

public class CateMallPageActivity$$ViewBinder<T extends CateMallPageActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    target.flCateMallPage = finder.castView(finder.findRequiredView(source, R.id.fl_cate_mall_page, "field 'flCateMallPage'"), R.id.fl_cate_mall_page, "field 'flCateMallPage'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    
    target.flCateMallPage = null;
  }
}
