/*
 * Shows an update dialog for the VersionUpdateEntity passed in the Intent. On confirmation it
 * installs an already downloaded APK, downloads it through the ApkDownloader singleton, or opens
 * the web URL when no download URL is set. The presenter is both the dialog's OnUpdateListener and
 * the downloader's DownloadListener, and it relays download progress to the view.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.zallalio.ayb.lib.update.ApkDownloader;
import com.zallalio.ayb.model.bean.VersionUpdateEntity;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.util.ApkInstallUtil;
import com.zallalio.ayb.util.Md5Util;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.view.VersionUpdateView;
import com.zallalio.ayb.widget.UpdateDialog;

import java.io.File;

public class VersionUpdatePresenter extends BasePresenter implements ApkDownloader.DownloadListener, UpdateDialog.OnUpdateListener {
    private VersionUpdateView view;
    private String downloadUrl;
    private String wapUrl;
    private String md5;

    public VersionUpdatePresenter(PresenterDisplay display, VersionUpdateView view) {
        super(display);
        this.view = view;
    }

    @Override
    public void init(Intent bundle) {
        this.update(bundle);
    }

    @Override
    public void onConfirmClick() {
        // With a null or empty download URL, wapUrl is used instead.
        if (!TextUtils.isEmpty(this.downloadUrl)) {
            this.confirmUpdate();
        } else {
            this.display.openUrl(this.wapUrl);
        }
    }

    @Override
    public void onCancelClick() {
        this.view.releaseDialog();
        this.display.finish();
    }

    private void update(Intent bundle) {
        // Finishes at once without an entity. Only a non-forced update records the entity's
        // version in UserSession, and isForce counts as false when the extra is absent.
        VersionUpdateEntity entity = (VersionUpdateEntity) bundle.getSerializableExtra("entity");
        if (entity == null) {
            this.display.finish();
        } else {
            boolean isForceUpdate = bundle.getBooleanExtra("isForce",false);
            if (!isForceUpdate) {
                UserSession.saveLastVersion(entity.getLastVersionNO());
            }
            this.downloadUrl = entity.getDownloadUrl();
            this.wapUrl = entity.getWapUrl();
            this.md5 = entity.getCheckCode();
            this.view.showUpdateDialog(entity, this);
        }
    }

    private void confirmUpdate() {
        File file = new File(ApkDownloader.INSTANCE.getSavePath());
        // Reuses the file at the downloader's save path only when its MD5 equals the entity's
        // check code; a partial or different file starts a fresh download, which is given the same
        // md5.
        if (file.exists() && Md5Util.getFileMd5(file).equals(this.md5)) {
            this.display.getActivity().startActivity(ApkInstallUtil.getInstallIntent(file));
        } else {
            this.view.dispatchRouteIntents();
            ApkDownloader.INSTANCE.download(this.downloadUrl, md5, this);
        }
    }

    @Override
    public void onStart(long total) {
        this.view.dispatchRouteIntents();
    }

    @Override
    public void onProgress(int progress, long total) {
        this.view.setDownloadProgress(progress);
    }

    @Override
    public void onResult(boolean success) {
        // Called for both outcomes; success is not inspected here.
        this.view.onServiceClick();
    }

    @Override
    public void destroy() {
        this.view.releaseDialog();
    }
}
