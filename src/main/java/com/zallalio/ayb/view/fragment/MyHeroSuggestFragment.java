/*
 * Shows the hero suggestion screen: three lists (available heroes, busy heroes, heroes that cannot
 * be used) inside a scroll view, with a no-hero panel shown in its place. The
 * HeroSuggestPresenter, created in initViews, drives the screen through the view interface: it
 * hands in adapters, asks for tip headers and the confirm dialog, and reports whether there are
 * heroes. showHeroList and setNeedHeroSuggest share the host activity's refreshPending flag with
 * the loaded and needHeroSuggest fields to decide when to switch the activity to tab 1.
 * showSuggestDialog must run before showDialog, dismissDialog or clearDialog have any effect.
 */
package com.zallalio.ayb.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.HeroSuggestPresenter;
import com.zallalio.ayb.view.HeroSuggestView;
import com.zallalio.ayb.view.activity.hero.HeroSuggestActivity;
import com.zallalio.ayb.widget.ConfirmDialog2;

public class MyHeroSuggestFragment extends BaseFragment implements HeroSuggestView {

    @NonNull
    @Bind(R.id.lvHero_heros)
    ListView lvHero_heros;

    @NonNull
    @Bind(R.id.lvHero_busyheros)
    ListView lvHero_busyheros;

    @NonNull
    @Bind(R.id.lvHero_canNotUse)
    ListView lvHero_canNotUse;

    @NonNull
    @Bind(R.id.lvHero)
    NestedScrollView lvHero;

    @NonNull
    @Bind(R.id.rl_nohero)
    RelativeLayout rl_nohero;

    @Bind(R.id.tvNodata)
    TextView tvNodata;

    /**
     * Created in initViews, so it is null before that point.
     */
    private HeroSuggestPresenter presenter;
    /**
     * Set from outside through setNeedHeroSuggest; false until that is called.
     */
    private boolean needHeroSuggest;
    /**
     * Cached host activity; it stays null until initViews, and setNeedHeroSuggest checks for that.
     */
    private HeroSuggestActivity activity;
    private boolean hasHeros;
    /**
     * Holds the last value passed to showHeroList and is false until the first result arrives.
     */
    private boolean loaded;

    private ConfirmDialog2 suggestDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hero_suggest;
    }

    @Override
    public void initViews(Bundle bundle) {
        super.initViews(bundle);
        // The cast throws ClassCastException if this fragment is hosted by any activity other than
        // HeroSuggestActivity.
        activity = (HeroSuggestActivity) getActivity();
        presenter = new HeroSuggestPresenter(getPresenterProvider(), this);
        // The presenter also receives this fragment's class along with the launching intent.
        presenter.init(getActivity().getIntent(), getClass());
    }

    @Override
    public void setHeroAdapter(BaseAdapter adapter) {
        lvHero_heros.setAdapter(adapter);
    }

    @Override
    public void setBusyHeroAdapter(BaseAdapter adapter) {
        lvHero_busyheros.setAdapter(adapter);
    }

    @Override
    public void setCanNotUseAdapter(BaseAdapter adapter) {
        lvHero_canNotUse.setAdapter(adapter);
    }

    @Override
    public void showBusyTips(int size) {
        // Nothing is added for a size of zero or less, and every call with a positive size adds
        // one more header above the busy list.
        if (size>0) {
            View tipsView = View.inflate(context, R.layout.listview_header_hero_suggest, null);
            TextView tips = (TextView) tipsView.findViewById(R.id.tv_tips_hero_suggest);
            tips.setText(getResources().getString(R.string.mine_hero_suggest_tips));
            lvHero_busyheros.addHeaderView(tipsView);
        }
    }

    @Override
    public void showCanNotUseTips(int size) {
        if (size>0) {
            View tipsView = View.inflate(context, R.layout.listview_header_hero_suggest, null);
            TextView tips = (TextView) tipsView.findViewById(R.id.tv_tips_hero_suggest);
            tips.setText(getResources().getString(R.string.tips_unable_hero_suggest));
            lvHero_canNotUse.addHeaderView(tipsView);
        }
    }

    @Override
    public void showSuggestDialog(ConfirmDialog2.ConfirmDialogListener listener) {
        // This only builds the dialog and replaces any earlier one; it appears when showDialog is
        // called.
        suggestDialog = new ConfirmDialog2(getActivity(), listener);
    }

    @Override
    public void showDialog(String title, String content, String confirm) {
        // This does nothing until showSuggestDialog has created the dialog.
        if(suggestDialog!=null) {
            suggestDialog.setTitleAndContent(title, content);
            suggestDialog.setConfirmText(confirm);
            suggestDialog.show();
        }
    }

    @Override
    public void dismissDialog() {
        if (suggestDialog!=null) {
            suggestDialog.dismiss();
        }
    }

    @Override
    public void clearDialog() {
        if (suggestDialog!=null) {
            // Unlike dismissDialog, the listener is detached first, so the old listener no longer
            // receives any dialog events.
            suggestDialog.setListener(null);
            suggestDialog.dismiss();
        }
    }

    @Override
    public void showHeroList(boolean hasHeros) {
        // This returns early once the fragment is detached, because getResources and the cached
        // activity are no longer usable then.
        if(!isAdded()){
            return;
        }
        loaded = hasHeros;
        // no heroes here while a suggestion is wanted: switch to tab 1
        if (activity.refreshPending && !loaded && needHeroSuggest) {
            activity.selectTab(1);
        }
        // refreshPending is set only after the check, so a call made while it is false never
        // switches tabs but arms the check for the next showHeroList or setNeedHeroSuggest call.
        activity.refreshPending = true;
        this.hasHeros = hasHeros;
        if (hasHeros) {
            rl_nohero.setVisibility(View.GONE);
            lvHero.setVisibility(View.VISIBLE);
        } else {
            if (isAdded()) {
                tvNodata.setText(getResources().getString(R.string.tips_nohero_subscribe));
                rl_nohero.setVisibility(View.VISIBLE);
                lvHero.setVisibility(View.GONE);
            }
        }
    }

    public void setNeedHeroSuggest(boolean flag) {
        needHeroSuggest = flag;
        // A call made before initViews only records the flag; the tab check then waits for
        // showHeroList.
        if (activity!=null) {
            // This is the same rule as in showHeroList. For example, if an earlier empty result
            // left loaded false and the flag is now true, the activity selects tab 1.
            if (activity.refreshPending && !loaded && needHeroSuggest) {
                ((HeroSuggestActivity) getActivity()).selectTab(1);
            }
            activity.refreshPending = true;
        }
    }

    @OnClick(R.id.submit)
    public void submit() {
        // The presenter handles the whole submit flow; this fragment only forwards the tap.
        presenter.submit();
    }

}
