/*
 * Presenter for the change-phone screen. It requests an SMS code, drives the code button from a
 * shared countdown timer, and submits the new number with that code. init adds this presenter as a
 * listener on the CountdownTimer singleton, and destroy finishes, detaches and cancels that timer.
 * A successful code request disables the button and starts the countdown. Ticks rewrite the button
 * label and the end of the countdown re-enables it. A successful phone change forces a logout
 * through a non-cancelable dialog. Structured errors go through showFailed, which picks a toast or
 * a closing dialog by sub-code.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;
import android.view.View;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.AccountModel;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.moudle.CountdownTimer;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.request.ChangePhoneRequest;
import com.zallalio.ayb.request.SendQRCodeRequest;
import com.zallalio.ayb.view.SetNewPhoneView;
import com.zallalio.ayb.widget.AybAlertDialog;

public class SetNewPhonePresenter extends BasePresenter implements CountdownTimer.AuthCodeListener {
    SetNewPhoneView mView;
    AccountModel accountModel;

    public SetNewPhonePresenter(PresenterDisplay display, SetNewPhoneView view) {
        super(display);
        this.mView = view;
        // The model is created in the constructor, so it exists before init and before either
        // request method is called.
        accountModel = new AccountModel();
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);
        // Paired with removeListener in destroy. Between the two, timer ticks reach
        // updateAuthCodeTime and onAuthCodeTimeEnd.
        CountdownTimer.getInstance().addListener(this);
    }

    /**
     * 修改手机号.
     *
     * @param newPhone     新号码
     * @param smsverifycode 验证码.
     */
    public void modifyPhone(String newPhone, String smsverifycode) {
        display.showLoading();
        accountModel.changePhone(newPhone, smsverifycode, new ModelCallbacks.ResultCallback() {

            @Override
            public void onSucceed(Object obj) {
                handleResponse((ChangePhoneRequest.Response) obj);
            }

            public void handleResponse(ChangePhoneRequest.Response response) {
                display.hideLoading();
                // The dialog is not cancelable, so its confirm button is the only way out. It
                // marks the user logged out and opens login.
                if (display.isActive())
                    new AybAlertDialog(display.getContext()).build().setTitle(ResourceUtils.getString(R.string.tips_rem_text)).setCancelable(false).setContent(ResourceUtils.getString(R.string.modify_success_logout)).setConfirmButton(ResourceUtils.getString(R.string.i_see), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            display.setLoggedIn(false);
                            display.showLogin();
                        }
                    }).show();
            }

            @Override
            public void onFailed(int errorCode, String message) {
                display.hideLoading();
                // Unlike the ErrorInfo variant, this shows the message even if the screen is no
                // longer active.
                display.showToast(message);
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo error) {
                display.hideLoading();
                // The spinner is hidden whether or not the screen is active, but the toast or
                // dialog from showFailed appears only while active.
                if (display.isActive())
                    showFailed(error);
            }
        });
    }

    public void getQRCode(String phoneNumber) {
        accountModel.sendQRCode(phoneNumber, new ModelCallbacks.ResultCallback() {
            @Override
            public void onSucceed(Object obj) {
                handleResponse((SendQRCodeRequest.Response) obj);
            }

            public void handleResponse(SendQRCodeRequest.Response response) {
                if (display.isActive()) {
                    // The button stays disabled until onAuthCodeTimeEnd re-enables it when the
                    // countdown started on the next line ends.
                    mView.setQRCodeButtonEnabled(false);
                    display.showToast(ResourceUtils.getString(R.string.qrcode_send_success));
                    CountdownTimer.getInstance().start();
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                if (display.isActive()) {
                    mView.setQRCodeButtonEnabled(true);
                    display.showToast(message);
                }
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo error) {
                // The button is re-enabled even when the screen is inactive, so the user can retry
                // when returning.
                mView.setQRCodeButtonEnabled(true);
                if (display.isActive())
                    showFailed(error);
            }
        });
    }

    @Override
    public void updateAuthCodeTime(long mills) {
        // Writes the tick value as given followed by the seconds suffix. For example, 42 becomes
        // "42秒".
        mView.setQRCodeButtonText(String.format("%d秒", mills));
    }

    @Override
    public void onAuthCodeTimeEnd() {
        mView.setQRCodeButtonEnabled(true);
        mView.setQRCodeButtonText(ResourceUtils.getString(R.string.button_authcode));

    }

    @Override
    public void destroy() {
        super.destroy();
        //倒计时销毁
        CountdownTimer.getInstance().onFinish();
        CountdownTimer.getInstance().removeListener(this);
        CountdownTimer.getInstance().cancel();
    }

    private void showFailed(NetworkManager.ErrorInfo error) {
        // Sub-codes 5001 and 5002 show a fixed invalid-code message. 5000, 5003 and 5400 show the
        // server's own message. Any other code shows a dialog whose button closes the screen.
        switch (error.subCode) {
            case 5001:
            case 5002:
                display.showToast(ResourceUtils.getString(R.string.please_input_valid_qrcode));
                break;
            case 5000:
            case 5003:
            case 5400:
                display.showToast(error.message);
                break;
            default:
                new AybAlertDialog(display.getContext()).build().setTitle(ResourceUtils.getString(R.string.tips_rem_text)).setContent(ResourceUtils.getString(R.string.can_not_set_new_phone)).setConfirmButton(ResourceUtils.getString(R.string.i_see), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        display.finish();
                    }
                }).show();
                break;
        }
    }
}
