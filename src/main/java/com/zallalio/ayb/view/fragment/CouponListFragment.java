/*
 * Shows a coupon list for one status with load-more paging and a block tip that can appear both in
 * txtBlockTip and as a footer under the last coupon. initViews adds the hidden footer and connects
 * the load-more container to the presenter's loadMore. It then creates the presenter, gives it the
 * status argument and starts it with the host activity's intent. The presenter calls back through
 * the CouponListView methods, while the host activity can call refreshData or getListView
 * directly.
 */
package com.zallalio.ayb.view.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.HtmlUtils;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.presenter.CouponListPresenter;
import com.zallalio.ayb.view.CouponListView;
import com.zallalio.ayb.view.activity.mine.CouponActivity;
import com.zallalio.ayb.widget.NestedListView;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

public class CouponListFragment extends BaseFragment implements CouponListView {

    @Bind(R.id.lvCoupon)
    NestedListView lvCoupon;
    @Bind(R.id.loadMoreContainer)
    LoadMoreListViewContainer loadMoreContainer;
    @Bind(R.id.txtBlockTip)
    TextView txtBlockTip;
    @Bind(R.id.tvNodata)
    TextView tvNodata;

    TextView emptyFooter;

    CouponListPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_coupon_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        emptyFooter = new TextView(getPresenterProvider().getActivityContext());
        emptyFooter.setPadding(20, 0, 20, 20);
        emptyFooter.setGravity(Gravity.CENTER);
        // Passing null data and false makes the footer unselectable. It is added before
        // setAdapter, which older ListView versions require for footers.
        lvCoupon.addFooterView(emptyFooter, null, false);
        emptyFooter.setVisibility(View.GONE);

        loadMoreContainer.useDefaultFooter();
        loadMoreContainer.setLoadMoreHandler(loadMoreListener);

        presenter = new CouponListPresenter(getPresenterProvider(), this);
        // The value under status must be a String or the cast throws ClassCastException; a missing
        // key passes null to the presenter.
        presenter.setStatus((String) getArguments().get("status"));
        presenter.init(getActivity().getIntent());

    }

    @Override
    public void setAdapter(BaseAdapter adapter) {
        lvCoupon.setAdapter(adapter);
    }

    /**
     * Both views get the same HTML text, tip and icTip joined by a line break: tip "A" and icTip
     * "B" give "A<br>B". Showing the tip disables exchange on the host and hiding it enables
     * exchange, so the host must be a CouponActivity.
     */
    @Override
    public void showBlockTip(boolean isShow, String tip, String icTip) {
        if (isShow) {
            emptyFooter.setText(HtmlUtils.fromHtml(String.format("%s<br>%s", tip, icTip)));
            emptyFooter.setVisibility(View.VISIBLE);
            txtBlockTip.setText(HtmlUtils.fromHtml(String.format("%s<br>%s", tip, icTip)));
            txtBlockTip.setVisibility(View.VISIBLE);
            ((CouponActivity) getActivity()).setExchangeEnabled(false);
        } else {
            emptyFooter.setVisibility(View.GONE);
            txtBlockTip.setVisibility(View.GONE);
            ((CouponActivity) getActivity()).setExchangeEnabled(true);
        }
    }

    @Override
    public void scrollToBottom() {
        lvCoupon.setSelection(lvCoupon.getBottom());
    }

    @Override
    public void showEmptyMessage(String message) {
        // The load-more container is hidden on every call, even when message is empty and the
        // notice text is left as it was.
        loadMoreContainer.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(message)) {
            // The message is quoted inside a fixed notice saying the user has no coupons of that
            // kind yet.
            tvNodata.setText(String.format("您还没有“%s”的优惠券!\n建议您关注示例家政微信公众号，了解最新的优惠信息！", message));
        }
    }

    @Override
    public void showBlockTipView() {
        txtBlockTip.setVisibility(View.VISIBLE);
    }

    /**
     * Public entry for the host to reload the list. presenter is set only in initViews, so this
     * must not run before it.
     */
    public void refreshData() {
        presenter.refresh();
    }

    @Override
    public void setLoadMoreState(boolean emptyResult, boolean hasMore) {
        // emptyResult and hasMore pass straight to the container, which ends its loading state and
        // decides whether to offer another page.
        loadMoreContainer.loadMoreFinish(emptyResult, hasMore);
    }

    public View getListView() {
        return lvCoupon;
    }

    /**
     * Created as a field initializer, so the handler already exists when initViews hands it to the
     * container; it reads presenter only when a load-more fires.
     */
    private LoadMoreHandler loadMoreListener = new LoadMoreHandler() {
        @Override
        public void onLoadMore(LoadMoreContainer loadMoreContainer) {
            presenter.loadMore();
        }
    };

}
