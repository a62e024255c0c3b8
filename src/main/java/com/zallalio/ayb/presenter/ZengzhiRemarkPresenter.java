/*
 * Edits a remark passed in through the intent and returns the edited text to the caller as a
 * "remark" result extra. A logout event closes the screen.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;

import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.model.bean.event.LogoutEvent;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.view.activity.zengzhi.ZhengzhiRemarkActivity;

public class ZengzhiRemarkPresenter extends BasePresenter {

    private String remark;
    private ZhengzhiRemarkActivity zzRemarkView;

    public ZengzhiRemarkPresenter(PresenterDisplay display, ZhengzhiRemarkActivity zzRemarkView) {
        super(display);
        this.zzRemarkView = zzRemarkView;
    }

    @Override
    public void init(Intent intent) {
        registerEventBus();
        zzRemarkView.setRemark(intent.getStringExtra("remark"));
        // The remark is shown before the login check, so the login screen opens on top of a
        // filled-in view.
        if (!UserSession.isLogin()) {
            display.goLogin();
        }
    }

    public void submit() {
        String newRemark = zzRemarkView.getRemark();
        display.hideSoftInput();
        Intent intent = new Intent();
        intent.putExtra("remark", newRemark);
        // The result intent carries only the remark under the same key that init read.
        display.finishWithResult(intent);
    }

    public void onEventMainThread(LogoutEvent logout) {
        display.finish();
    }

    @Override
    public void destroy() {
        unregisterEventBus();
    }

}
