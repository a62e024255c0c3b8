/*
 * Receives the nearby-worker reply for ReserveUnifyActivity. Success passes the ApiResult to
 * onEmployeesLoaded, and failure shows the no-worker hint with the activity's no-network text.
 * Both skip the update when the activity is finishing, so a late reply does not touch a closing
 * screen.
 */
package com.zallalio.ayb.activity;

import android.content.Context;

import com.zallalio.ayb.net.ApiResult;

/**
 * 附近的阿姨；取不到时提示电话预约
 */
public class EmployeesCallback extends ApiJsonResponseHandler {

    private final ReserveUnifyActivity activity;

    public EmployeesCallback(ReserveUnifyActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(ApiResult result) {
        if (!activity.isFinishing()) {
            activity.onEmployeesLoaded(result);
        }
    }

    @Override
    protected void onFailure() {
        if (!activity.isFinishing()) {
            activity.showNoAuntyHint(activity.noNetworkText);
        }
    }
}
