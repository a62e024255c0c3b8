/*
 * Runs a phone-number change screen in two stages, driven by ModifyPhonePresenter. initData shows
 * the notice layout and hands the launch intent to the presenter. dispatchRouteIntents later swaps
 * to the form, prefilled with the stored phone number. The presenter updates the top text and the
 * code button through the view methods, while the activity keeps the submit button disabled until
 * editQRCode holds four characters. Clicks reach onViewClicked, which forwards them to the
 * presenter or the navigator.
 */
package com.zallalio.ayb.view.activity.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.ModifyPhonePresenter;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.view.ModifyPhoneView;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.widget.LoadButton;

public class ModifyPhoneActivity extends BaseActivity implements ModifyPhoneView {
    @Bind(R.id.txtTopItem)
    TextView txtTopItem;
    @Bind(R.id.txtNext)
    TextView txtNext;
    @Bind(R.id.layoutModifyAttention)
    LinearLayout layoutModifyAttention;
    @Bind(R.id.editPhoneNo)
    EditText editPhoneNo;
    @Bind(R.id.btnGetQRCode)
    LoadButton btnGetQRCode;
    @Bind(R.id.editQRCode)
    EditText editQRCode;
    @Bind(R.id.txtNotReceive)
    TextView txtNotReceive;
    @Bind(R.id.txtPhoneLostTip)
    TextView txtPhoneLostTip;
    @Bind(R.id.btnSubmit)
    LoadButton btnSubmit;
    @Bind(R.id.llTipHead)
    LinearLayout llTipHead;
    @Bind(R.id.txtTipContent)
    TextView txtTipContent;
    @Bind(R.id.txtCall)
    TextView txtCall;
    @Bind(R.id.layoutModify_phone)
    LinearLayout layoutModifyPhone;
    ModifyPhonePresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_phone;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        setTitle(R.string.title_activity_modify_phone);

        setRightIconRes(R.drawable.ic_online_coment_serve_select);

        // The form starts hidden and the notice visible; only dispatchRouteIntents reverses this.
        layoutModifyPhone.setVisibility(View.GONE);
        layoutModifyAttention.setVisibility(View.VISIBLE);

        // Submit stays disabled until onTextChanged sees a full code.
        btnSubmit.showDisabled();

        // With input capped at 4 characters, the length check in onTextChanged can reach 4 only
        // with a complete code; longer pasted text is cut to 4 by the filter.
        InputFilter[] filters = {new InputFilter.LengthFilter(4)};
        editQRCode.setFilters(filters);
        // The activity itself is the watcher, so the three TextWatcher callbacks below receive
        // editQRCode's edits.
        editQRCode.addTextChangedListener(this);
        presenter = new ModifyPhonePresenter(getNavigator(),this);
        presenter.init(getIntent());

    }

    @Override
    public void onTitleRightIconClick(View v) {
        super.onTitleRightIconClick(v);
        getNavigator().openOnlineService();
    }

    @Override
    public void setTopTitle(String content) {
        txtTopItem.setText(content);
    }

    @Override
    public void setButtonText(String content) {
        btnGetQRCode.setText(content);
    }

    @Override
    public void setQRCodeLoading(boolean enable) {
        // true restores the code button to normal; false disables it.
        if(enable){
            btnGetQRCode.restoreNormal();
        }else {
            btnGetQRCode.showDisabled();
        }
    }

    @Override
    public void dispatchRouteIntents() {

        layoutModifyAttention.setVisibility(View.GONE);
        layoutModifyPhone.setVisibility(View.VISIBLE);

        txtTopItem.setText(R.string.change_phone_top);
        btnSubmit.setText(ResourceUtils.getString(R.string.btn_next));
        // The stored phone number is shown read-only, and the submit branch later reads it back
        // from this field for verify.
        editPhoneNo.setText(UserSession.getPhone());
        editPhoneNo.setEnabled(false);
    }


    @OnClick({R.id.txtNext, R.id.btnGetQRCode, R.id.txtNotReceive, R.id.btnSubmit, R.id.txtCall})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txtNext:
                presenter.checkSignOrder();
                break;
            case R.id.btnGetQRCode:
                // The loading state is shown before the request starts; setQRCodeLoading is the
                // method here that moves the button back to normal or disabled.
                btnGetQRCode.showLoading();
                presenter.getQRCode();
                break;
            case R.id.txtNotReceive:
                showCallTip();
                break;
            case R.id.btnSubmit:
                // Both values are trimmed before verification, so surrounding spaces are not
                // passed to the presenter.
                String number = editPhoneNo.getText().toString().trim();
                String code = editQRCode.getText().toString().trim();
                presenter.verify(number,code);
                break;
            case R.id.txtCall:
                getNavigator().callServicePhone();
                break;
        }
    }

    private void showCallTip() {
        // These tip views are only ever shown; nothing in this class hides them again.
        llTipHead.setVisibility(View.VISIBLE);
        txtTipContent.setVisibility(View.VISIBLE);
        txtCall.setVisibility(View.VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Reads the field rather than the callback's sequence, which gives the same text because
        // this class attaches the watcher only to editQRCode. For example, typing the fourth digit
        // enables submit, and deleting one disables it again.
        int length = editQRCode.getText().toString().length();
        if (length == 4){
            btnSubmit.restoreNormal();
        }else {
            btnSubmit.showDisabled();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
