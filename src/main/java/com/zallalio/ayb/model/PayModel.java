/*
 * Drives a payment from channel lookup to result for one screen and reports each step to the
 * single PayCallback, which any of the four setters can set. Online channels first call the sign
 * path. The returned map gives a paySignSN, reported through getSignSNSuc, and channel data, which
 * goes to the WeChat SDK, to the Alipay SDK on a worker thread, or back to the caller as a cmb URL
 * and post body. Balance, card and pay-after-service are single calls whose success or failure
 * maps straight to callback methods. Requests sent through send are tracked so that release can
 * cancel them.
 */
package com.zallalio.ayb.model;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zallalio.ayb.app.AybApplication;
import com.zallalio.ayb.lib.ConfigManager;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.bean.AppConfig;
import com.zallalio.ayb.model.bean.shell.PayChannelShell;
import com.zallalio.ayb.model.bean.shell.PayInfoShell;
import com.zallalio.ayb.model.callback.ResultCallback;
import com.zallalio.ayb.request.CancelProtocolRequest;
import com.zallalio.ayb.request.PayChannelRequest;
import com.zallalio.ayb.request.PayChannelsRequest;
import com.zallalio.ayb.request.PayInfoRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支付：订单的支付信息和渠道，按渠道发起支付（微信、支付宝、招行一网通、余额、帮友卡、服务后付款），以及
 * 查询一次支付是否已完成。
 * <p>
 * Each online payment first gets a pay sign from the server (getSignSNSuc); the screen checks it
 * later with verifySign. Results go to the one callback set.
 */
public class PayModel {

    /**
     * Paths for UserSession.call; WeChat, Alipay and cmb all use the same sign path and differ
     * only in the channel parameter.
     */
    private static final String PATH_SIGN = "v1/pay/sign";
    private static final String PATH_VERIFY = "v1/pay/verify";
    private static final String PATH_BALANCE = "v1/pay/balance";
    private static final String PATH_AFTER = "v1/pay/after";
    private static final String PATH_CARD = "v1/pay/bangyouka";
    private static final String CHANNEL_WEIXIN = "wxpay";
    private static final String CHANNEL_ALIPAY = "alipay";
    private static final String CHANNEL_CMB = "cmb";
    private static final String ORDER_TYPE_RECHARGE = "recharge";
    /**
     * The Alipay resultStatus for a finished payment; any other status goes to payFailed.
     */
    private static final String ALIPAY_SUCCEED = "9000";

    /**
     * The single receiver for every step; each setter replaces it, and most answers check it for
     * null first, so clearing it silences late answers.
     */
    private PayCallback callback;
    /**
     * Requests sent through send that have no answer yet; each one is removed when its answer
     * arrives, and release cancels the rest.
     */
    private final List<Object> requests = new ArrayList<>();
    /**
     * Carries Alipay results from the worker thread back to the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 支付的各步结果
     */
    public interface PayCallback {
        void getPayInfoSucceed(PayChannelShell shell);

        /**
         * 充值时的支付渠道（应用配置中的）
         */
        default void getRechargePayInfoSucceed(AppConfig.PayChannelEntity channels) {
        }

        void getPayInfoFailed(String msg);

        void getSignSNSuc(String paySignSN);

        /**
         * @param payed   这次支付已完成
         * @param needPay 查询时说的：未完成时接着支付
         */
        void verifySignPayed(boolean payed, boolean needPay);

        void verifySignFailed(boolean needPay);

        /**
         * 余额支付完成
         */
        void payAccountSucceed();

        /**
         * 选择了服务后付款
         */
        void payAfterSucceed();

        void getCmbUrlSucceed(String url, String postData);

        void payFailed(String msg);
    }

    /**
     * 另有订单的支付信息和渠道一起回来
     */
    public interface PayListener extends PayCallback {
        void getPayInfoSucceed(PayInfoShell shell, PayChannelRequest.Response payChannel);
    }

