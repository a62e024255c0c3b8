/*
 * Applies one page of recharge records to the record screen. It first ends the pull-to-refresh and
 * footer loading states. It then passes the page and the refresh flag to the adapter. Finally it
 * shows either the no-data hint or the list, depending on whether the server total is zero.
 */
package com.zallalio.ayb.activity;

import android.content.Context;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import com.zallalio.ayb.R;
import com.zallalio.ayb.adapter.RechargeRecordAdapter;
import com.zallalio.ayb.util.JsonParser;

import java.util.List;

/**
 * 充值记录一页到了：总数为 0 时显示提示，否则显示列表
 */
public class RecordListCallback extends ResponseHandler {

    private final MyVipAddFundsRecordActivity activity;
    private final boolean refresh;

    public RecordListCallback(MyVipAddFundsRecordActivity activity, Context context, boolean refresh) {
        super(context);
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public boolean onSuccess(String res) {
        // The loading indicators stop first, so they end even when the response holds no records.
        activity.listView.onRefreshComplete();
        activity.footerProgress.setVisibility(View.GONE);
        if (activity.waitView != null) {
            activity.waitView.setVisibility(View.GONE);
        }
        long total = JsonParser.parseTotal(res);
        List<MyVipAddFundsRecordActivity.RechargeRecord> list = JsonParser.parseRechargeRecords(res);
        ListAdapter adapter = activity.listView.getRefreshableView().getAdapter();
        // ListView wraps its adapter once headers or footers are added, so the
        // RechargeRecordAdapter is unwrapped before the type check.
        if (adapter instanceof WrapperListAdapter) {
            adapter = ((WrapperListAdapter) adapter).getWrappedAdapter();
        }
        if (adapter instanceof RechargeRecordAdapter) {
            ((RechargeRecordAdapter) adapter).addRecords(list, refresh);
        }
        View noDataHint = activity.findViewById(R.id.no_data_hint);
        // Only the server total decides here: a total of 0 hides the list even if earlier pages
        // were loaded.
        if (total == 0) {
            if (noDataHint != null) {
                noDataHint.setVisibility(View.VISIBLE);
            }
            activity.listView.setVisibility(View.GONE);
        } else {
            if (noDataHint != null) {
                noDataHint.setVisibility(View.GONE);
            }
            activity.listView.setVisibility(View.VISIBLE);
        }
        return true;
    }

    @Override
    public void onFailure(String res) {
        // On failure the indicators still stop before the base class shows the network error.
        activity.listView.onRefreshComplete();
        activity.footerProgress.setVisibility(View.GONE);
        super.onFailure(res);
    }
}
