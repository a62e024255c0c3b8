/*
 * Binds SystemNearbyHeroFragment's views after the base class bindings: the scroll container,
 * three hero lists, the empty-state layout and its text. It also sets a click handler on the
 * submit view that calls the fragment's submit. Every lookup is required, so a missing id or a
 * wrong type throws with the quoted description in the message.
 */
package com.zallalio.ayb.view.fragment;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;

public class SystemNearbyHeroFragment$$ViewBinder<T extends SystemNearbyHeroFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.lvHero, "field 'lvHero'");
    target.lvHero = finder.castView(view, R.id.lvHero, "field 'lvHero'");
    view = finder.findRequiredView(source, R.id.lvHero_heros, "field 'lvHero_heros'");
    target.lvHero_heros = finder.castView(view, R.id.lvHero_heros, "field 'lvHero_heros'");
    view = finder.findRequiredView(source, R.id.lvHero_busyheros, "field 'lvHero_busyheros'");
    target.lvHero_busyheros = finder.castView(view, R.id.lvHero_busyheros, "field 'lvHero_busyheros'");
    view = finder.findRequiredView(source, R.id.lvHero_canNotUse, "field 'lvHero_canNotUse'");
    target.lvHero_canNotUse = finder.castView(view, R.id.lvHero_canNotUse, "field 'lvHero_canNotUse'");
    view = finder.findRequiredView(source, R.id.rl_nohero, "field 'rl_nohero'");
    target.rl_nohero = finder.castView(view, R.id.rl_nohero, "field 'rl_nohero'");
    view = finder.findRequiredView(source, R.id.tvNodata, "field 'tvNodata'");
    target.tvNodata = finder.castView(view, R.id.tvNodata, "field 'tvNodata'");
    // The submit view only receives a listener and is not stored. The debouncing listener ignores
    // further clicks until it re-enables itself, so a quick double tap reaches submit once.
    view = finder.findRequiredView(source, R.id.submit, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
  }

  /**
   * Clears the six view fields but leaves the submit listener on its view.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.lvHero = null;
    target.lvHero_heros = null;
    target.lvHero_busyheros = null;
    target.lvHero_canNotUse = null;
    target.rl_nohero = null;
    target.tvNodata = null;

  }
}
