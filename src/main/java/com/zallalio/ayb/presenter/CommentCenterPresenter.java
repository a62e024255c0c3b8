/*
 * Shows a two-tab pager of CommentListFragment for pending and done comments, and each tab learns
 * its status through the commentStatus argument. Without a login it opens the login flow instead
 * and builds the tabs when a LoginEvent arrives. A LogoutEvent closes the screen, and the bus
 * registration made in init is released in destroy.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;

import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.model.bean.dto.CommentDto;
import com.zallalio.ayb.model.bean.event.LoginEvent;
import com.zallalio.ayb.model.bean.event.LogoutEvent;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.view.fragment.CommentListFragment;
import com.zallalio.ayb.view.CommentCenterView;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class CommentCenterPresenter extends BasePresenter {

    CommentCenterView mView;

    public CommentCenterPresenter(PresenterDisplay display, CommentCenterView view) {
        super(display);
        this.mView = view;
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);
        // Registered before goLogin so that a LoginEvent from that flow can reach this presenter.
        registerEventBus();
        // When not logged in, display.goLogin() runs and the tabs are built later by the LoginEvent
        // handler.
        if (UserSession.isLogin()) {
            setAdapter();
        } else {
            display.goLogin();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        unregisterEventBus();
    }

    private void setAdapter() {
        // Tab titles always show a count of 0; both tabs use the same fragment class and differ
        // only in commentStatus.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(display.getActivity().getSupportFragmentManager(), FragmentPagerItems.with(display.getContext()).add(String.format("待评价(%s)", 0),
                CommentListFragment.class, new Bundler().putInt("commentStatus", CommentDto.COMMENT_STATUS_UNDONE).get()).add(String.format(
                        "已评价(%s)", 0), CommentListFragment.class,
                new Bundler().putInt("commentStatus", CommentDto.COMMENT_STATUS_DONE).get()).create());
        mView.setPagerAdapter(adapter);
    }

    public void onEventMainThread(LoginEvent event) {
        // Builds a new adapter on every LoginEvent.
        setAdapter();
    }

    public void onEventMainThread(LogoutEvent event) {
        display.finish();
    }
}
