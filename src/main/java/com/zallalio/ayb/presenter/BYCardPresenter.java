/*
 * Shows the signed-in user's card balance and a paged list of card records. init binds a
 * ConsumeListAdapter and, when logged in, asks the shared UserSession for cards. Results come back
 * through byCardListener, which sets the balance, the freeze details and the list. loadMoreData
 * pages from the current row count, and login or card events request again. destroy clears the
 * session callback so that a later result does not reach this presenter.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.util.FormatUtil;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.bean.ByCardListEntity;
import com.zallalio.ayb.model.bean.event.ByCardEvent;
import com.zallalio.ayb.model.bean.event.LoginEvent;
import com.zallalio.ayb.model.bean.event.LogoutEvent;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.presenter.adapter.ConsumeListAdapter;
import com.zallalio.ayb.view.BYCardView;

import java.text.DecimalFormat;

public class BYCardPresenter extends BasePresenter {


    private BYCardView     mView;
    private ConsumeListAdapter  cardAdapter;
    private int            startPos  = 0;
    /**
     * Page size sent with each request. A page with at least this many rows tells the view that
     * more may follow.
     */
    private int            pagerSize = 10;
    /**
     * NONE or REFRESH makes the next result replace the list, and LOAD makes it append.
     * setCardAdapter resets it to NONE after each result.
     */
    public  PullType pullType = PullType.NONE;

    public BYCardPresenter(PresenterDisplay display, BYCardView _View) {
        super(display);
        mView = _View;
    }

    @Override
    public void init(Intent intent) {
        registerEventBus();
        cardAdapter = new ConsumeListAdapter();
        mView.setAdapter(cardAdapter);
        if (UserSession.isLogin()) {
            display.showLoading();
            getData();
        } else
            display.showLoginPrompt();
    }

    public void goConvert() {
        display.openConvertPage();
    }

    private void getData() {
        final UserSession userSession = UserSession.getInstance();
        // The callback is set on the shared session before each request, so the result is routed
        // to this presenter's listener.
        userSession.setCardCallback(byCardListener);
        userSession.requestCards(startPos, pagerSize);
    }

    /**
     * Example with pagerSize 10: a first page of 10 rows replaces the list and reports more to
     * load. A later LOAD page of 4 rows is appended and reports no more. An empty or null first
     * page marks the view as having no data.
     */
    private void setCardAdapter(ByCardListEntity datas) {
        if ((pullType == PullType.REFRESH) || (pullType == PullType.NONE)) {
            if (datas.getDatas() == null || datas.getDatas().size() == 0) {
                mView.setHasData(false);
                cardAdapter.setDatas(null);
            } else {
                mView.setHasData(true);
                cardAdapter.setDatas(datas.getDatas());
            }
        } else {
            cardAdapter.addDatas(datas.getDatas());
        }
        pullType = PullType.NONE;
        int size = datas.getDatas() != null ? datas.getDatas().size() : 0;
        boolean isEmpty = (size <= 0);
        // A full page means more rows may exist, and a shorter page means the end was reached.
        boolean isLoadMore = (size >= pagerSize);
        mView.setLoadMoreStatus(isEmpty, isLoadMore);
    }

    public void loadMoreData() {
        pullType = PullType.LOAD;
        // The next page starts at the number of rows already shown, for example 20 after two full
        // pages.
        startPos = cardAdapter.getCount();
        getData();
    }

    /**
     * Zero or negative values give the no_balance string. Other values get grouping and two
     * decimals, for example 12345.6 becomes "12,345.60".
     */
    private String getMoney(double value) {
        if (value <= 0)
            return display.getString(R.string.no_balance);
        else {
            DecimalFormat df = new DecimalFormat("###,###,##0.00");
            return df.format(value / 1.0);
        }
    }

    private ModelCallbacks.ResultCallback byCardListener = new ModelCallbacks.ResultCallback<ByCardListEntity>() {

        @Override
        public void onSucceed(ByCardListEntity cardInfos) {
            showCardInfo(cardInfos);
        }

        public void showCardInfo(ByCardListEntity cardInfo) {
            if (display.isLoading())
                display.hideLoading();
            // status 40: card is frozen
            if (cardInfo.getBangyouka().getStatus() == 40) {
                String s1 = FormatUtil.formatFreezeTime("byk", cardInfo.getBangyouka().getFreezeTime());
                String s2 = FormatUtil.formatFreezeRemark(cardInfo.getBangyouka().getFreezeRemark());
                mView.showBlockInfo(s1, s2);
            }
            // A zero value is passed on as -1 so getMoney shows the no_balance text.
            if (cardInfo.getBangyouka().getValue() != 0)
                mView.setMoney(getMoney(cardInfo.getBangyouka().getValue()));
            else
                mView.setMoney(getMoney(-1));
            // The list is updated from the same response after the balance and freeze info.
            setCardAdapter(cardInfo);
        }

        @Override
        public void onFailed(int code, String msg) {
            display.hideLoading();
            if (!StringUtils.isEmpty(msg))
                display.showToast(msg);
        }

        @Override
        public void onFailed(NetworkManager.ErrorInfo errInfo) {
            // Only the loading state ends here, and no message is shown for this kind of error.
            display.hideLoading();
        }
    };

    @Override
    public void destroy() {
        unregisterEventBus();
        final UserSession userSession = UserSession.getInstance();
        // Clears the session callback so a late response no longer calls back into this presenter.
        userSession.setCardCallback(null);
    }

    public void onEventMainThread(LoginEvent event) {
        // Requests again with the current startPos and pullType, which are not reset here.
        getData();
    }

    public void onEventMainThread(LogoutEvent event) {
        display.showLogoutPrompt();
    }

    public void onEventMainThread(ByCardEvent event) {
        getData();
    }

    public enum PullType {
        REFRESH, LOAD, NONE
    }
}
