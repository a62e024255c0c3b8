/*
 * Shows the signed-in user's balance and its freeze details, without a list. init registers for
 * events and, if the user is logged in, asks UserSession for the balance. The response is parsed
 * into a BalanceShell and passed to updateUi. Login and VIP events request again and a logout
 * shows a prompt. destroy unregisters and calls requestBalance with zeros and a null listener.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.FormatUtil;
import com.zallalio.ayb.lib.network.HttpListener;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.model.bean.event.LoginEvent;
import com.zallalio.ayb.model.bean.event.LogoutEvent;
import com.zallalio.ayb.model.bean.event.VipEvent;
import com.zallalio.ayb.model.bean.shell.BalanceShell;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.view.BalanceInfoView;
import com.zallalio.http.ANResponse;

import java.text.DecimalFormat;

public class BalanceInfoPresenter extends BasePresenter {
    private BalanceInfoView balanceView;
    public PullType pullType = PullType.NONE;

    public BalanceInfoPresenter(PresenterDisplay display,BalanceInfoView _BalanceView) {
        super(display);
        balanceView = _BalanceView;
    }

    @Override
    public void init(Intent intent) {
        registerEventBus();
        if (UserSession.isLogin()) {
            display.showLoading();
            getData();
        } else
            display.showLoginPrompt();
    }

    @Override
    public void destroy() {
        unregisterEventBus();
        final UserSession userSession = UserSession.getInstance();
        userSession.requestBalance(0,0,null);
    }

    private void getData() {
        final UserSession userSession = UserSession.getInstance();
        // Only shell.balance is read from the result, so the request asks for start 0 and a count
        // of 1.
        userSession.requestBalance(0,1,new HttpListener() {
            @Override
            public void onResponse(ANResponse response) {
                // Responses that arrive after the view is detached are ignored, so no view call is
                // made on a screen that is gone.
                if (display.isViewAttached()) {
                    display.hideLoading();
                    BalanceShell shell = null;
                    // A parse failure is printed and leaves shell null, which updateUi shows as no
                    // balance.
                    try {
                        shell = (BalanceShell) response.parseData(BalanceShell.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    updateUi(shell);
                }
            }

            @Override
            public void onError(String error) {
                if (display.isViewAttached()) {
                    display.hideLoading();
                    display.showToast(error);
                    // After the toast, an error is handled the same way as an empty response.
                    updateUi(null);
                }
            }
        });
    }

    private void updateUi(BalanceShell shell){
        // A missing shell or balance shows the no_balance text. Freeze info is shown for status
        // 40 and hidden for any other status.
        if(shell!=null && shell.balance!=null) {
            balanceView.setMoney(getMoney(shell.balance.getValue()));
            // status 40: balance is frozen
            if (40 == shell.balance.getStatus()) {
                String s1 = FormatUtil.formatFreezeTime("yue", shell.balance.getFreezeTime());
                String s2 = FormatUtil.formatFreezeRemark(shell.balance.getFreezeRemark());
                balanceView.setBlockInfo(true, s1, s2);
            } else {
                balanceView.setBlockInfo(false, "", "");
            }
        }else{
            balanceView.setMoney(getMoney(-1));
        }
    }

    /**
     * Zero or less gives the no_balance string. Otherwise the value is grouped to two decimals,
     * for example 1234 becomes "1,234.00".
     */
    private String getMoney(double value) {
        if (value <= 0)
            return  display.getString(R.string.no_balance);
        else {
            DecimalFormat df = new DecimalFormat("###,###,##0.00");
            return df.format(value / 1.0);
        }
    }

    public void goVip() {
        display.openVipPage();
    }

    public void onEventMainThread(LoginEvent event) {
        // A login or VIP change fetches the balance again, so the shown amount and freeze state
        // follow the account.
        getData();
    }
    public void onEventMainThread(LogoutEvent event) {
        display.showLogoutPrompt();
    }
    public void onEventMainThread(VipEvent event) {
        getData();
    }

    public enum PullType {
        REFRESH, LOAD, NONE
    }
}
