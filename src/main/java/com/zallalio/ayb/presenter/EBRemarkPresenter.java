/*
 * Edits the order remark: init shows the remark from the intent and sends logged-out users to
 * login, and submit rejects an empty text, otherwise returning it under the "remark" extra, which
 * EBConfirmPresenter reads in its remark branch. A logout closes the screen, and the event bus
 * registration made in init is undone in destroy.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.model.bean.event.LogoutEvent;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.view.EBRemarkView;

public class EBRemarkPresenter extends BasePresenter {
  private String remark;
  private EBRemarkView ebRemarkView;

  public EBRemarkPresenter(PresenterDisplay display, EBRemarkView ebRemarkView) {
    super(display);

    this.ebRemarkView = ebRemarkView;
  }

  @Override
  public void init(Intent intent) {
    registerEventBus();

    ebRemarkView.setRemark(intent.getStringExtra("remark"));

    if (!UserSession.isLogin()) {
      display.startLogin();
    }
  }

  public void submit() {
    String remark = ebRemarkView.dispatchRouteIntents();

    // An empty remark keeps the screen open with a toast and returns nothing to the caller.
    if (TextUtils.isEmpty(remark)) {
      display.showToast("内容不能为空");

      return;
    }
    display.hideKeyboard();

    Intent intent = new Intent();
    intent.putExtra("remark", remark);
    display.setResultAndFinish(intent);
  }

  public void onEventMainThread(LogoutEvent event) {
    display.finish();
  }

  @Override
  public void destroy() {
    unregisterEventBus();
  }
}
