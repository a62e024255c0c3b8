package com.zallalio.ayb.presenter;

import android.content.Intent;

import com.zallalio.ayb.model.UserModel;
import com.zallalio.ayb.model.bean.dto.CommentDto;
import com.zallalio.ayb.model.bean.event.LoginEvent;
import com.zallalio.ayb.model.bean.event.LogoutEvent;
import com.zallalio.ayb.presenter.a.PresenterDisplay;
import com.zallalio.ayb.view.fragment.CommentListFragment;
import com.zallalio.ayb.view.CommentCenterView;
import com.ogaclejapan.smarttablayout.a.a.a_2;
import com.ogaclejapan.smarttablayout.a.a.c_2;
import com.ogaclejapan.smarttablayout.a.a.d_2;

/**
 * Two tabs, pending and done, each a CommentListFragment told its list by the commentStatus
 * argument.
 */
public class CommentCenterPresenter extends BasePresenter {

    CommentCenterView mView;

    public CommentCenterPresenter(PresenterDisplay display, CommentCenterView view) {
        super(display);
        this.mView = view;
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);
        registerEventBus();
        // When not logged in, display.b() runs and the tabs are built later by the LoginEvent
        // handler.
        if (UserModel.b()) {
            setAdapter();
        } else {
            display.b();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        unregisterEventBus();
    }

    private void setAdapter() {
        // Tab counts are fixed at 0 when the tabs are built.
        c_2 adapter = new c_2(display.I().getSupportFragmentManager(), d_2.a(display.H()).a(String.format("待评价(%s)", 0),
                CommentListFragment.class, new a_2().a("commentStatus", CommentDto.COMMENT_STATUS_UNDONE).a()).a(String.format(
                        "已评价(%s)", 0), CommentListFragment.class,
                new a_2().a("commentStatus", CommentDto.COMMENT_STATUS_DONE).a()).a());
        mView.a(adapter);
    }

    public void onEventMainThread(LoginEvent event) {
        setAdapter();
    }

    /**
     * Logging out closes the page.
     */
    public void onEventMainThread(LogoutEvent event) {
        display.a();
    }
}
