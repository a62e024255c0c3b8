/*
 * Transparent page hosting an update dialog for a VersionUpdatePresenter, which is kept only as a
 * local in initData. The presenter asks for an UpdateDialog through showUpdateDialog. The view
 * methods then forward download start, progress and end to that dialog, and releaseDialog lets it
 * free its resources.
 */
package com.zallalio.ayb.view.activity;

import android.graphics.Color;
import android.os.Bundle;

import com.zallalio.ayb.model.bean.VersionUpdateEntity;
import com.zallalio.ayb.presenter.VersionUpdatePresenter;
import com.zallalio.ayb.view.VersionUpdateView;
import com.zallalio.ayb.widget.UpdateDialog;

public class VersionUpdateActivity extends BaseActivity implements VersionUpdateView {

    private UpdateDialog updateDialog;

    @Override
    public int getLayoutId() {
        return -1;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setPageBackgroundColor(Color.TRANSPARENT);
        VersionUpdatePresenter presenter = new VersionUpdatePresenter(getAybDisplay(), this);
        presenter.init(getIntent());
    }

    @Override
    public void showUpdateDialog(VersionUpdateEntity updateEntity, UpdateDialog.OnUpdateListener listener) {
        updateDialog = new UpdateDialog(this, updateEntity, listener);
        updateDialog.showDialog();
    }

    @Override
    public void dispatchRouteIntents() {
        // These three callbacks use updateDialog without a null check, so they require
        // showUpdateDialog to have run first; only releaseDialog tolerates a missing dialog.
        updateDialog.onDownloadStart();
    }

    @Override
    public void setDownloadProgress(int progress) {
        updateDialog.updateProgress(progress);
    }

    @Override
    public void onServiceClick() {
        updateDialog.onDownloadEnd();
    }

    @Override
    public void releaseDialog() {
        if (updateDialog != null)
            updateDialog.release();
    }
}
