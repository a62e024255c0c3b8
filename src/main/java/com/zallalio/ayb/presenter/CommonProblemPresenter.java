/*
 * Loads a common-problems entity for a service code kept in preferences, shows it through a
 * CommonProblemAdapter and sets the screen title from the entity. getData shows a loading
 * indicator and starts the request. The shared listener hides the indicator, then either fills the
 * adapter or shows the error layout. reload hides that layout and repeats the request.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;

import com.zallalio.ayb.PrefsHelper;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.CommonProblemModel;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.bean.CommonProblemEntity;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.presenter.adapter.problem.CommonProblemAdapter;
import com.zallalio.ayb.view.CommonProblemView;

public class CommonProblemPresenter extends BasePresenter {

    private static final String SERVER_SCODE_KEY = "common_problem_scode";
    private static final String DATA_SCODE = "scode";
    private String scode;
    private CommonProblemModel mModel;
    private CommonProblemAdapter adapter;
    private CommonProblemView mView;
    /**
     * One callback instance is reused for every getData call; each branch hides the loading
     * indicator before checking that the display is alive, so the spinner stops even when the view
     * is going away.
     */
    private ModelCallbacks.ResultCallback listener = new ModelCallbacks.ResultCallback() {
        @Override
        public void onSucceed(Object o) {
            showEntity(((CommonProblemEntity) o));
        }

        public void showEntity(CommonProblemEntity entity) {
            display.hideLoading();
            if (display.isAlive()) {
                // A successful response without an entity is treated the same as a network
                // failure.
                if (entity == null) {
                    // 取不到内容显示错误页面
                    showErrorPage();
                } else {
                    setActivityTitle(entity);
                    adapter.setData(entity);
                    // The adapter is reattached after each data set, so a reload replaces what is
                    // shown.
                    mView.setAdapter(adapter);
                }
            }
        }

        @Override
        public void onFailed(NetworkManager.ErrorInfo info) {
            display.hideLoading();
            if (display.isAlive()) {
                showErrorPage();
            }
        }

        @Override
        public void onFailed(int code, String errorStr) {
            display.hideLoading();
            if (display.isAlive()) {
                showErrorPage();
            }
        }
    };

    public CommonProblemPresenter(PresenterDisplay display, CommonProblemView mView) {
        super(display);
        this.mView = mView;
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);
        // Null when no code was stored, and that null is passed unchanged to the model.
        scode = PrefsHelper.getInstance().getString(SERVER_SCODE_KEY, null);
        mModel = new CommonProblemModel();
        adapter = new CommonProblemAdapter();
        getData();
    }

    public void getData() {
        display.showLoading();
        mModel.getCommonProblems(scode, listener);
    }

    private void setActivityTitle(CommonProblemEntity entity) {
        // Keeps the current title when the entity carries no name.
        if (entity.getScodeName() != null) {
            mView.showTitle(entity.getScodeName());
        }
    }

    private void showErrorPage() {
        mView.showErrorLayout();
    }

    @Override
    public void reload() {
        // The error layout is hidden before the new request, so a second failure can show it
        // again.
        super.reload();
        mView.hideErrorLayouts();
        getData();
    }
}
