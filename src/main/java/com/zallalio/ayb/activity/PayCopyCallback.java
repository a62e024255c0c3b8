/*
 * Fetches promotional copy for the payment methods and appends it in orange, size 13, after the
 * WeChat and Alipay radio labels. The parsed copy is also kept on the activity.
 */
package com.zallalio.ayb.activity;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RadioButton;

import com.zallalio.ayb.R;
import com.zallalio.ayb.bean.PayCopy;
import com.zallalio.ayb.util.JsonParser;
import com.zallalio.ayb.util.SpanUtils;

/**
 * 支付方式后面的优惠文案
 */
public class PayCopyCallback extends ResponseHandler {

    private final PayOrderActivity activity;

    public PayCopyCallback(PayOrderActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public boolean onSuccess(String res) {
        PayCopy payCopy = JsonParser.parsePayCopy(res);
        // A parse miss or a finishing activity ends quietly, without touching any view.
        if (payCopy == null || activity.isFinishing()) {
            return true;
        }
        activity.payCopy = payCopy;
        if (!TextUtils.isEmpty(payCopy.getWeixin())) {
            activity.wxPayRadio.append(SpanUtils.colorText(activity, " " + payCopy.getWeixin(), R.color.font_orange, 13));
        }
        // The Alipay button is looked up by id and null-checked, while wxPayRadio is used
        // directly; the leading space separates the copy from the label.
        RadioButton alipayRadio = (RadioButton) activity.findViewById(R.id.alipay);
        if (alipayRadio != null && !TextUtils.isEmpty(payCopy.getZhifubao())) {
            alipayRadio.append(SpanUtils.colorText(activity, " " + payCopy.getZhifubao(), R.color.font_orange, 13));
        }
        return true;
    }

    @Override
    public void onFailure(String res) {
        // 没有文案不影响支付
    }
}
