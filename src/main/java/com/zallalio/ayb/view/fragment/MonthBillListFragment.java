/*
 * Lists a user's bills grouped by month, with pull-to-refresh, load-more at the end of the list,
 * and a no-data layout. newInstance stores a uuid and tag, which initViews passes to the presenter
 * before init. The pull and load-more gestures are forwarded to the presenter's refresh and
 * loadMore methods. The presenter answers through stopRefresh, loadMoreComplete, setListAdapter
 * and showEmptyState.
 */
package com.zallalio.ayb.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.MonthBillListPresenter;
import com.zallalio.ayb.view.MonthBillView;
import com.zallalio.ayb.widget.MyListView;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrAybFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 按月签名订单列表Fragment
 */
public class MonthBillListFragment extends BaseFragment implements MonthBillView {
    /**
     * Shared by newInstance and initViews; changing one without the other loses the value.
     */
    private static final String uuidKey = "uuid";
    private static final String tagKey = "tag";

    @Bind(R.id.sign_bill_list)
    MyListView signBillList;

    @Bind(R.id.loadMoreContainer)
    LoadMoreListViewContainer loadMoreContainer;

    @Bind(R.id.ptrFrameLayout)
    PtrAybFrameLayout ptrFrameLayout;

    @Bind(R.id.tvNodata)
    TextView tvNodata;
    @Bind(R.id.ivNotData)
    ImageView ivNotData;
    @Bind(R.id.rlNotData)
    RelativeLayout rlNotData;

    private MonthBillListPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_month_bill_list;
    }

    public static MonthBillListFragment newInstance(String uuid, String tag) {
        Bundle args = new Bundle();
        args.putString(uuidKey, uuid);
        args.putString(tagKey, tag);
        MonthBillListFragment fragment = new MonthBillListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        //下拉刷新
        ptrFrameLayout.setLoadingMinTime(1000);
        // ptrHandler below decides whether a pull may start and then asks the presenter to
        // refresh.
        ptrFrameLayout.setPtrHandler(ptrHandler);

        //上下滑加载更多
        loadMoreContainer.useDefaultFooter();
        loadMoreContainer.setLoadMoreHandler(loadMoreHandler);

        presenter = new MonthBillListPresenter(getPresenterProvider(), this);
        // Both values come from the arguments, which exist only when the fragment was made by
        // newInstance.
        presenter.setInitArgs(getArguments().getString(uuidKey), getArguments().getString(tagKey));
        presenter.init(getActivity().getIntent());
    }

    @Override
    public void stopRefresh() {
        // Called by the presenter to retract the refresh header.
        ptrFrameLayout.refreshComplete();
    }

    @Override
    public void loadMoreComplete(boolean soNoMoreData, boolean success) {
        // The flags go to the container unchanged, in the same order.
        loadMoreContainer.loadMoreFinish(soNoMoreData, success);
    }

    @Override
    public void setListAdapter(BaseAdapter adapter) {
        signBillList.setAdapter(adapter);
    }

    @Override
    public void showEmptyState() {
        // Swaps the refresh frame for the no-data layout. Nothing in this class shows the frame
        // again, so pull-to-refresh stays unavailable after this.
        tvNodata.setText(R.string.tips_sign_bill_empty_data);
        rlNotData.setVisibility(View.VISIBLE);
        ptrFrameLayout.setVisibility(View.GONE);
    }

    private PtrHandler ptrHandler = new PtrHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // A pull starts only when the list is at its top; it returns false after unbind, when
            // the list is null.
            return signBillList != null ? PtrDefaultHandler.checkContentCanBePulledDown(frame, signBillList, header) : false;
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            presenter.refresh();
        }
    };

    private LoadMoreHandler loadMoreHandler = new LoadMoreHandler() {
        @Override
        public void onLoadMore(LoadMoreContainer container) {
            // Runs when the container reports the list end has been reached; the presenter reports
            // back through loadMoreComplete.
            presenter.loadMore();
        }
    };
}
