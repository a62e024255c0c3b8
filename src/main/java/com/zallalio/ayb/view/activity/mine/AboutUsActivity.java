/*
 * Shows the about-us screen and acts as the view for AboutUsPresenter, which initData creates from
 * the launching intent. Most taps are forwarded straight to the presenter, and the protocol and
 * privacy items pass their own label text along. The presenter sets the version text and asks for
 * the share dialog, which the activity creates on first use and keeps for later requests.
 */
package com.zallalio.ayb.view.activity.mine;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.AboutUsPresenter;
import com.zallalio.ayb.util.ClipboardUtils;
import com.zallalio.ayb.view.AboutUsView;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.widget.ShareDialog;

import java.util.LinkedHashMap;

public class AboutUsActivity extends BaseActivity implements AboutUsView {
    @Bind(R.id.version)
    TextView vVersion;

    private AboutUsPresenter presenter;
    private ShareDialog shareDialog;
    /**
     * Counts taps on the icon for showChannel; it is never reset, so the message shows once per
     * activity instance.
     */
    private int clickCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_about_us);
        presenter = new AboutUsPresenter(getNavigator(), this);
        presenter.init(getIntent());
    }

    @OnClick(R.id.cvWX)
    public void wx() {
        presenter.wx();
    }

    @OnClick(R.id.cvCompany)
    public void company() {
        presenter.company();
    }

    @OnClick(R.id.cvShare)
    public void onShare() {
        presenter.onShare();
    }

    @Override
    public void showShareDialog(LinkedHashMap<Integer, Integer> sharePlatform, ShareDialog.PlatformClickListener platformClickListener) {
        // The dialog is created once; a listener passed on later calls is not used, and the dialog
        // keeps the first one.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this.contentView, platformClickListener);
        }

        // Skips showing when the dialog is already up, so repeated requests don't reopen it.
        if (!onServiceClick()) {
            shareDialog.show(sharePlatform);
        }
    }

    @Override
    public void dispatchRouteIntents() {
        if (onServiceClick()) {
            shareDialog.dismiss();
        }
    }

    private boolean onServiceClick() {
        return shareDialog != null && shareDialog.isShowing();
    }

    // Hidden: the 21st tap on the icon shows the channel info
    @OnClick(R.id.ivIcon)
    public void showChannel() {
        // Post-increment compares the old count: the 21st tap sees 20 and shows the message, and
        // later taps see larger values and do nothing.
        if (clickCount++ == 20) {
            getNavigator().showMessage(ClipboardUtils.getChannelInfo());
        }
    }

    @OnClick(R.id.businessLicense)
    public void onBusinessLicense() {
        getNavigator().showBusinessLicense();
    }

    @OnClick(R.id.cvProtocol)
    public void protocol(TextView view) {
        presenter.protocol(view.getText().toString());
    }

    @OnClick(R.id.cvPrivacy)
    public void privacy(TextView view) {
        presenter.privacyProtocol(view.getText().toString());
    }

    @OnClick(R.id.cvRegulation)
    public void regulation() {
        presenter.regulation();
    }

    @OnClick(R.id.cvAfterSale)
    public void afterSale() {
        presenter.afterSale();
    }

    @OnClick(R.id.update_version)
    public void update() {
        presenter.updateVersion();
    }

    @Override
    public void setVersion(String version) {
        vVersion.setText(version);
    }
}
