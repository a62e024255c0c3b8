/*
 * Shows system-suggested heroes in three lists (available, busy and unusable) plus an empty-state
 * panel, acting as the view for HeroSuggestPresenter. initViews creates the presenter with the
 * host activity's intent. The presenter then calls back to set list adapters, add tip headers,
 * drive a confirm dialog and switch the empty state. The submit click is forwarded to the
 * presenter. The host activity must be a HeroSuggestActivity, because updateEmptyState casts it
 * and reports to it.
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
import com.zallalio.ayb.view.activity.hero.HeroSuggestActivity;
import com.zallalio.ayb.view.HeroSuggestView;
import com.zallalio.ayb.widget.ConfirmDialog2;

/**
 * 系统分配
 */
public class SystemNearbyHeroFragment extends BaseFragment implements HeroSuggestView {

    /**
     * Created in initViews, so submit before that would dereference null.
     */
    private HeroSuggestPresenter presenter;
    @NonNull
    @Bind(R.id.lvHero)
    NestedScrollView lvHero;//附近英雄列表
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
    @Bind(R.id.rl_nohero)
    RelativeLayout rl_nohero;
    @Bind(R.id.tvNodata)
    TextView tvNodata;

    private ConfirmDialog2 confirmDialog;
    private EmptyStateListener listener;
    private HeroSuggestActivity activity;

    public void setEmptyStateListener(EmptyStateListener listener) {
        this.listener = listener;
    }

    public interface EmptyStateListener {
        void onEmptyStateChanged(boolean isEmpty);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hero_suggest;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        presenter = new HeroSuggestPresenter(getPresenterProvider(), this);
        // The presenter reads its input from the hosting activity's intent and also receives this
        // fragment's class.
        presenter.init(getActivity().getIntent(), getClass());
    }


    @Override
    public void onResume() {
        super.onResume();
        // Turns focus off on all three lists each time the fragment resumes.
        lvHero_heros.setFocusable(false);
        lvHero_busyheros.setFocusable(false);
        lvHero_canNotUse.setFocusable(false);
    }

    // 以下为Presenter调用
    @Override
    public void showHeroList(BaseAdapter adapter) {
        // The null checks let presenter callbacks that arrive after unbind pass without effect.
        if (lvHero_heros != null)
            lvHero_heros.setAdapter(adapter);
    }

    @Override
    public void showBusyHeroList(BaseAdapter adapter) {
        if (lvHero_busyheros != null)
            lvHero_busyheros.setAdapter(adapter);
    }

    @Override
    public void showCannotUseList(BaseAdapter adapter) {
        if (lvHero_canNotUse != null)
            lvHero_canNotUse.setAdapter(adapter);
    }

    @Override
    public void addBusyHeader(int busyCount) {
        // Adds the tip header only when there are busy heroes and the fragment is attached, since
        // getResources needs an attached fragment. Each call that qualifies adds another header.
        if (busyCount > 0 && this.isAdded()) {
            View header = View.inflate(context, R.layout.listview_header_hero_suggest, null);
            TextView tvTips_hero_suggest = (TextView) header.findViewById(R.id.tv_tips_hero_suggest);
            tvTips_hero_suggest.setText(getResources().getString(R.string.mine_hero_suggest_tips));
            lvHero_busyheros.addHeaderView(header);
        }
    }

    @Override
    public void addCannotUseHeader(int addOrderTxtCount) {
        // Follows the same rule as addBusyHeader, using the unusable-hero tip text.
        if (addOrderTxtCount > 0 && this.isAdded()) {
            View header = View.inflate(context, R.layout.listview_header_hero_suggest, null);
            TextView tvTips_hero_suggest = (TextView) header.findViewById(R.id.tv_tips_hero_suggest);
            tvTips_hero_suggest.setText(getResources().getString(R.string.tips_unable_hero_suggest));
            lvHero_canNotUse.addHeaderView(header);
        }
    }

    @Override
    public void initConfirmDialog(ConfirmDialog2.ConfirmDialogListener dialogListener) {
        // Must run before showConfirmDialog, which does nothing while the dialog is null.
        confirmDialog = new ConfirmDialog2(getActivity(), dialogListener);
    }

    @Override
    public void showConfirmDialog(String alertTitle, String rightButtonText, String errorMsg) {
        if (confirmDialog != null) {
            confirmDialog.setTitleAndRightButton(alertTitle, rightButtonText);
            confirmDialog.setMessageText(errorMsg);
            confirmDialog.show();
        }
    }

    @Override
    public void dismissConfirmDialog() {
        if (confirmDialog != null)
            confirmDialog.dismiss();
    }

    @Override
    public void releaseConfirmDialog() {
        // Detaches the listener before dismissing, so the dialog no longer refers to the
        // presenter's callback.
        if (confirmDialog != null) {
            confirmDialog.setListener((ConfirmDialog2.ConfirmDialogListener) null);
            confirmDialog.dismiss();
        }
    }

    @Override
    public void updateEmptyState(boolean isEmpty) {
        if (this.isAdded()) {
            // Casts the host to HeroSuggestActivity, which therefore also implements
            // EmptyStateListener; any other host throws ClassCastException. The activity is told
            // of the change in both branches. The branch decides which one of the scroll list and
            // the no-hero panel is visible.
            activity = (HeroSuggestActivity) getActivity();
            EmptyStateListener eml = activity;
            if (isEmpty) {
                rl_nohero.setVisibility(View.GONE);
                lvHero.setVisibility(View.VISIBLE);
                eml.onEmptyStateChanged(isEmpty);
            } else {
                eml.onEmptyStateChanged(isEmpty);
                tvNodata.setText(getResources().getString(R.string.tips_nohero_recommend));
                rl_nohero.setVisibility(View.VISIBLE);
                lvHero.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.submit)
    public void submit() {
        presenter.submit();
    }
}
