/*
 * Drives account deregistration through three server calls the user steps through.
 * unregisterConfirm asks the server whether the account may be deregistered and, on success, shows
 * a non-cancelable warning whose confirm button calls sendQRCode. sendQRCode requests a
 * verification code and then calls the view's dispatchRouteIntents. unregister submits the entered
 * code and, on success, shows a dialog whose button logs the session out and returns to the main
 * screen. The constructor fetches AccountModel and the shared UserSession once for all these
 * calls.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;
import android.view.View;

import com.zallalio.ayb.R;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.AccountModel;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.request.CheckDeregisterRequest;
import com.zallalio.ayb.request.SendDeregisterCodeRequest;
import com.zallalio.ayb.request.UnregisterRequest;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.view.UnregisterView;
import com.zallalio.ayb.widget.AybAlertDialog;

public class UnregisterPresenter extends BasePresenter {
    AccountModel accountModel;
    UnregisterView mView;
    /**
     * The shared session singleton, used here only to log out once deregistration succeeds.
     */
    UserSession userModel;

    public UnregisterPresenter(PresenterDisplay display, UnregisterView view) {
        super(display);
        mView=view;
        accountModel=new AccountModel();
        userModel=UserSession.getInstance();
    }



    @Override
    public void init(Intent intent) {
        super.init(intent);

    }

    //检查能否提出注销
    public void unregisterConfirm() {
        display.showLoading();
        accountModel.checkDeregister(new ModelCallbacks.DataListener<CheckDeregisterRequest.Response>() {
            @Override
            public void onSuccess(CheckDeregisterRequest.Response response) {
                // isAlive is checked before hideLoading, so when the screen is gone neither the
                // loading state nor any dialog is touched.
                if (display.isAlive()) {
                    display.hideLoading();
                    new AybAlertDialog(display.getContext()).build().setCancelable(false)
                            .setTitle(ResourceUtils.getString(R.string.warning))
                            .setContent(ResourceUtils.getString(R.string.unregister_warn))
                            .setCancelButton(ResourceUtils.getString(R.string.consider_again), null)
                            .setConfirmButton(ResourceUtils.getString(R.string.confirm_unregister), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    sendQRCode();
                                }
                            })
                            .show();
                }
            }

            @Override
            public void onError(NetworkManager.Error error) {
                if (display.isAlive()) {
                    display.hideLoading();
                    if (error != null) {
                        if (error.errorInfo != null) {
                            // Only subCodes 50001 and 50002 open a dialog: 50002 picks the
                            // unregister_exist_signorder text and 50001 the
                            // unregister_order_uncomplete text. Any other subCode with errorInfo
                            // present shows nothing. A toast appears only when errorInfo is null,
                            // and a null error shows nothing.
                            if (error.errorInfo.subCode == 50001 || error.errorInfo.subCode == 50002) {
                                String content = error.errorInfo.subCode == 50002 ? ResourceUtils.getString(R.string.unregister_exist_signorder)
                                        : ResourceUtils.getString(R.string.unregister_order_uncomplete);
                                new AybAlertDialog(display.getContext()).build().setCancelable(false)
                                        .setTitle(ResourceUtils.getString(R.string.tips_rem_text))
                                        .setContent(content)
                                        .setConfirmButton(ResourceUtils.getString(R.string.i_see), null)
                                        .show();
                            }
                        } else {
                            display.showToast(error.getErrorMessage());

                        }
                    }
                }
            }
        });
    }

    //发送注销码
    private void sendQRCode() {
        display.showLoading();
        accountModel.sendDeregisterCode(new ModelCallbacks.DataListener<SendDeregisterCodeRequest.Response>() {
            @Override
            public void onSuccess(SendDeregisterCodeRequest.Response response) {
                if (display.isAlive()) {
                    display.hideLoading();
                    // Reached only after the server accepts the send request and while the screen
                    // is alive; the view is told to move on before the success toast.
                    mView.dispatchRouteIntents();
                    display.showToast(ResourceUtils.getString(R.string.qrcode_send_success));
                }
            }

            @Override
            public void onError(NetworkManager.Error error) {
                display.hideLoading();
                display.showToast(error.getErrorMessage());
            }
        });
    }

    //执行注销
    public void unregister(String smsCode) {
        // Uses the progress dialog pair rather than showLoading, and onSuccess dismisses it before
        // checking isAlive, so it closes on both outcomes.
        display.showLoadingDialog();
        accountModel.deregister(smsCode, new ModelCallbacks.DataListener<UnregisterRequest.Response>() {
            @Override
            public void onSuccess(UnregisterRequest.Response response) {
                display.dismissProgressDialog();
                if (display.isAlive()) {
                    // Not cancelable, so the user can leave only through the button that logs out.
                    new AybAlertDialog(display.getContext()).build().setCancelable(false)
                            .setTitle(ResourceUtils.getString(R.string.tips_rem_text))
                            .setContent("注销成功，您将退出登录。")
                            .setConfirmButton(ResourceUtils.getString(R.string.i_see), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Logout happens when the user taps the button, not when the
                                    // server answers.
                                    userModel.logout();
                                    display.goMain(false);
                                }
                            }).show();
                }
            }

            @Override
            public void onError(NetworkManager.Error error) {
                display.dismissProgressDialog();
                display.showToast(error.getErrorMessage());
            }
        });
    }
}
