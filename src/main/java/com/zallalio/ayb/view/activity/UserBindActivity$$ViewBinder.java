/*
 * Binds the twelve views of UserBindActivity into its fields and attaches click handlers to four
 * of them: the auth code button, the not-received text, the bind button and the call-service text.
 * Every lookup is required, so the layout must contain all twelve ids.
 */
package com.zallalio.ayb.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;
import com.zallalio.ayb.widget.LoadButton;

public class UserBindActivity$$ViewBinder<T extends com.zallalio.ayb.view.activity.UserBindActivity> extends com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.iv_user_head, "field 'ivUserHead'");
    target.ivUserHead = finder.castView(view, R.id.iv_user_head, "field 'ivUserHead'");
    view = finder.findRequiredView(source, R.id.tv_user_nickname, "field 'tvUserNickname'");
    target.tvUserNickname = finder.castView(view, R.id.tv_user_nickname, "field 'tvUserNickname'");
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber'");
    target.etPhoneNumber = finder.castView(view, R.id.et_phone_number, "field 'etPhoneNumber'");
    view = finder.findRequiredView(source, R.id.et_pass_word, "field 'etPassWord'");
    target.etPassWord = finder.castView(view, R.id.et_pass_word, "field 'etPassWord'");
    // The authCode view is both stored as authcode and given a listener. The description names
    // both uses, so an error for a missing id mentions each.
    view = finder.findRequiredView(source, R.id.authCode, "field 'authcode' and method 'authCodeClick'");
    target.authcode = finder.castView(view, R.id.authCode, "field 'authcode'");
    // The debouncing listener ignores a second tap that arrives in quick succession, so a fast
    // double tap calls authCodeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.authCodeClick();
      }
    });
    // Tapping tvNotReceive calls showReminderTips, which only reveals the llReminder panel bound
    // further down.
    view = finder.findRequiredView(source, R.id.tv_not_receive, "field 'tvNotReceive' and method 'showReminderTips'");
    target.tvNotReceive = finder.castView(view, R.id.tv_not_receive, "field 'tvNotReceive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showReminderTips();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'bindClick'");
    target.btnBind = finder.castView(view, R.id.btn_bind, "field 'btnBind'");
    // Bind button taps reach bindClick, which hands the request to the presenter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bindClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_call_service, "field 'btnCallService' and method 'callServiceClick'");
    target.btnCallService = finder.castView(view, R.id.btn_call_service, "field 'btnCallService'");
    // Call-service taps reach callServiceClick, which dials through the display helper rather than
    // the presenter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.callServiceClick();
      }
    });
    // The last four views are stored for the activity's own use and get no listeners here.
    view = finder.findRequiredView(source, R.id.ll_reminder, "field 'llReminder'");
    target.llReminder = finder.castView(view, R.id.ll_reminder, "field 'llReminder'");
    view = finder.findRequiredView(source, R.id.txtProtocol, "field 'txtProtocol'");
    target.txtProtocol = finder.castView(view, R.id.txtProtocol, "field 'txtProtocol'");
    view = finder.findRequiredView(source, R.id.ll_protocol, "field 'llProtocol'");
    target.llProtocol = finder.castView(view, R.id.ll_protocol, "field 'llProtocol'");
    view = finder.findRequiredView(source, R.id.activity_user_bind, "field 'activityUserBind'");
    target.activityUserBind = finder.castView(view, R.id.activity_user_bind, "field 'activityUserBind'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    // Every field set in bind is cleared here, after the base unbind, so the activity must not
    // touch these views once unbound.
    target.ivUserHead = null;
    target.tvUserNickname = null;
    target.etPhoneNumber = null;
    target.etPassWord = null;
    target.authcode = null;
    target.tvNotReceive = null;
    target.btnBind = null;
    target.btnCallService = null;
    target.llReminder = null;
    target.txtProtocol = null;
    target.llProtocol = null;
    target.activityUserBind = null;
  }
}
