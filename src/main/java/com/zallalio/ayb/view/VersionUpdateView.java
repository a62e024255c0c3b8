/*
 * Contract the version-update screen fulfils for its presenter: it shows the update dialog with a
 * listener, shows download progress and releases the dialog.
 */
package com.zallalio.ayb.view;

import com.zallalio.ayb.model.bean.VersionUpdateEntity;
import com.zallalio.ayb.widget.UpdateDialog;

/**
 * View of VersionUpdateActivity, driven by VersionUpdatePresenter.
 */
public interface VersionUpdateView {

    void showUpdateDialog(VersionUpdateEntity updateEntity, UpdateDialog.OnUpdateListener listener);

    void dispatchRouteIntents();

    void setDownloadProgress(int progress);

    void onServiceClick();

    void releaseDialog();
}
