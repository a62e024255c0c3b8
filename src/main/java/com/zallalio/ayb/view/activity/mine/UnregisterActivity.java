/*
 * Two-step account cancellation. Page one names the bound account, and its next link calls
 * UnregisterPresenter.unregisterConfirm. The presenter then calls dispatchRouteIntents, which
 * hides page one, says the code was sent to the user's phone, switches the title and disables
 * submit. The activity is itself the TextWatcher on the code field and enables submit only at
 * exactly six characters. Submit passes the typed code to presenter.unregister, and the no-SMS
 * link reveals the contact-service tips.
 */
package com.zallalio.ayb.view.activity.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.UnregisterPresenter;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.view.UnregisterView;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.widget.LoadButton;

/**
 * The activity is its own TextWatcher, and only afterTextChanged does any work.
 */
public class UnregisterActivity extends BaseActivity implements TextWatcher,UnregisterView {

    @Bind(R.id.txtTopItem)
    TextView txtTopItem;
    @Bind(R.id.txtNext)
    TextView txtNext;
    @Bind(R.id.layoutPage1)
    LinearLayout layoutPage1;
    @Bind(R.id.editQRCode)
    EditText editQRCode;
    @Bind(R.id.txtNotReceive)
    TextView txtNotReceive;
    @Bind(R.id.btnSubmit)
    LoadButton btnSubmit;
    @Bind(R.id.llTipHead)
    LinearLayout llTipHead;
    @Bind(R.id.txtTipContent)
    TextView txtTipContent;
    @Bind(R.id.txtCall)
    TextView txtCall;
    @Bind(R.id.layoutPage2)
    LinearLayout layoutPage2;

    /**
     * Created at the end of initData; every click branch that uses it assumes initData has run.
     */
    UnregisterPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_unregister;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        setTitle(R.string.title_activity_unregister1);
        setRightIconRes(R.drawable.ic_online_coment_serve_select);
        // Registered before the presenter is created, so edits to the code field are gated from
        // the start.
        editQRCode.addTextChangedListener(this);
        // The account comes from UserSession at the time this line runs; the text is replaced
        // later by dispatchRouteIntents.
        txtTopItem.setText(String.format("将%s所绑定的账号注销", UserSession.getAccount()));
        presenter = new UnregisterPresenter(getNavigator(), this);
    }

    @Override
    public void onTitleRightIconClick(View v) {
        super.onTitleRightIconClick(v);
        getNavigator().startOnlineService();
    }

    @OnClick({R.id.txtCall, R.id.btnSubmit, R.id.txtNext, R.id.txtNotReceive})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txtNext:
                presenter.unregisterConfirm();
                break;
            case R.id.txtNotReceive:
                onServiceClick();//已点击没有收到短信链接
                break;
            case R.id.txtCall:
                getNavigator().callService();
                break;
            case R.id.btnSubmit:
                // The code is sent with no length check here, because submit is only enabled while
                // the field holds exactly six characters.
                String sVerCode = editQRCode.getText().toString();//短信验证码
                presenter.unregister(sVerCode);
                break;
        }
    }

    private void onServiceClick() {
        llTipHead.setVisibility(View.VISIBLE);//联系客服提示
        txtTipContent.setVisibility(View.VISIBLE);//联系客服Notice文本
        txtCall.setVisibility(View.VISIBLE);//联系客服电话
    }

    /**
     * Moves to the second step: page one is hidden, the top line now shows the phone number with a
     * check icon, and the second title is set.
     */
    @Override
    public void dispatchRouteIntents() {
        layoutPage1.setVisibility(View.GONE);
        txtTopItem.setText(String.format("验证码已经发送到您的手机 %s", UserSession.getPhone()));
        txtTopItem.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_round_check, 0, 0, 0);
        setTitle(R.string.title_activity_unregister2);
        // Submit is disabled on entering step two, so any code already typed must be edited again
        // before submit is enabled.
        btnSubmit.showDisabled();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Exact-length check: for example, "12345" keeps submit disabled, "123456" enables it, and
        // a seventh character disables it again.
        if (editable.length() == 6) btnSubmit.restoreNormal();
        else btnSubmit.showDisabled();
    }
}
