/*
 * Shows one list of mall orders, filtered by an order type and a state code passed in through the
 * arguments Bundle, with pull-to-refresh and load-more paging. MallOrderListPresenter is built in
 * initViews and receives the refresh and load-more gestures through the two handler fields. It
 * reports back through the MallOrderListView methods to set the adapter, end a refresh or page
 * load, and switch between the list and the empty-state panel.
 */
package com.zallalio.ayb.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.MallOrderListPresenter;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.view.MallOrderListView;
import com.zallalio.ayb.widget.MyListView;

import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrAybFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class MallOrderListFragment extends BaseFragment implements MallOrderListView {

    @Bind(R.id.ptrAybFragment)
    PtrAybFrameLayout ptrAybFrameLayout;

    @Bind(R.id.lvLoadMore)
    LoadMoreListViewContainer lvLoadMoreLayout;

    @Bind(R.id.lvMallOrderList)
    MyListView lvMallOrderList;

    @Bind(R.id.rlNotData)
    RelativeLayout rlNotData;

    @Bind(R.id.tvNodata)
    TextView tvNodata;

    /**
     * Argument keys shared by newInstance, which writes them, and initViews, which reads them
     * back.
     */
    private static final String ARG_ORDER_TYPE = "orderType";
    private static final String ARG_STATE_CODE = "stateCode";
    private MallOrderListPresenter presenter;

    public static MallOrderListFragment newInstance(String orderType, String stateCode) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_ORDER_TYPE, orderType);
        bundle.putString(ARG_STATE_CODE, stateCode);
        MallOrderListFragment fragment = new MallOrderListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mall_order_list;
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Keeps the refresh header shown for at least 1000 ms even when the refresh finishes
        // sooner.
        ptrAybFrameLayout.setLoadingMinTime(1000);
        ptrAybFrameLayout.setPtrHandler(ptrHandler);

        lvLoadMoreLayout.useDefaultFooter();
        lvLoadMoreLayout.setLoadMoreHandler(loadMoreHandler);

        // A missing order type becomes the empty string and a missing state code stays null; any
        // exception while building or initialising the presenter is printed and swallowed, so the
        // screen still opens.
        try {
            presenter = new MallOrderListPresenter(getPresenterProvider(), getArguments().getString(ARG_ORDER_TYPE, ""), getArguments().getString(ARG_STATE_CODE, null), this);
            presenter.init(getActivity().getIntent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onRefreshComplete() {
        ptrAybFrameLayout.refreshComplete();
    }

    @Override
    public void onLoadMoreComplete(boolean isNoMore, boolean result) {
        lvLoadMoreLayout.loadMoreFinish(isNoMore, result);
    }


    @Override
    public void setListAdapter(BaseAdapter adapter, AdapterView.OnItemClickListener onItemClickListener) {
        lvMallOrderList.setAdapter(adapter);
        lvMallOrderList.setOnItemClickListener(onItemClickListener);
    }


    @Override
    public void showEmptyView(String stateCode) {
        // A null or empty code shows the general no-orders message; otherwise the string resource
        // for the matching code is put into the %s slot of the template.
        if(StringUtils.isEmpty(stateCode)){
            tvNodata.setText("暂时还没有商品订单哦 ：）");
            rlNotData.setVisibility(View.VISIBLE);
            lvLoadMoreLayout.setVisibility(View.GONE);
        }else{
            String textFormat = "暂时还没有%s的订单哦 ：）";
            String text = textFormat;
            switch (stateCode){
                case "10":
                    text = String.format(textFormat, ResourceUtils.getString(R.string.order_state_code_pay));
                    break;
                // This label matches only the literal text "{20,30}", not the codes 20 or 30 on
                // their own.
                case "{20,30}":
                    text = String.format(textFormat, ResourceUtils.getString(R.string.order_state_code_deliver));
                    break;
                case "40":
                    text = String.format(textFormat, ResourceUtils.getString(R.string.order_state_code_receive));
                    break;
                case "50":
                    text = String.format(textFormat, ResourceUtils.getString(R.string.order_state_code_received));
                    break;
                case "99":
                    text = String.format(textFormat, ResourceUtils.getString(R.string.order_state_code_cancel));
                    break;
            }
            // Both branches end the same way: the message panel is shown and the list container
            // hidden, which showContent2 reverses.
            tvNodata.setText(text);
            rlNotData.setVisibility(View.VISIBLE);
            lvLoadMoreLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showContent2() {
        rlNotData.setVisibility(View.GONE);

        lvLoadMoreLayout.setVisibility(View.VISIBLE);
    }

    private PtrHandler ptrHandler = new PtrHandler() {
        // Decides on pull-down from the order list itself rather than from the content view the
        // frame passes in, and refuses while the list field is null after unbind.
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                                         View header) {
            // 以列表本身判断能否下拉刷新
            return lvMallOrderList == null ? false : PtrDefaultHandler.checkContentCanBePulledDown(frame, lvMallOrderList, header);
        }

        // Refresh work is handed to the presenter; the header stays in its loading state until
        // onRefreshComplete calls refreshComplete.
        @Override
        public void onRefreshBegin(final PtrFrameLayout frame) {
            presenter.refresh();
        }

    };

    private LoadMoreHandler loadMoreHandler = new LoadMoreHandler(){
        @Override
        public void onLoadMore(LoadMoreContainer loadMoreContainer) {

            // Paging is handed to the presenter; the footer keeps loading until onLoadMoreComplete
            // reports back.
            presenter.loadMore();
        }
    };

}
