/*
 * Binds the login screen's views to the LoginActivity fields and connects its clicks. Each view is
 * looked up in the source by id and cast to its field type. Clickable views get a debouncing
 * listener that calls the matching activity method. unbind later clears the same fields. The base
 * binder runs first in both directions, so the parent class's views are handled before this
 * screen's.
 */
package com.zallalio.ayb.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;
import com.zallalio.ayb.widget.LoadButton;

public class LoginActivity$$ViewBinder<T extends LoginActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder fills the BaseActivity fields before this screen's own views are looked
    // up.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted description
    // names the field in that failure. castView then converts the view to the field's declared
    // type, here EditText.
    target.etPhoneNumber = finder.castView((View) finder.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber'"), R.id.et_phone_number, "field 'etPhoneNumber'");
    target.etPassWord = finder.castView((View) finder.findRequiredView(source, R.id.et_pass_word, "field 'etPassWord'"), R.id.et_pass_word, "field 'etPassWord'");
    // One lookup serves two purposes: it fills btnLogin and is also where the click listener goes.
    view = (View) finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'login'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    // The debouncing listener drops a second tap that comes in quick succession, so one double tap
    // does not start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.login();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_authcode, "field 'btnAuthCode' and method 'getAuthCode'");
    target.btnAuthCode = finder.castView(view, R.id.btn_authcode, "field 'btnAuthCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.getAuthCode();
      }
    });
    target.vTips = (View) finder.findRequiredView(source, R.id.ll_tips, "field 'vTips'");
    target.txtProtocol = finder.castView((View) finder.findRequiredView(source, R.id.txtProtocol, "field 'txtProtocol'"), R.id.txtProtocol, "field 'txtProtocol'");
    target.wxLogin = finder.castView((View) finder.findRequiredView(source, R.id.wxLogin, "field 'wxLogin'"), R.id.wxLogin, "field 'wxLogin'");
    // This view has no field, only a listener, so unbind has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.tv_not_receive, "method 'showTips'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.showTips();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ic_we_chat, "method 'wxLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.wxLogin();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_call_service, "method 'callService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.callService();
      }
    });
  }

  /**
   * The parent's fields are released first, and then each field assigned in bind is set to null so
   * the activity stops holding the views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.etPhoneNumber = null;
    target.etPassWord = null;
    target.btnLogin = null;
    target.btnAuthCode = null;
    target.vTips = null;
    target.txtProtocol = null;
    target.wxLogin = null;
  }
}
