/*
 * Lists the user's aunties page by page from the employees endpoint, with a ListLoader driving
 * pull-to-refresh and load-more through onRefresh and onLoadMore. Each response either replaces or
 * extends the shared aunties list that the adapter reads. An empty-state footer stays attached
 * only while the server total is zero. Tapping an aunty opens the employee detail screen with the
 * reservation address and time from the host activity, which must be a
 * NearAuntyAndyMyAuntyActivity.
 */
package com.zallalio.ayb.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.zallalio.ayb.App;
import com.zallalio.ayb.R;
import com.zallalio.ayb.adapter.AuntyAdapter;
import com.zallalio.ayb.bean.Aunty;
import com.zallalio.ayb.net.ApiResult;
import com.zallalio.ayb.http.HttpClient;
import com.zallalio.ayb.ui.BaseFragment;
import com.zallalio.ayb.util.ActionUtil;
import com.zallalio.ayb.util.JsonParser;
import com.zallalio.ayb.util.ListLoader;
import com.zallalio.ayb.view.ListViewMoreButton;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectView;

public class MyAuntyFragment extends BaseFragment implements View.OnClickListener, ListLoader.LoadListener {

    private AuntyAdapter auntyAdapter;
    private ListViewMoreButton moreButton;

    @InjectView(R.id.listview)
    PullToRefreshListView listView;

    ListLoader pager;

    private View emptyFooterView;
    NearAuntyAndyMyAuntyActivity activity;
    @InjectView(R.id.wait_loading_v2)
    View loadingView;

    List<Aunty> aunties = new ArrayList<>();
    /**
     * Becomes true on the first successful load; until then, onResume and onPause skip resumePage
     * and pausePage.
     */
    boolean dataLoaded = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Casts the host, so attaching to any other activity type throws ClassCastException.
        this.activity = (NearAuntyAndyMyAuntyActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflateView(R.layout.activity_message_list);
    }

    @Override
    protected void initViews() {
        super.initViews();
        refreshViews();

        moreButton = new ListViewMoreButton(getActivity());
        moreButton.setLoadHint("正在加载中...");
        moreButton.setNextHint("点击加载更多阿姨");
        // The adapter shares this list, so later edits plus notifyDataSetChanged refresh the rows.
        aunties.clear();

        auntyAdapter = new AuntyAdapter(getActivity(), aunties);
        listView.setAdapter(auntyAdapter);

        // Created before loadAunties, which reads and writes pager.page.
        pager = new ListLoader(listView, getActivity(), this, moreButton);

        loadAunties(true);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Delegates only when the row contains a bulter_item view, whose tag
                // onAuntyItemClick reads.
                View item = view.findViewById(R.id.bulter_item);
                if (item != null) {
                    onAuntyItemClick(item);
                }
            }
        });
    }



    @Override
    public void refreshViews() {
        super.refreshViews();
    }

    private void loadAunties(final boolean reset) {
        // A reset sets page to 0 before the increment, so it always requests page 1 at offset 0.
        // Otherwise the page advances and offset = pageSize * (page - 1); for example, page 3 with
        // pageSize 20 gives offset 40. The limit stays at 50 whatever pageSize is.
        if (reset) {
            pager.page = 0;
        }
        pager.page++;
        int offset = pager.pageSize * (pager.page - 1);
        final com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(50));

        HttpClient.get(getActivity(), "/employers/employees", null, params, new ApiJsonResponseHandler(getActivity()) {
            @Override
            protected void onFailure() {
                // Reports the current count with -1 as the batch size.
                pager.onLoaded(aunties.size(), -1);
            }

            @Override
            protected void onSuccess(ApiResult result) {
                dataLoaded = true;
                loadingView.setVisibility(View.GONE);
                resumePage();
                onAuntiesLoaded((Boolean) reset, result);
                refreshViews();
            }

        });

    }

    @Override
    public void onResume() {
        super.onResume();
        if (dataLoaded) {
            resumePage();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (dataLoaded) {
            pausePage();
        }
    }

    /**
     * The Boolean argument is the reset flag from loadAunties: true replaces the list, false
     * appends the batch.
     */
    private void onAuntiesLoaded(Boolean result, ApiResult apiResult) {
        pager.total = JsonParser.parseTotal(apiResult.getData());
        List<Aunty> loadAunties = JsonParser.parseAunties(apiResult.getData());

        if (result) {
            aunties.clear();
        }
        aunties.addAll(loadAunties);

        // A non-null parent means the empty footer is attached now; this keeps it from being added
        // twice or removed when absent.
        ViewGroup footerParent = emptyFooterView != null ? (ViewGroup) emptyFooterView.getParent() : null;
        if (pager.total == 0) {
            // getActivity() is checked because the response can arrive after the fragment is
            // detached.
            if (footerParent == null && getActivity() != null) {
                emptyFooterView = getActivity().getLayoutInflater().inflate(R.layout.my_aunty_list_no_aunty, null);
                listView.getRefreshableView().addFooterView(emptyFooterView);
            }
        } else {
            if (footerParent != null) {
                listView.getRefreshableView().removeFooterView(emptyFooterView);
            }
        }
        // Gives the loader the total now shown and the size of this batch.
        pager.onLoaded(aunties.size(), loadAunties.size());
        auntyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        Aunty aunty;
        switch (v.getId()) {
            case R.id.bulter_item:
                onAuntyItemClick(v);
                break;
            case R.id.call_aunty:
                aunty = (Aunty) v.getTag();
                ActionUtil.callAunty(aunty, getActivity());
                break;
        }
    }

    private void onAuntyItemClick(View v) {
        Aunty aunty = (Aunty) v.getTag(R.id.bulter_item);
        Intent intent = new Intent(getActivity(), EmployeeDetailActivity.class);
        Bundle bundle = new Bundle();

        // The detail screen gets the employee, the priority type, the Aunty itself, and the host's
        // reserve address and time, with request code 1.
        intent.putExtra("employee", aunty.getEmployee());
        intent.putExtra("type", EmployeeDetailActivity.TYPE_PRIORITY);
        bundle.putSerializable("worker", aunty);
        bundle.putString("reserve_address", activity.getReserveAddress());
        bundle.putLong("reserve_time", activity.getReserveTime());

        intent.putExtras(bundle);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onRefresh() {
        // Reloads only when App.isAvailable(getActivity(), 1) returns true; load-more has no such
        // check.
        if (App.isAvailable(getActivity(), 1)) {
            loadAunties(true);
        }
    }

    @Override
    public void onLoadMore() {
        loadAunties(false);
    }
}
