/*
 * Handles one page of reviews for EvaluteListActivity. Parsed entries are appended to the
 * activity's list, and onDataLoaded is told how many arrived. On failure the page counter is
 * decremented when it is above 0, and the footer is shown.
 */
package com.zallalio.ayb.activity;

import android.content.Context;

import com.zallalio.ayb.bean.WorkerEvaluate;
import com.zallalio.ayb.util.JsonParser;

import java.util.List;

/**
 * 评价一页到了：追加到列表；一条评价都没有时总数记为 -1
 */
public class EvaluateListResponseHandler extends ResponseHandler {

    private final EvaluteListActivity activity;

    public EvaluateListResponseHandler(EvaluteListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public boolean onSuccess(String res) {
        if (activity.isFinishing()) {
            return true;
        }
        List<WorkerEvaluate> list = JsonParser.parseWorkerEvaluates(res);
        activity.evaluates.addAll(list);
        long total = JsonParser.parseTotal(res);
        // -1 marks an empty list rather than a count. A first page with zero entries gives -1
        // whatever total the reply carries; once any entry exists, the server total is kept.
        activity.totalCount = activity.evaluates.isEmpty() ? -1 : total;
        activity.onDataLoaded(list.size());
        return true;
    }

    @Override
    public void onFailure(String res) {
        super.onFailure(res);
        if (activity.page > 0) {
            activity.page--;
        }
        activity.showFooter();
    }
}
