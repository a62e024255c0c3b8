/*
 * Edits a service remark and two sets of attention options. init preselects choices from a bean
 * passed in the intent, then fetches the option lists for the service code and attaches each
 * non-empty list to its view. submit packs the typed text and both selections into a new bean and
 * returns it under the same "remark" extra that init reads, so the result can be passed back in on
 * the next visit.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.ServiceAttentionModel;
import com.zallalio.ayb.model.bean.SvcAttentionBean;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.presenter.adapter.AttentionAdapter;
import com.zallalio.ayb.request.ServiceAttentionRequest;
import com.zallalio.ayb.view.RemarkView;

public class ServiceRemarkPresenter extends BasePresenter {
    private RemarkView mView;
    private ServiceAttentionModel mModle;

    private AttentionAdapter pointAdapter;
    private AttentionAdapter remindAdapter;

    public ServiceRemarkPresenter(PresenterDisplay display, RemarkView view) {
        super(display);
        mView = view;
        mModle = new ServiceAttentionModel();
    }

    @Override
    public void init(Intent intent) {

        // Adapters exist before the request so the preselection below is applied before any
        // options arrive.
        pointAdapter = new AttentionAdapter();
        remindAdapter = new AttentionAdapter();

        SvcAttentionBean bean = (SvcAttentionBean) intent.getSerializableExtra("remark");
        if (bean != null) {
            mView.setRemarkText(bean.remark);
            pointAdapter.setSelected(bean.focus);
            remindAdapter.setSelected(bean.alert);
        }

        String scode = intent.getStringExtra("scode");
        getSvcAttention(scode);
    }

    private void getSvcAttention(String scode) {
        mModle.getServiceAttention(scode, new ModelCallbacks.ResultCallback() {

            @Override
            public void onSucceed(Object results) {
                handleAttentionResponse((ServiceAttentionRequest.Response) results);
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo errorInfo) {

            }

            @Override
            public void onFailed(int code, String msg) {

            }

            public void handleAttentionResponse(ServiceAttentionRequest.Response response) {
                // Option lists are attached only while the host is alive, and a null or empty list
                // leaves its adapter off the view.
                if (display.isAlive()) {
                    if (response.focusConf != null && !response.focusConf.isEmpty()) {
                        pointAdapter.setData(response.focusConf);
                        mView.setKeyPointAdapter(pointAdapter);
                    }
                    if (response.alertConf != null && !response.alertConf.isEmpty()) {
                        remindAdapter.setData(response.alertConf);
                        mView.setRemindAdapter(remindAdapter);
                    }
                }
            }
        });
    }

    public void submit() {
        // The soft keyboard is hidden before the screen closes with its result.
        display.hideSoftInput();
        display.finishWithResult(new Intent().putExtra("remark", getSvcAttentionBean()));
    }

    private SvcAttentionBean getSvcAttentionBean() {
        SvcAttentionBean bean = new SvcAttentionBean();
        bean.remark = mView.dispatchRouteIntents();
        bean.focus = pointAdapter.getSelected();
        bean.alert = remindAdapter.getSelected();
        return bean;
    }
}
