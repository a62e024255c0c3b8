/*
 * Paged list of workers near the reservation held by the host activity. initViews builds the
 * adapter over the shared aunties list and a ListLoader, then loads page one; pull-to-refresh and
 * load-more both go back through loadAunties, with reset true or false. Each reply sets the
 * loader's total, replaces or appends rows, and reports the sizes back to the loader. Tapping a
 * row opens the worker's detail screen. The fragment must be attached to
 * NearAuntyAndyMyAuntyActivity, because every load and tap casts getActivity() to it.
 */
package com.zallalio.ayb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.zallalio.ayb.App;
import com.zallalio.ayb.R;
import com.zallalio.ayb.activity.EmployeeDetailActivity;
import com.zallalio.ayb.activity.NearAuntyAndyMyAuntyActivity;
import com.zallalio.ayb.activity.ResponseHandler;
import com.zallalio.ayb.adapter.AuntyAdapter;
import com.zallalio.ayb.bean.Aunty;
import com.zallalio.ayb.http.HttpClient;
import com.zallalio.ayb.util.JsonParser;
import com.zallalio.ayb.util.ListLoader;
import com.zallalio.ayb.view.ListViewMoreButton;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectView;

/**
 * 附近的阿姨：按预约的地址和时间查找，点阿姨看详情并可优先安排
 */
public class AuntyListFragment extends BaseFragment implements ListLoader.LoadListener {

    /**
     * Filled by BaseFragment's reflective injection when inflateLayout runs, so it is null until
     * onCreateView has returned.
     */
    @InjectView(R.id.listview)
    PullToRefreshListView listView;

    @InjectView(R.id.wait_loading_v2)
    View loadingView;

    private AuntyAdapter adapter;
    private ListLoader pager;
    /**
     * Cleared and appended in place; the adapter is notified after each change.
     */
    private final List<Aunty> aunties = new ArrayList<Aunty>();

    /*------------------------------公用方法------------------------------*/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating through BaseFragment injects listView and loadingView before initViews uses
        // them.
        return inflateLayout(R.layout.activity_message_list);
    }

    @Override
    protected void initViews() {
        super.initViews();
        ListViewMoreButton moreButton = new ListViewMoreButton(getActivity());
        moreButton.setLoadHint("正在加载中...");
        moreButton.setNextHint("点击加载更多阿姨");
        adapter = new AuntyAdapter(getActivity(), aunties);
        listView.setAdapter(adapter);
        // The loader is created after the adapter is set and before the first load, because
        // loadAunties reads and writes its page counter.
        pager = new ListLoader(listView, getActivity(), this, moreButton);
        loadAunties(true);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's worker is read from the view tag under bulter_item; a row with no such
                // tag does nothing.
                Aunty aunty = (Aunty) view.getTag(R.id.bulter_item);
                if (aunty != null) {
                    openAunty(aunty);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        loadAunties(true);
    }

    @Override
    public void onLoadMore() {
        loadAunties(false);
    }

    /*------------------------------内部逻辑------------------------------*/

    private void openAunty(Aunty aunty) {
        // The reservation address and time come from the host activity and are passed on with the
        // worker and its employee, so the detail screen opens in priority mode for that slot.
        NearAuntyAndyMyAuntyActivity activity = (NearAuntyAndyMyAuntyActivity) getActivity();
        Intent intent = new Intent(activity, EmployeeDetailActivity.class);
        intent.putExtra("employee", aunty.getEmployee());
        intent.putExtra("type", EmployeeDetailActivity.TYPE_PRIORITY);
        intent.putExtra("worker", aunty);
        intent.putExtra("reserve_address", activity.getReserveAddress());
        intent.putExtra("reserve_time", activity.getReserveTime());
        startActivityForResult(intent, 1);
    }

    private void loadAunties(final boolean reset) {
        NearAuntyAndyMyAuntyActivity activity = (NearAuntyAndyMyAuntyActivity) getActivity();
        // Page numbers start at 1: a reset sets page to 0, and the increment below then makes it
        // 1.
        if (reset) {
            pager.page = 0;
        }
        pager.page++;
        RequestParams params = new RequestParams();
        params.put("address", activity.getReserveAddress());
        params.put("order_time", String.valueOf(activity.getReserveTime()));
        params.put("city", App.getCity());
        // The offset is pageSize × (page − 1). With a pageSize of 10, the third page sends offset
        // 20 and limit 10.
        params.put("offset", String.valueOf(pager.pageSize * (pager.page - 1)));
        params.put("limit", String.valueOf(pager.pageSize));
        HttpClient.get(activity, "/employees", null, params, new ResponseHandler(activity) {
            @Override
            public boolean onSuccess(String res) {
                // The reply can arrive after the fragment is detached; returning early avoids
                // touching views that no longer belong to it.
                if (!isAdded()) {
                    return true;
                }
                loadingView.setVisibility(View.GONE);
                // Uses the object under "data" when there is one, otherwise the whole reply.
                JSONObject data = dataOf(res);
                pager.total = JsonParser.parseTotal(data);
                List<Aunty> list = JsonParser.parseAunties(data);
                // On a reset the old rows are cleared only once the new page has arrived, so the
                // list stays on screen until the refresh succeeds.
                if (reset) {
                    aunties.clear();
                }
                aunties.addAll(list);
                // Passes the running row count and the size of this page to the loader.
                pager.onLoaded(aunties.size(), list.size());
                adapter.notifyDataSetChanged();
                return true;
            }

            @Override
            public void onFailure(String res) {
                if (isAdded()) {
                    loadingView.setVisibility(View.GONE);
                    // On failure the loader gets the current row count with -1 in place of a page
                    // size, and the rows already shown are kept.
                    pager.onLoaded(aunties.size(), -1);
                }
            }
        });
    }

    /**
     * Returns the "data" object of a JSON reply, or the whole reply when it has no object under
     * "data". For example, {"data":{"total":3}} gives {"total":3}, while {"total":3} is returned
     * as is. Text that is not a JSON object gives null.
     */
    private static JSONObject dataOf(String res) {
        try {
            JSONObject json = new JSONObject(res);
            JSONObject data = json.optJSONObject("data");
            return data != null ? data : json;
        } catch (JSONException e) {
            return null;
        }
    }
}
