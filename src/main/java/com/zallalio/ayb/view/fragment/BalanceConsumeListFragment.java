/*
 * Shows a paged list of balance consumption records inside the frame that BaseFragment builds.
 * BaseFragment calls initViews once, when it first builds the root view. initViews hooks the
 * load-more container to a handler and creates the presenter from the host activity's intent. The
 * presenter then drives this view through the ConsumeListView callbacks. setAdapter fills the
 * list, setDataVisible switches between the data and no-data layouts, and onLoadComplete closes
 * each page load.
 */
package com.zallalio.ayb.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.BalanceConsumeListPresenter;
import com.zallalio.ayb.view.ConsumeListView;
import com.zallalio.ayb.widget.MyListView;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

/**
 * 余额消费列表
 */
public class BalanceConsumeListFragment extends BaseFragment implements ConsumeListView {


    @Bind(R.id.lvBalanceConsume)
    MyListView lvBalanceConsume;

    @Bind(R.id.lv_load_more)
    LoadMoreListViewContainer lvLoadMore;
    @Bind(R.id.nodataLayout)
    RelativeLayout nodataLayout;

    @Bind(R.id.dataLayout)
    LinearLayout dataLayout;
    @Bind(R.id.tvNodata)
    TextView tvNodata;


    private com.zallalio.ayb.presenter.BalanceConsumeListPresenter presenter;

    private View footView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_balance_consume_list;
    }



    @Override
    public void initViews(Bundle savedInstanceState) {
        // Cleared whenever the root view is built, so a newly built list can get its own footer.
        footView = null;
        lvLoadMore.useDefaultFooter();
        lvLoadMore.setLoadMoreHandler(loadMoreHandler);
        presenter = new com.zallalio.ayb.presenter.BalanceConsumeListPresenter(getPresenterProvider(), this);
        presenter.init(getActivity().getIntent());
    }

    /**
     * A field initializer runs at construction, so this handler already exists when initViews
     * registers it. It reads the presenter field at scroll time, which means the presenter must be
     * set before the first load-more event.
     */
    private LoadMoreHandler loadMoreHandler = new LoadMoreHandler() {
        @Override
        public void onLoadMore(LoadMoreContainer loadMoreContainer) {
            presenter.loadMoreData();
        }
    };


    @Override
    public void setDataVisible(boolean isHasData) {
        if(isHasData){
            dataLayout.setVisibility(View.VISIBLE);
            nodataLayout.setVisibility(View.GONE);
        }else {
            dataLayout.setVisibility(View.GONE);
            nodataLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void setAdapter(BaseAdapter adapter) {
        lvBalanceConsume.setAdapter(adapter);
    }

    @Override
    public void onLoadComplete(boolean success, boolean isAllLoaded) {
        // The container is told the load has finished before any footer is added, so its own
        // footer state changes first.
        lvLoadMore.loadMoreFinish(success, isAllLoaded);

        // A footer is added once, the first time a load fails while more pages remain.
        if (!success && !isAllLoaded && footView == null) {
            // Once footView is set, later failures skip this block. For example, a first failure
            // with pages remaining adds the footer, and a second failure adds nothing more.
            footView = LayoutInflater.from(getContext()).inflate(R.layout.footerview_balance, null);
            lvBalanceConsume.addFooterView(footView);
        }
    }
}
