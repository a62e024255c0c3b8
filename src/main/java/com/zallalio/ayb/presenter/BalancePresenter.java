/*
 * Presents the balance with its freeze state and a paged list of balance records backed by a
 * BalanceAdapter. init registers for events and, if the user is logged in, requests the first page
 * from UserSession. Each response is parsed into a BalanceShell and passed to updateUi, which
 * fills the list, the money text and the freeze block. loadMoreData and the event handlers set
 * pullType and startPos before each request, and pullType decides whether a result replaces or
 * appends rows.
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
import com.zallalio.ayb.presenter.adapter.BalanceAdapter;
import com.zallalio.ayb.view.BalanceView;
import com.zallalio.http.ANResponse;

import java.text.DecimalFormat;

/**
 * Shows the balance together with a paged list. A LoginEvent or VipEvent requests again from the
 * first page.
 */
public class BalancePresenter extends BasePresenter {
    private BalanceView balanceView;
    private BalanceAdapter adapter;
    private int startPos = 0;
    /**
     * Count sent with each request.
     */
    private int pargeSize = 10;
    /**
     * Set to LOAD by loadMoreData or to REFRESH by the events before a request, and reset to NONE
     * once a result is handled.
     */
    public PullType pullType = PullType.NONE;

    public BalancePresenter(PresenterDisplay display, BalanceView _BalanceView) {
        super(display);
        balanceView = _BalanceView;
    }

    @Override
    public void init(Intent intent) {

        registerEventBus();
        adapter = new BalanceAdapter();
        balanceView.setAdapter(adapter);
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
        // Each request uses the current startPos, so callers must set it first.
        userSession.requestBalance(startPos,pargeSize,new HttpListener() {
            @Override
            public void onResponse(ANResponse response) {
                if (display.isViewAttached()) {
                    display.hideLoading();
                    BalanceShell shell = null;
                    try {
                        // A parse failure leaves shell null, which updateUi treats as missing
                        // data.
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
                    updateUi(null);
                }
            }
        });
    }

    private void updateUi(BalanceShell shell){
        // The shell, balance and datas must all be present. If any is missing, the list is cleared
        // and the money shows the no_balance text, except after a load-more, which keeps the rows.
        if(shell!=null && shell.balance!=null && shell.datas!=null) {
            setListViewAdapter(shell);
            balanceView.setMoney(getMoney(shell.balance.getValue()));
            // Checked after the list update, so it counts all shown rows, including earlier pages.
            balanceView.setHasData((adapter.getCount() > 0));
            // status 40: balance is frozen
            if (40 == shell.balance.getStatus()) {
                String s1 = FormatUtil.formatFreezeTime("yue", shell.balance.getFreezeTime());
                String s2 = FormatUtil.formatFreezeRemark(shell.balance.getFreezeRemark());
                balanceView.setBlockInfo(true, s1, s2);
            } else {
                balanceView.setBlockInfo(false, "", "");
            }
        }else if (pullType == PullType.LOAD) {
            // Reset so the next request replaces the list unless loadMoreData sets LOAD again.
            pullType = PullType.NONE;
            // Lets the footer leave its loading state, so the user can load more again.
            balanceView.setLoadMoreStatus(false, true);
        }else {
            balanceView.setHasData(false);
            // Empties the rows as well as showing the no_balance text.
            adapter.setDatas(null);
            balanceView.setMoney(getMoney(-1));
        }
    }

    private void setListViewAdapter(BalanceShell shell) {
        // Example: with 20 rows shown, loadMoreData sets startPos to 20 and the next page of 10 is
        // appended. A later event sets REFRESH and startPos 0, so the next page replaces the list.
        if ((pullType == PullType.REFRESH) || (pullType == PullType.NONE)) {
            adapter.setDatas(shell.datas);
        } else {
            adapter.addDatas(shell.datas);
        }
        pullType = PullType.NONE;
        int size = shell.datas.size();
        boolean isEmpty = (size <= 0);
        // The threshold is the literal 10, equal to pargeSize. A shorter page tells the view no
        // more rows follow.
        boolean isLoadMore = (size >= 10);
        balanceView.setLoadMoreStatus(isEmpty, isLoadMore);

    }

    /**
     * Zero or less gives the no_balance string. Otherwise the value is grouped to two decimals,
     * for example 1500 becomes "1,500.00".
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

    public void loadMoreData() {
        pullType = PullType.LOAD;
        // The next page starts after the rows already shown.
        startPos = adapter.getCount();
        getData();
    }

    public void onEventMainThread(LoginEvent event) {
        // Goes back to the first page in replace mode, so the list is rebuilt for the new account
        // state.
        startPos = 0;
        pullType = PullType.REFRESH;
        getData();
    }
    public void onEventMainThread(LogoutEvent event) {
        display.showLogoutPrompt();
    }
    public void onEventMainThread(VipEvent event) {
        startPos = 0;
        pullType = PullType.REFRESH;
        getData();
    }

    public enum PullType {
        REFRESH, LOAD, NONE
    }
}
