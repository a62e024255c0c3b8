package com.zallalio.ayb.activity;

import android.content.Context;
import android.widget.EditText;

import com.zallalio.ayb.R;
import com.zallalio.ayb.bean.Preferential;
import com.zallalio.ayb.http.ApiResult;
import com.zallalio.ayb.util.JsonParser;
import com.zallalio.ayb.util.ToastUtils;

import java.util.List;

/**
 * 兑换码的结果：兑到的券放到列表最前面
 */
public class ExchangeCallback extends ResponseHandler {

    private final MyPreferentialActivity activity;

    public ExchangeCallback(MyPreferentialActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public boolean onSuccess(String res) {
        ApiResult result = new ApiResult(res);
        if (!result.isSuccess()) {
            ToastUtils.showToast(activity, result.getMessage());
            return true;
        }
        EditText convertEdit = (EditText) activity.findViewById(R.id.convert_edit);
        if (convertEdit != null) {
            convertEdit.setText("");
        }
        List<Preferential> list = JsonParser.parsePreferentials(res);
        activity.preferentials.addAll(0, list);
        ToastUtils.showToast(activity, "兑换成功，获得" + list.size() + "张优惠劵");
        ToastUtils.hideKeyboard(activity);
        activity.refreshView();
        return true;
    }
}
