package com.zallalio.ayb.activity;

import android.content.Context;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.bean.UserStatus;
import com.zallalio.ayb.util.JsonParser;
import com.zallalio.ayb.util.MoneyUtils;

/**
 * 充值后刷新的用户状态：更新余额
 */
public class SetupCallback extends ResponseHandler {

    private final TransactionRecordActivity activity;

    public SetupCallback(TransactionRecordActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public boolean onSuccess(String res) {
        UserStatus status = JsonParser.parseUserStatus(res);
        TextView moneyText = (TextView) activity.findViewById(R.id.money);
        if (status != null && moneyText != null) {
            moneyText.setText("￥" + MoneyUtils.formatBalance(Math.max(status.getBalance(), 0)));
        }
        return true;
    }
}
