/*
 * Shows the usable balance, a paged list filled by the presenter's adapter, an empty state and a
 * notice that can be switched on and off, and sends submit taps to BalancePresenter.goVip.
 * initData hooks up load-more and then creates and starts the presenter with the launching intent.
 * The presenter pushes data back through the BalanceView methods. Unlike the card screen, initData
 * does not reset the block views. Their first state comes from the layout until setBlockInfo is
 * called.
 */
package com.zallalio.ayb.view.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.HtmlUtils;
import com.zallalio.ayb.presenter.BalancePresenter;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.view.BalanceView;
import com.zallalio.ayb.widget.MyListView;
import com.zallalio.ayb.widget.SubmitButton;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

public class BalanceActivity extends BaseActivity implements BalanceView {

    private BalancePresenter presenter;

    @Bind(R.id.dataLayout)
    LinearLayout dataLayout;
    @Bind(R.id.txtBlockTip)
    TextView txtBlockTip;
    @Bind(R.id.layoutBlockTip)
    ViewGroup layoutBlockTip;
    @Bind(R.id.logoBlocked)
    View logoBlocked;
    @Bind(R.id.tvMoney)
    TextView tvMoney;
    @Bind(R.id.txtBlockTime)
    TextView txtBlockTime;
    @Bind(R.id.layout_money)
    LinearLayout moneyLayout;
    @Bind(R.id.lvBalance)
    MyListView lvBalance;
    @Bind(R.id.nodataLayout)
    RelativeLayout nodataLayout;
    @Bind(R.id.submit)
    SubmitButton btnSubmit;

    @Bind(R.id.lv_load_more)
    LoadMoreListViewContainer lvLoadMore;

    /**
     * Reads the presenter field when a page is requested, so loading relies on initData having run
     * first.
     */
    private LoadMoreHandler loadMoreHandler = new LoadMoreHandler() {
        @Override
        public void onLoadMore(LoadMoreContainer loadMoreContainer) {
            presenter.loadMoreData();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_balance;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        setTitle(R.string.title_activity_balance);

        lvLoadMore.useDefaultFooter();
        lvLoadMore.setLoadMoreHandler(loadMoreHandler);

        // Created after the load-more handler is attached, so the list is ready for paging by the
        // time the presenter starts.
        presenter = new BalancePresenter(getNavigator(), this);
        presenter.init(getIntent());

    }

    @Override
    public void setLoadMoreStatus(boolean empty, boolean hasMore) {
        // Ends the container's loading footer; hasMore tells it whether further onLoadMore calls
        // may come.
        lvLoadMore.loadMoreFinish(empty, hasMore);
    }

    @Override
    public void setAdapter(BaseAdapter adapter) {
        lvBalance.setAdapter(adapter);
    }

    @Override
    public void setHasData(boolean hasData) {
        moneyLayout.setVisibility(View.VISIBLE);
        if (hasData) {
            dataLayout.setVisibility(View.VISIBLE);
            nodataLayout.setVisibility(View.GONE);
        } else {
            dataLayout.setVisibility(View.GONE);
            nodataLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setMoney(String canUseAmount) {
        tvMoney.setText(canUseAmount);
    }

    @Override
    public void setBlockInfo(boolean forBid, String blockTime, String blockReason) {

        if (forBid) {
            logoBlocked.setVisibility(View.VISIBLE);
            layoutBlockTip.setVisibility(View.VISIBLE);

            txtBlockTime.setText(blockTime);

            if (!TextUtils.isEmpty(blockReason)) {
                txtBlockTip.setText(HtmlUtils.fromHtml(blockReason));
                txtBlockTip.setVisibility(View.VISIBLE);
            } else
                txtBlockTip.setVisibility(View.GONE);

            btnSubmit.setClickable(false);
        } else {
            // This branch does not make txtBlockTip visible again. A tip hidden for an empty
            // reason is shown again when a reason arrives later.
            logoBlocked.setVisibility(View.GONE);
            layoutBlockTip.setVisibility(View.GONE);
            btnSubmit.setClickable(true);
        }

    }

    @OnClick(R.id.submit)
    public void submit() {
        presenter.goVip();
    }
}