    /**
     * The four setters are interchangeable; a PayListener is needed only to receive the combined
     * result of the three-argument requestPayInfo.
     */
    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }

    public void setPayCallback(PayCallback callback) {
        this.callback = callback;
    }

    public void setListener(PayListener listener) {
        this.callback = listener;
    }

    public void setPayListener(PayListener listener) {
        this.callback = listener;
    }

    /**
     * 取消还没回来的请求
     */
    public void release() {
        for (Object request : requests) {
            NetworkManager.getInstance().cancelRequest(request);
        }
        requests.clear();
    }

    /**
     * 订单的支付信息和可用渠道，交给 PayListener
     *
     * @param type 1 预付，2 支付
     */
    public void requestPayInfo(String orderID, String scode, int type) {
        final PayInfoRequest payInfo = new PayInfoRequest();
        payInfo.orderID = orderID;
        final PayChannelRequest channels = new PayChannelRequest();
        channels.orderID = orderID;
        channels.scode = scode;
        channels.type = type;
        List<Object> list = new ArrayList<>();
        list.add(payInfo);
        list.add(channels);
        // Both requests go out as one assembled call, and the answer map is keyed by the request
        // objects themselves, which is why they are held in final locals.
        NetworkManager.getInstance().sendAssembleRequest(list, new NetworkManager.OnAssembleResponseListener() {
            @Override
            public void onResponse(Map<?, ?> map, NetworkManager.Error error) {
                if (callback == null) {
                    return;
                }
                // A null map with no error also counts as a failure and reports MSG_UNKNOWN; on
                // success, a plain PayCallback that is not a PayListener gets nothing.
                if (error != null || map == null) {
                    callback.getPayInfoFailed(error != null ? error.getErrorMessage() : NetworkManager.Error.MSG_UNKNOWN);
                } else if (callback instanceof PayListener) {
                    ((PayListener) callback).getPayInfoSucceed((PayInfoShell) map.get(payInfo),
                            (PayChannelRequest.Response) map.get(channels));
                }
            }
        });
    }

    /**
     * 订单的支付渠道，交给 PayCallback.getPayInfoSucceed
     */
    public void requestPayInfo(String orderID, String orderType) {
        PayChannelsRequest request = new PayChannelsRequest();
        request.orderID = orderID;
        request.orderType = orderType;
        send(request, new ResultCallback<PayChannelShell>() {
            @Override
            public void onSucceed(PayChannelShell object) {
                if (callback != null) {
                    callback.getPayInfoSucceed(object);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (callback != null) {
                    callback.getPayInfoFailed(msg);
                }
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo errorInfo) {
                // Server error info is reduced to code and message, so both failure kinds reach
                // getPayInfoFailed.
                onFailed(errorInfo.code, errorInfo.message);
            }
        });
    }

    /**
     * 充值单的支付渠道；充值的渠道另从应用配置给出
     */
    public void loadPayChannels(String orderID, String orderType) {
        // For recharge orders, the configured channels are reported first and synchronously, and
        // the server request is still sent afterwards; without config or a channel entry, only the
        // server request runs.
        if (ORDER_TYPE_RECHARGE.equals(orderType) && callback != null) {
            AppConfig config = ConfigManager.getInstance().getAppConfig();
            if (config != null && config.getPayChannel() != null) {
                callback.getRechargePayInfoSucceed(config.getPayChannel());
            }
        }
        requestPayInfo(orderID, orderType);
    }

    /**
     * 查询一次支付是否完成
     *
     * @param needPay 未完成时是否接着支付，原样交回
     */
    public void verifySign(String paySignSN, final boolean needPay) {
        Map<String, String> params = new HashMap<>();
        params.put("paySignSN", paySignSN);
        UserSession.call(false, PATH_VERIFY, params, HashMap.class, new ResultCallback<HashMap>() {
            @Override
            public void onSucceed(HashMap object) {
                if (callback != null) {
                    // Only a Boolean true under "payed" counts as paid; a missing key or the
                    // string "true" reports false.
                    callback.verifySignPayed(Boolean.TRUE.equals(object.get("payed")), needPay);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (callback != null) {
                    callback.verifySignFailed(needPay);
                }
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo errorInfo) {
                onFailed(errorInfo.code, errorInfo.message);
            }
        });
    }

    public void verifyPaySign(String paySignSN, boolean needPay) {
        verifySign(paySignSN, needPay);
    }

    /**
     * @param payType   1 预付，2 支付
     * @param orderType 订单业务，可为 null
     */
    public void payByWeixin(String orderID, int payType, String orderType) {
        // payType travels as its decimal string, e.g. 2 becomes "2", and also rides in WeChat's
        // extData.
        sign(CHANNEL_WEIXIN, orderID, String.valueOf(payType), orderType, null, new SignListener() {
            @Override
            public void onSign(Map<?, ?> sign) {
                payWithWeixin(sign, String.valueOf(payType));
            }
        });
    }

    public void payByAlipay(String orderID, int payType, String orderType, final Context context) {
        sign(CHANNEL_ALIPAY, orderID, String.valueOf(payType), orderType, null, new SignListener() {
            @Override
            public void onSign(Map<?, ?> sign) {
                payWithAlipay(context, sign);
            }
        });
    }

    public void payByCmb(String orderID, int payType, String orderType) {
        sign(CHANNEL_CMB, orderID, String.valueOf(payType), orderType, null, new SignListener() {
            @Override
            public void onSign(Map<?, ?> sign) {
                // The sign map's url and postData go back to the screen to open; no SDK is
                // involved for this channel.
                callback.getCmbUrlSucceed(text(sign, "url"), text(sign, "postData"));
            }
        });
    }

    /**
     * 帮友卡支付
     */
    public void payByBankCard(String orderID, String orderType, int payType) {
        Map<String, String> params = new HashMap<>();
        params.put("orderID", orderID);
        params.put("payType", String.valueOf(payType));
        params.put("orderType", orderType);
        // The whole card payment is one call; success reports payAccountSucceed, the same as
        // balance, and failure goes through PayStep to payFailed.
        UserSession.call(true, PATH_CARD, params, HashMap.class, new PayStep() {
            @Override
            public void onSucceed(HashMap object) {
                if (callback != null) {
                    callback.payAccountSucceed();
                }
            }
        });
    }

    /**
     * 余额支付
     *
     * @param amount 用余额付的，元
     */
    public void payByBalance(String orderID, double amount, int payType, String orderType) {
        Map<String, String> params = new HashMap<>();
        params.put("orderID", orderID);
        params.put("amount", String.valueOf(amount));
        params.put("payType", String.valueOf(payType));
        // orderType is left out when null; amount uses the double's string form, e.g. 12.5 becomes
        // "12.5".
        if (orderType != null) {
            params.put("orderType", orderType);
        }
        UserSession.call(true, PATH_BALANCE, params, HashMap.class, new PayStep() {
            @Override
            public void onSucceed(HashMap object) {
                if (callback != null) {
                    callback.payAccountSucceed();
                }
            }
        });
    }

    /**
     * 服务后付款
     */
    public void payByFuWuHou(PayInfoShell shell) {
        // A shell with no order sends a null orderID to payAfter.
        payAfter(shell.order == null ? null : shell.order.getId());
    }

    public void payByFuWuHou(PayChannelShell shell) {
        payAfter(shell.order == null ? null : shell.order.getId());
    }

    /**
     * 充值单用微信付
     *
     * @param money 元
     */
    public void payWeixin(String orderID, int money, String channelTip, String orderType) {
        // Recharge variants send money instead of payType, e.g. 50 becomes "50", so WeChat's
        // extData here is null.
        sign(CHANNEL_WEIXIN, orderID, null, orderType, String.valueOf(money), new SignListener() {
            @Override
            public void onSign(Map<?, ?> sign) {
                payWithWeixin(sign, null);
            }
        });
    }

    /**
     * 充值单用支付宝付
     */
    public void payAlipay(String account, String orderID, int money, String channelTip, String orderType) {
        sign(CHANNEL_ALIPAY, orderID, null, orderType, String.valueOf(money), new SignListener() {
            @Override
            public void onSign(Map<?, ?> sign) {
                // No context is passed here, so PayTask gets a null Activity.
                payWithAlipay(null, sign);
            }
        });
    }

    public void payCmb(String orderID, int money, String orderType) {
        sign(CHANNEL_CMB, orderID, null, orderType, String.valueOf(money), new SignListener() {
            @Override
            public void onSign(Map<?, ?> sign) {
                callback.getCmbUrlSucceed(text(sign, "url"), text(sign, "postData"));
            }
        });
    }

    /**
     * 解除一网通的免密协议
     */
    public void cancelProtocol(final ResultCallback<String> listener) {
        // Hands only respmsg to the caller, or null when the response is null; failures pass
        // through unchanged.
        send(new CancelProtocolRequest(), new ResultCallback<CancelProtocolRequest.CancelProtocolResponse>() {
            @Override
            public void onSucceed(CancelProtocolRequest.CancelProtocolResponse object) {
                listener.onSucceed(object == null ? null : object.respmsg);
            }

            @Override
            public void onFailed(int code, String msg) {
                listener.onFailed(code, msg);
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo errorInfo) {
                listener.onFailed(errorInfo);
            }
        });
    }

    private void payAfter(String orderID) {
        Map<String, String> params = new HashMap<>();
        params.put("orderID", orderID);
        UserSession.call(true, PATH_AFTER, params, HashMap.class, new PayStep() {
            @Override
            public void onSucceed(HashMap object) {
                if (callback != null) {
                    callback.payAfterSucceed();
                }
            }
        });
    }

    private interface SignListener {
        void onSign(Map<?, ?> sign);
    }

    /**
     * 取支付签名：{paySignSN, payInfo（交给支付 SDK 的）, url 和 postData（网页支付的，postData 为 Base64）}
     */
    private void sign(String channel, String orderID, String payType, String orderType, String money, final SignListener listener) {
        // Optional parameters are added only when non-null, so the server sees them as absent
        // rather than empty.
        Map<String, String> params = new HashMap<>();
        params.put("channel", channel);
        params.put("orderID", orderID);
        if (payType != null) {
            params.put("payType", payType);
        }
        if (orderType != null) {
            params.put("orderType", orderType);
        }
        if (money != null) {
            params.put("money", money);
        }
        UserSession.call(true, PATH_SIGN, params, HashMap.class, new PayStep() {
            @Override
            public void onSucceed(HashMap object) {
                // With no callback the sign is dropped and no payment is started.
                if (callback == null) {
                    return;
                }
                // The serial number is reported before the channel starts, so the screen already
                // holds it for verifySign whatever happens next.
                callback.getSignSNSuc(text(object, "paySignSN"));
                listener.onSign(object);
            }
        });
    }

    private void payWithWeixin(Map<?, ?> sign, String payType) {
        IWXAPI api = WXAPIFactory.createWXAPI(AybApplication.getAppContext(), null);
        // Without WeChat installed nothing is sent and the failure is reported at once.
        if (!api.isWXAppInstalled()) {
            callback.payFailed("请先安装微信");
            return;
        }
        PayReq req = new PayReq();
        req.appId = text(sign, "appid");
        req.partnerId = text(sign, "partnerid");
        req.prepayId = text(sign, "prepayid");
        req.packageValue = text(sign, "package");
        req.nonceStr = text(sign, "noncestr");
        req.timeStamp = text(sign, "timestamp");
        req.sign = text(sign, "sign");
        // 微信在支付结果里原样带回，结果按它交给发起支付的页面
        req.extData = payType;
        // The app is registered with the appid taken from this sign response.
        api.registerApp(req.appId);
        // False means the request never reached WeChat; true only means it was handed over, and
        // the pay result does not come back here.
        if (!api.sendReq(req)) {
            callback.payFailed("微信支付未能打开");
        }
    }

    /**
     * 支付宝在后台线程付，结果回到主线程；付完的再向服务器确认
     */
    private void payWithAlipay(final Context context, Map<?, ?> sign) {
        final String orderInfo = text(sign, "payInfo");
        final String paySignSN = text(sign, "paySignSN");
        // PayTask.payV2 blocks until the user finishes, so it runs on a new thread; true asks the
        // SDK to show its loading view.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A context that is not an Activity is passed as null.
                Activity activity = context instanceof Activity ? (Activity) context : null;
                final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        // Success is confirmed with the server through verifySign with needPay
                        // false, so the screen sees verifySignPayed rather than a direct success.
                        if (result != null && ALIPAY_SUCCEED.equals(result.get("resultStatus"))) {
                            verifySign(paySignSN, false);
                        } else {
                            // The message is the SDK's memo when present and non-empty, otherwise
                            // a default text.
                            callback.payFailed(result == null || result.get("memo") == null || result.get("memo").isEmpty()
                                    ? "支付未完成" : result.get("memo"));
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Failures of a pay step go to payFailed.
     */
    private abstract class PayStep implements ResultCallback<HashMap> {

        /**
         * Every step built on PayStep reports both failure kinds to payFailed with the message
         * alone; the code is dropped.
         */
        @Override
        public void onFailed(int code, String msg) {
            if (callback != null) {
                callback.payFailed(msg);
            }
        }

        @Override
        public void onFailed(NetworkManager.ErrorInfo errorInfo) {
            onFailed(errorInfo.code, errorInfo.message);
        }
    }

    /**
     * A null map or missing key gives null; other values go through String.valueOf, so the number
     * 123 becomes "123".
     */
    private static String text(Map<?, ?> map, String key) {
        Object value = map == null ? null : map.get(key);
        return value == null ? null : String.valueOf(value);
    }

    private <T> void send(final Object request, final ResultCallback<T> callback) {
        // Added before sending so release can cancel it; removed when the answer arrives, whether
        // it succeeded or failed.
        requests.add(request);
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<T>() {
            @Override
            public void onResponse(T response, NetworkManager.Error error) {
                requests.remove(request);
                if (error == null) {
                    callback.onSucceed(response);
                } else if (error.errorInfo != null) {
                    callback.onFailed(error.errorInfo);
                } else {
                    callback.onFailed(NetworkManager.Error.CODE_UNKNOWN, error.getErrorMessage());
                }
            }
        });
    }
}
