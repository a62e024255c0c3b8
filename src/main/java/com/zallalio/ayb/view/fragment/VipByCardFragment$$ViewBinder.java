/*
 * Binds VipByCardFragment's top image, card tab layout, card pager and detail list after the base
 * class bindings. Each lookup is required and throws on a missing id or a wrong type. unbind calls
 * the parent first and then clears these four fields, so the fragment must not touch them
 * afterwards.
 */
package com.zallalio.ayb.view.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;
import com.zallalio.ayb.widget.ByCardTabLayout;
import com.zallalio.ayb.widget.MyViewPager;
import com.zallalio.ayb.widget.SRecycleView;

public class VipByCardFragment$$ViewBinder<T extends VipByCardFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_card_top_img, "field 'ivCardTopImg'");
    target.ivCardTopImg = finder.castView(view, R.id.iv_card_top_img, "field 'ivCardTopImg'");
    view = finder.findRequiredView(source, R.id.tb_card, "field 'tbCard'");
    target.tbCard = finder.castView(view, R.id.tb_card, "field 'tbCard'");
    view = finder.findRequiredView(source, R.id.vp_card_pager, "field 'vpCardPager'");
    target.vpCardPager = finder.castView(view, R.id.vp_card_pager, "field 'vpCardPager'");
    view = finder.findRequiredView(source, R.id.rv_card_detail, "field 'rvCardDetail'");
    target.rvCardDetail = finder.castView(view, R.id.rv_card_detail, "field 'rvCardDetail'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.ivCardTopImg = null;
    target.tbCard = null;
    target.vpCardPager = null;
    target.rvCardDetail = null;

  }
}
