/*
 * Runs a web payment page. init reads a url, a Base64 post body and a type from the intent, then
 * either closes when the url is empty or has the view POST the decoded body with the web callback
 * attached. The page reports results through onPayResult, which stores the sign and pay status
 * strings and shows or hides the unbind button. goBack turns a success status into a PayEvent and
 * closes. The unbind button asks for confirmation, cancels the protocol through PayModel, and
 * closes on success.
 */
package com.zallalio.ayb.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Base64;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.EventTracker;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.PayModel;
import com.zallalio.ayb.model.bean.event.PayEvent;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.view.CmbPayView;
import com.zallalio.ayb.widget.AybWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class CmbPayWebPresenter extends BasePresenter {
    private final String SIGN_STATUS = "sign_status";
    private final String PAY_STATUS = "pay_status";
    private final String SIGN_STATUS_NO = "0";//未签约
    private final String SIGN_STATUS_YES = "1";//签约成功
    private final String PAY_STATUS_ING = "0";//未支付
    private final String PAY_STATUS_FAIL = "1";//支付失败
    private final String PAY_STATUS_SUCCESS = "2";//支付成功
    private CmbPayView mView;
    /**
     * Both stay null until the first onPayResult; goBack and postPayStatus read whatever the last
     * result set.
     */
    private String mSignStatus;
    private String mPayStatus;
    /**
     * Copied into the posted PayEvent; it is -10 when the intent has no type.
     */
    private int mType;
    private AybWebView.WebCallback mCallBack = new AybWebView.WebCallback() {
        @Override
        public void onPayResult(String data) {
            try {
                JSONObject dataJson = new JSONObject(data);
                // Missing keys fall back to signed and failed. Example: {"pay_status":"2"} gives
                // signed and success, so the unbind button shows. Malformed JSON leaves both
                // fields unchanged.
                mSignStatus = dataJson.has(SIGN_STATUS) ? dataJson.getString(SIGN_STATUS)
                        : SIGN_STATUS_YES;
                mPayStatus = dataJson.has(PAY_STATUS) ? dataJson.getString(PAY_STATUS)
                        : PAY_STATUS_FAIL;
                if (SIGN_STATUS_YES.equals(mSignStatus)) {
                    showUnbind(true);
                } else {
                    showUnbind(false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    private PayModel payModel;

    public CmbPayWebPresenter(PresenterDisplay display, CmbPayView view) {
        super(display);
        this.mView = view;
        payModel = new PayModel();
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);

        String url = null;
        String postData = null;
        try {
            url = intent.getStringExtra("url");
            postData = intent.getStringExtra("postData");
            mType = intent.getIntExtra("type", -10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing or empty url closes the page at once.
        if (StringUtils.isEmpty(url)) {
            display.finish();
        } else {
            mView.setWebCallback(mCallBack);
            // The post body arrives as Base64 text and is decoded to raw bytes before the view
            // posts it to the url.
            mView.postData(url, Base64.decode(postData, Base64.DEFAULT));
        }

    }

    /**
     * 显示解除绑定，参数为true时显示，反之隐藏
     *
     * @param isShow 是否显示
     */
    private void showUnbind(boolean isShow) {
        if (isShow) {
            mView.setRightText(display.getString(R.string.button_unbind));
        } else {
            mView.hideRightText();
        }
    }

    /**
     * 支付成功时，发送支付结果事件并关闭页面
     */
    public void goBack() {
        // Only a success status posts the result and closes; for any other status, including null
        // before any result, nothing happens.
        if (PAY_STATUS_SUCCESS.equals(mPayStatus) || PAY_STATUS_SUCCESS.equals(mPayStatus)) {
            postPayStatus();
            display.finish();
        }
    }

    public void postPayStatus() {
        PayEvent payEvent = new PayEvent();
        payEvent.type = mType;
        payEvent.channel = "CMB";
        // Status to result code: "0" gives -3, "1" gives -2, "2" gives 0, and anything else, null
        // included, gives -2.
        if (PAY_STATUS_ING.equals(mPayStatus)) {
            payEvent.resultCode = -3;
        } else if (PAY_STATUS_FAIL.equals(mPayStatus)) {
            payEvent.resultCode = -2;
        } else if (PAY_STATUS_SUCCESS.equals(mPayStatus)) {
            payEvent.resultCode = 0;
        } else {
            payEvent.resultCode = -2;
        }
        EventTracker.post(payEvent);
    }

    public void onTitleRightClick() {
        // Only the confirm button acts: it shows progress and asks PayModel to cancel, while the
        // cancel button has no listener.
        display.showDialog("提示", "确定解除绑定这张银行卡吗", "确定", "取消", true, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                display.showProgress();
                payModel.cancelProtocol(cancelProtocolLientener);

            }
        }, null);

    }

    /**
     * 取消代扣协议监听器
     */
    private ModelCallbacks.ResultCallback<String> cancelProtocolLientener = new ModelCallbacks.ResultCallback<String>() {
        @Override
        public void onSucceed(String message) {

            // On success the server message is shown and the page closes; both failure paths keep
            // it open.
            display.hideProgress();
            display.showToast(message);
            display.finish();
        }

        @Override
        public void onFailed(int errorCode, String errorMessage) {
            display.hideProgress();
            display.showToast(errorMessage);
        }

        @Override
        public void onFailed(NetworkManager.ErrorInfo errorInfo) {
            display.hideProgress();
            display.showToast(errorInfo.message);
        }
    };

    @Override
    public void destroy() {
        super.destroy();

        // Cleared after the base teardown.
        cancelProtocolLientener = null;
    }
}
