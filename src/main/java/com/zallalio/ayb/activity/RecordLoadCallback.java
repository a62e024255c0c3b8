/*
 * Applies one page of transaction records. A refresh clears the activity's record list before
 * adding the page, while a load-more appends to it. The adapter then gets the whole list and is
 * notified.
 */
package com.zallalio.ayb.activity;

import android.content.Context;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import com.zallalio.ayb.R;
import com.zallalio.ayb.adapter.RecordAdapter;
import com.zallalio.ayb.bean.TransactionRecord;
import com.zallalio.ayb.util.JsonParser;

import java.util.List;

/**
 * 交易记录一页到了：刷新时替换，加载更多时追加；没有记录时显示提示
 */
public class RecordLoadCallback extends ResponseHandler {

    private final TransactionRecordActivity activity;
    private final boolean isRefresh;

    public RecordLoadCallback(TransactionRecordActivity activity, Context context, boolean isRefresh) {
        super(context);
        this.activity = activity;
        this.isRefresh = isRefresh;
    }

    @Override
    public boolean onSuccess(String res) {
        activity.listView.onRefreshComplete();
        long total = JsonParser.parseTotal(res);
        List<TransactionRecord> list = JsonParser.parseTransactionRecords(res);
        if (isRefresh) {
            activity.records.clear();
        }
        activity.records.addAll(list);
        View hint = activity.findViewById(R.id.nomoney_hint);
        if (hint != null) {
            // The hint shows only when the server total is 0 and no records remain, e.g. total 0
            // with an empty page after a refresh.
            hint.setVisibility(total == 0 && activity.records.isEmpty() ? View.VISIBLE : View.GONE);
        }
        // Unwraps the header/footer wrapper that ListView adds, so the RecordAdapter check can
        // match.
        ListAdapter adapter = activity.listView.getRefreshableView().getAdapter();
        if (adapter instanceof WrapperListAdapter) {
            adapter = ((WrapperListAdapter) adapter).getWrappedAdapter();
        }
        // notifyDataSetChanged makes the list redraw from the updated records.
        if (adapter instanceof RecordAdapter) {
            ((RecordAdapter) adapter).setRecords(activity.records);
            ((RecordAdapter) adapter).notifyDataSetChanged();
        }
        return true;
    }

    @Override
    public void onFailure(String res) {
        // Stops the refresh spinner before the base class shows the error toast.
        activity.listView.onRefreshComplete();
        super.onFailure(res);
    }
}
