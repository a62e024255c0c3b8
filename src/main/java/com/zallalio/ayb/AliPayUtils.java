/*
 * Runs an Alipay app payment on a background thread and reports the result status through a
 * callback. appPay stores the callback in the static mCallBack, then a new thread builds a PayTask
 * from the context and calls payV2, which blocks until it returns. The result map is sent as a
 * message to mHandler, which reads resultStatus, calls finishPay and clears the callback.
 */
package com.zallalio.ayb;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import java.util.Iterator;
import java.util.Map;

public class AliPayUtils {

    public static void appPay(final Context context, final String orderInfo, OnCallBack cb) {
        // The callback lives in one static field, so it holds a single pending payment;
        // handleMessage reads it and then sets it to null.
        mCallBack = cb;

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask payTask = new PayTask((Activity) context);
                // 调用支付接口，获取支付结果
                Map<String, String> result = payTask.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Message code shared by the sending thread and mHandler so the handler can pick out pay
     * results.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * The no-argument Handler binds to the looper of the thread that first initializes this class,
     * and finishPay runs there.
     */
    protected static final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String,String> payResult = (Map<String,String>) msg.obj;
                    // 未找到resultStatus时返回"0"
                    String resultStatus = "0";
                    // The first key equal to resultStatus wins.
                    for (String key : payResult.keySet()) {
                        if (TextUtils.equals(key, "resultStatus")) {
                            resultStatus = payResult.get(key);
                            break;
                        }
                    }
                    mCallBack.finishPay(resultStatus);
                    mCallBack = null;
                    break;
                }
                default:
                    break;
            }
        };
    };

    public interface OnCallBack{
        void finishPay(String code);
    }
    public static OnCallBack mCallBack = null;
}
