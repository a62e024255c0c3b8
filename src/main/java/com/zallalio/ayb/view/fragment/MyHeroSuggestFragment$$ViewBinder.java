/*
 * Binds the hero-suggestion fragment's views after the base binder has bound its own. It looks up
 * six required views in the inflated source, casts each into the matching fragment field, and
 * routes taps on the submit view to the fragment's submit method. unbind clears those six fields
 * again after the base class has cleared its own.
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

public class MyHeroSuggestFragment$$ViewBinder<T extends MyHeroSuggestFragment> extends BaseFragment$$ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so BaseFragment's fields are bound before any of this fragment's
    // fields.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the given description when the id is absent from the layout, so
    // each of these views must exist in fragment_hero_suggest.
    view = finder.findRequiredView(source, R.id.lvHero, "field 'lvHero'");
    // castView casts to the declared field type, so lvHero ends up as the NestedScrollView that
    // wraps the three lists.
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
    // The submit view is only looked up to attach the listener and is not kept in a field.
    view = finder.findRequiredView(source, R.id.submit, "method 'submit'");
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled, so a
    // quick double tap calls submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.submit();
      }
    });
  }

  public void unbind(T target) {
    super.unbind(target);

    // Clearing the fields lets the view hierarchy be collected after the fragment's views are
    // destroyed.
    target.lvHero = null;
    target.lvHero_heros = null;
    target.lvHero_busyheros = null;
    target.lvHero_canNotUse = null;
    target.rl_nohero = null;
    target.tvNodata = null;
  }
}
