/*
 * Drives the About Us screen. init shows the app version, and the remaining public methods answer
 * taps: they copy a text and open WeChat, open fixed web pages, start a share flow, or check for
 * an update. onShare builds the ShareHelper and the platform list that onPlatformClick later
 * reads, so a share dialog must come from onShare before any platform click.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ClipboardUtils;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.util.ActionUtil;
import com.zallalio.ayb.lib.share.ShareHelper;
import com.zallalio.ayb.lib.share.SharePlatform;
import com.zallalio.ayb.lib.update.ApkDownloader;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.view.AboutUsView;
import com.zallalio.ayb.widget.ShareDialog;

import java.util.LinkedHashMap;
import java.util.List;

public class AboutUsPresenter extends BasePresenter implements ShareDialog.PlatformClickListener{

    private AboutUsView aboutUsView;
    private ShareHelper shareIntent;
    private List<SharePlatform> platforms;

    public AboutUsPresenter(PresenterDisplay display,AboutUsView aboutUsView) {
        super(display);
        this.aboutUsView = aboutUsView;
    }

    @Override
    public void init(Intent intent) {
        // The version name is shown with a "V" prefix, for example "V3.2.0".
        aboutUsView.setVersion("V"+ClipboardUtils.getVersionName(getDisplay().getContext()));
    }

    public void wx(){
        try {
            // A copy failure is only printed, and WeChat is opened whether or not the copy worked.
            ClipboardUtils.copyText("homeservice");
            display.showToast("家政通公众号已复制到粘贴板");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ActionUtil.openWeixin(display.getContext());
    }

    public void wb(){
        display.openBrowser("http://weibo.com/homeservice");
    }

    public void company() {
        display.openBrowser("http://www.homeservice.example");
    }
    
    public void protocol(String urlSuffix){
        display.openWebPage("https://detail.homeservice.example/userService.html", urlSuffix);
    }

    public void privacyProtocol(String urlSuffix){
        display.openWebPage("https://detail.homeservice.example/legalPrivacy.html", urlSuffix);
    }

    public void regulation(){
        display.openUrl("https://detail-demo.homeservice.example/managementSystem.html");
    }

    public void afterSale(){
        display.openUrl("https://detail-demo.homeservice.example/serviceDescription.html");
    }

    public void onShare(){
        // A new helper and platform list are built on each call, replacing those of any earlier
        // share.
        shareIntent = new ShareHelper(getDisplay().getActivity(),"我正在使用家政通App，推荐给你！", ResourceUtils.getString(R.string.text_serve_share_desc), "", "http://h5.homeservice.example", null);
        platforms = shareIntent.getPlatforms();
        // The dialog opens only when at least one share platform exists; a null or empty list
        // shows the no-platform toast.
        if(platforms != null && !platforms.isEmpty()){
            // The map is built from the same list that is kept in platforms, so a position from
            // the dialog picks the matching platform.
            LinkedHashMap<Integer, Integer> resources = shareIntent.getPlatformResources(platforms);
            aboutUsView.showShareDialog(resources, this);
        }else{
            display.showToastRes(R.string.share_no_platform);
        }
    }

    public void updateVersion(){
        // While an APK download runs, the user only sees a toast; otherwise an update check
        // starts.
        if(ApkDownloader.INSTANCE.isDownloading()){
            display.showToastRes(R.string.update_downloading);
        }else {
            display.showToastRes(R.string.update_checking);
            ApkDownloader.INSTANCE.checkUpdate(false);
        }
    }

    @Override
    public void onPlatformClick(int position) {
        // position indexes the platforms list saved in onShare.
        aboutUsView.dispatchRouteIntents();
        shareIntent.share(platforms.get(position));
    }
}
