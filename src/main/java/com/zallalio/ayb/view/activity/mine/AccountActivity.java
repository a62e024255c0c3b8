/*
 * Shows account settings and acts as the view for AccountPresenter, which initData creates from
 * the launching intent. The presenter fills in the phone number and switches the WeChat cell
 * between its bound state (bindWeChat) and its unbound state (dispatchRouteIntents). The click
 * handler sends phone taps to the navigator's phone settings, and WeChat and unregister taps to
 * the presenter.
 */
package com.zallalio.ayb.view.activity.mine;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.AccountPresenter;
import com.zallalio.ayb.view.AccountView;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.widget.AccountCellView;

public class AccountActivity extends BaseActivity implements AccountView {

    @Bind(R.id.cvPhone)
    AccountCellView cvPhone;
    @Bind(R.id.cvWeChat)
    AccountCellView cvWeChat;

    AccountPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle(R.string.title_activity_acount);
        presenter = new AccountPresenter(getNavigator(), this);
        presenter.init(getIntent());
    }

    @Override
    public void setPhone(String phone) {
        cvPhone.getSubTitleView().setText(phone);
    }

    @Override
    public void bindWeChat(String name) {
        // Bound state: the account name as subtitle, the active icon, and an action label that
        // offers unbinding.
        cvWeChat.getSubTitleView().setText(name);
        cvWeChat.getIconView().setImageResource(R.drawable.icon_weixin);
        cvWeChat.getActionView().setText(R.string.text_unbind);
    }

    @Override
    public void dispatchRouteIntents() {
        // Unbound state, the reverse of bindWeChat: a prompt as subtitle, the disabled icon, and
        // an action label that offers binding.
        cvWeChat.getSubTitleView().setText(R.string.fest_login_after_bind);
        cvWeChat.getIconView().setImageResource(R.drawable.icon_weixin_disable);
        cvWeChat.getActionView().setText(R.string.text_bind);
    }

    @OnClick({R.id.cvPhone, R.id.cvWeChat, R.id.cvUnregister})
    public void onViewClicked(View view) {
        // The clicked view's id decides the action; an id not listed does nothing.
        switch (view.getId()) {
            case R.id.cvPhone:
                getNavigator().openPhoneSetting();
                break;
            case R.id.cvWeChat:
                presenter.resetWeChat();
                break;
            case R.id.cvUnregister:
                presenter.unregister();
                break;
        }
    }
}
