/*
 * Shows an amount, a list filled by the presenter's adapter with paged loading, an empty state and
 * a blocked notice, and passes submit taps to a BYCardPresenter. initData resets the block UI,
 * hooks up load-more, then creates the presenter and starts it with the launching intent. The
 * presenter then drives the screen through the BYCardView methods here. The bound view fields are
 * filled before initData uses them.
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
import com.zallalio.ayb.presenter.BYCardPresenter;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.view.BYCardView;
import com.zallalio.ayb.widget.MyListView;
import com.zallalio.ayb.widget.SubmitButton;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

public class BYCardActivity extends BaseActivity implements BYCardView {

    BYCardPresenter presenter;

    @Bind(R.id.dataLayout)
    LinearLayout dataLayout;
    @Bind(R.id.txtBlockTip)
    TextView txtBlockTip;
    @Bind(R.id.layoutBlockTip)
    ViewGroup layoutBlockTip;
    @Bind(R.id.layout_money)
    LinearLayout moneyLayout;
    @Bind(R.id.tvMoney)
    TextView tvMoney;
    @Bind(R.id.logoBlocked)
    View logoBlocked;
    @Bind(R.id.txtCardBlockTime)
    TextView txtBlockTime;
    @Bind(R.id.lvConvert)
    MyListView lvConvert;
    @Bind(R.id.nodataLayout)
    RelativeLayout nodataLayout;
    @Bind(R.id.submit)
    SubmitButton btnSubmit;

    @Bind(R.id.lv_load_more)
    LoadMoreListViewContainer lvLoadMore;


    /**
     * Reads the presenter field at call time, so a page request works only after initData has
     * assigned it.
     */
    private LoadMoreHandler loadMoreHandler = new LoadMoreHandler() {
        @Override
        public void onLoadMore(LoadMoreContainer loadMoreContainer) {
            presenter.loadMoreData();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_bycard;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        setTitle(R.string.title_activity_bycard);

        // Starts in the unblocked state with the notice hidden and submit clickable. After this,
        // showBlockInfo is the only method here that changes these views.
        logoBlocked.setVisibility(View.GONE);
        layoutBlockTip.setVisibility(View.GONE);
        btnSubmit.setClickable(true);

        lvLoadMore.useDefaultFooter();
        lvLoadMore.setLoadMoreHandler(loadMoreHandler);

        // Created last, so any view callbacks made during init act on views already reset above.
        presenter = new BYCardPresenter(getNavigator(), this);
        presenter.init(getIntent());

    }

    @OnClick(R.id.submit)
    public void submit() {
        presenter.goConvert();
    }

    @Override
    public void setAdapter(BaseAdapter adapter) {
        lvConvert.setAdapter(adapter);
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
    public void showBlockInfo(String blockTime, String blockReason) {
        logoBlocked.setVisibility(View.VISIBLE);
        layoutBlockTip.setVisibility(View.VISIBLE);

        txtBlockTime.setText(blockTime);

        // A null or empty reason hides the tip text; a later reason shows it again.
        if (!TextUtils.isEmpty(blockReason)) {
            txtBlockTip.setText(HtmlUtils.fromHtml(blockReason));
            txtBlockTip.setVisibility(View.VISIBLE);
        } else {
            txtBlockTip.setVisibility(View.GONE);
        }

        // Leaves the button not clickable while the card is shown as blocked.
        btnSubmit.setClickable(false);

    }

    @Override
    public void setLoadMoreStatus(boolean empty, boolean hasMore) {
        lvLoadMore.loadMoreFinish(empty, hasMore);
    }
}
