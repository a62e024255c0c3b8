/*
 * Runs an in-app web page. init reads the title and URL from the intent, registers itself as the
 * page's scroll, client and bridge callback, and loads the URL. The page calls back through the
 * bridge methods to toggle sharing, set titles and share data, route, open native service screens,
 * add goods to the cart, start chat or sync a login. currentTitle and shareTitle come from the
 * intent, then the loaded page, then the page script, and feed the share popup opened from the
 * title button. Order and balance events close the page, and destroy detaches every callback and
 * clears pending handler work.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.util.JsonUtil;
import com.zallalio.ayb.annotation.ParamCheck;
import com.zallalio.ayb.lib.ActivityStack;
import com.zallalio.ayb.lib.router.Router;
import com.zallalio.ayb.lib.share.ShareHelper;
import com.zallalio.ayb.lib.share.SharePlatform;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.model.bean.ShareInfoEntity;
import com.zallalio.ayb.model.bean.dto.AuthDto;
import com.zallalio.ayb.model.bean.dto.ShareAddNewDto;
import com.zallalio.ayb.model.bean.event.BalancePageEvent;
import com.zallalio.ayb.model.bean.event.OrderListEvent;
import com.zallalio.ayb.model.bean.event.OrderSubmitEvent;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.view.WebPageView;
import com.zallalio.ayb.view.activity.baojie.BaojieActivity;
import com.zallalio.ayb.view.activity.xihu.XihuActivity;
import com.zallalio.ayb.view.activity.zengzhi.ZengzhiActivity;
import com.zallalio.ayb.widget.ShareDialog;
import com.zallalio.ayb.widget.WebContainer;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebPresenter extends BasePresenter implements ShareDialog.PlatformClickListener, WebContainer.BridgeCallback,
        WebContainer.ClientCallback, WebContainer.ScrollCallback, UMShareListener {
    private static final String SCODE = "scode";
    private WebPageView view;
    private Handler handler;
    private ShareInfoEntity shareInfo;
    private ShareHelper shareIntent;
    /**
     * shareUrl is the URL from the intent and also the link shared from the title button.
     * shareTitle can change through the bridge, while currentTitle is filled only while it is
     * still empty.
     */
    private String shareUrl, currentTitle, shareTitle;
    /**
     * Reset to true in init. The page may switch it through share for its own URL, and it gates
     * the delayed call made after each page load.
     */
    private boolean isShareSupported;
    private List<SharePlatform> platforms;

    public WebPresenter(PresenterDisplay display, WebPageView view) {
        super(display);
        this.view = view;
    }

    @ParamCheck
    private static boolean checkParamsValid(Intent intent) {
        return !TextUtils.isEmpty(intent.getStringExtra("url"));
    }

    @Override
    public void init(Intent intent) {
        registerEventBus();
        view.initWebContainer();
        view.resetAppInfo();
        isShareSupported = true;
        String title = intent.getStringExtra("title");
        shareUrl = intent.getStringExtra("url");
        if (!TextUtils.isEmpty(title)) {
            view.setTitleText(title);
            currentTitle = shareTitle = title;
        }
        // Callbacks and the handler are set before loadUrl, since onPageFinished posts to handler.
        view.setScrollCallback((WebContainer.ScrollCallback) this);
        view.setClientCallback((WebContainer.ClientCallback) this);
        view.setBridgeCallback((WebContainer.BridgeCallback) this);
        handler = new Handler();
        view.loadUrl(shareUrl);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {

    }

    public void onTitleRightClick() {
        // Share data stored by callShareInfo takes priority over the default, which uses
        // shareTitle as both title and content with no image. A new ShareHelper is built on every
        // click, and its platforms are kept in the field because onPlatformClick indexes that
        // list.
        String title = shareTitle, content = title, image = "";
        if (shareInfo != null) {
            title = shareInfo.getShareTitle();
            content = shareInfo.getShareContent();
            image = shareInfo.getShareIcon();
        }
        shareIntent = new ShareHelper(getDisplay().getActivity(), title, content, image, shareUrl, this);
        platforms = shareIntent.getPlatforms();
        if (platforms == null || platforms.isEmpty()) {
            display.showToastRes(R.string.share_no_platform);
        } else {
            LinkedHashMap<Integer, Integer> platforms = shareIntent.buildPlatformMap(WebPresenter.this.platforms);
            view.showSharePopup(platforms, WebPresenter.this);
        }
    }

    public void statPageStart() {
    }

    @Override
    public void onPageStarted(WebView view, String url) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The page title fills currentTitle and shareTitle only where they are still empty, so an
        // intent title or one set by the page script is kept. After 200 ms, and only if sharing is
        // still on and the screen is alive, the view's onShopCartClick runs.
        String title = view.getTitle();
        if (!TextUtils.isEmpty(title)) {
            if (TextUtils.isEmpty(currentTitle)) {
                this.view.setTitleText(currentTitle = title);
            }
            if (TextUtils.isEmpty(shareTitle)) {
                shareTitle = title;
            }
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShareSupported && WebPresenter.this.display.isAlive()) {
                    WebPresenter.this.view.onShopCartClick();
                }
            }
        }, 200);

    }

    /*START java与js交互方法*/
    @Override
    public void share(String url, boolean isShow) {
        // Only a call for the page whose URL equals shareUrl can switch sharing; calls for other
        // URLs are ignored.
        if (url.equals(shareUrl)) {
            isShareSupported = isShow;
        }
    }

    @Override
    public void startNewWeb(String url) {
        display.openWebPage(url, null);
    }

    @Override
    public void route(String routeJson) {
        Router.INSTANCE.route(routeJson);
    }

    /**
     * 系统自带的保洁服务native界面
     *
     * @param info 通过json字符串进行传递参数，该字符串中包含了scode，还可能包含其他的信息
     */
    @Override
    public void appointBaojie(String info) {
        // If the screen is already on the back stack, the app returns to it instead of opening a
        // second one. Otherwise scode and urlDetail must both be present, and a bad or missing
        // field only prints the error.
        if (ActivityStack.INSTANCE.contains(BaojieActivity.class)) {
            ActivityStack.INSTANCE.popTo(BaojieActivity.class);
        } else {
            try {
                JSONObject json = new JSONObject(info);
                display.showBaojieActivity(currentTitle, json.getString(SCODE), json.getString("urlDetail"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 增值服务界面
     *
     * @param info 通过json字符串进行传递参数，该字符串中包含了scode，还可能包含其他的信息
     */
    @Override
    public void appointZengzhi(String info) {
        // Same pattern as appointBaojie, but only scode is needed.
        if (ActivityStack.INSTANCE.contains(ZengzhiActivity.class)) {
            ActivityStack.INSTANCE.popTo(ZengzhiActivity.class);
        } else {
            try {
                JSONObject json = new JSONObject(info);
                display.showZengzhiActivity(currentTitle, json.getString(SCODE));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void appointXihu(String info) {
        if (ActivityStack.INSTANCE.contains(XihuActivity.class)) {
            ActivityStack.INSTANCE.popTo(XihuActivity.class);
        } else {
            try {
                JSONObject json = new JSONObject(info);
                display.showXihuActivity(currentTitle, json.getString(SCODE));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void mallSubmit(String info) {
        try {
            // Only the first entry of selectedGoodsArr is added. Its count is read as an int and
            // passed as text, so 3 becomes "3".
            JSONObject json = new JSONObject(info);
            JSONArray array = json.getJSONArray("selectedGoodsArr");
            JSONObject product = array.getJSONObject(0);
            display.addToCart(json.getString(SCODE), product.getString("ID"), String.valueOf(product.getInt("count")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void JumpEasemobChatPage(String info) {
        // Chat needs a login; guests are sent to the login screen instead.
        if (UserSession.isLogin()) {
            display.openChat();
        } else {
            display.goLogin();
        }
    }

    @Override
    public void changeAPPTitle(String json) {
        // Updates the shown title and the share title but not currentTitle. Malformed JSON or a
        // missing title leaves both unchanged.
        try {
            JSONObject obj = new JSONObject(json);
            String title = obj.getString("title");
            //修改界面显示标题
            view.setTitleText(title);
            //修改分享标题
            shareTitle = title;
        } catch (Exception e) {

        }
    }

    @Override
    public void regShareonAPP(String info) {
        // Needs a non-empty shareUrl. shareType 0, 1 and 2 pick Sina Weibo, WeChat and WeChat
        // Moments; any other value builds the helper but shares nothing. No image is sent.
        try {
            ShareAddNewDto shareArrString = JsonUtil.fromJson(info, ShareAddNewDto.class);
            if (shareArrString != null && !StringUtils.isEmpty(shareArrString.getShareUrl())) {
                String title1 = shareArrString.getShareContent();
                int type = shareArrString.getShareType();
                String title = shareArrString.getShareTitle();
                ShareHelper shareHelper = new ShareHelper(getDisplay().getActivity(), title, title1, "", shareArrString.getShareUrl(), this);
                if (type == 0) {
                    shareHelper.share(SharePlatform.SINA_WEIBO);
                } else if (1 == type) {
                    shareHelper.share(SharePlatform.WECHAT);
                } else if (2 == type) {
                    shareHelper.share(SharePlatform.WECHAT_MOMENT);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存网页提供的分享信息
     */
    @Override
    public void callShareInfo(String json) {
        // The stored share data is used the next time the title button is tapped. A thrown parse
        // error keeps the previous value.
        try {
            shareInfo = JsonUtil.fromJson(json, ShareInfoEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void syncLogin(String authJson) {
        // The same text is read twice: once as an AuthDto for the login and once as raw JSON for
        // userPhone. If userPhone is missing, no login happens.
        AuthDto authDto = JsonUtil.fromJson(authJson, AuthDto.class);
        if (authDto != null) {
            try {
                JSONObject obj = new JSONObject(authJson);
                UserSession.getInstance().login(authDto, obj.getString("userPhone"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /*END java与js交互方法*/

    @Override
    public void onPlatformClick(int position) {
        // Relies on shareIntent and platforms from the last onTitleRightClick; position indexes
        // that platform list.
        view.dismissSharePopup();
        shareIntent.share(platforms.get(position));
    }

    /**
     * Share outcome listener: success and error show toasts, while start and cancel show nothing.
     */
    @Override
    public void onStart(SHARE_MEDIA media) {
    }

    @Override
    public void onResult(SHARE_MEDIA media) {
        display.showToastRes(R.string.share_result_suc);
    }

    @Override
    public void onError(SHARE_MEDIA media, Throwable t) {
        display.showToastRes(R.string.share_result_fail);
    }

    @Override
    public void onCancel(SHARE_MEDIA media) {
    }

    /**
     * An order submit, an order list or a balance event closes this page.
     */
    public void onEventMainThread(OrderSubmitEvent event) {
        display.finish();
    }

    public void onEventMainThread(OrderListEvent event) {
        display.finish();
    }

    public void onEventMainThread(BalancePageEvent event) {
        display.finish();
    }

    @Override
    public void destroy() {
        // All view callbacks are cleared and pending handler messages are removed, so the delayed
        // post from onPageFinished cannot run after teardown. handler is null if init never ran.
        unregisterEventBus();
        view.setScrollCallback((WebContainer.ScrollCallback) null);
        view.setTitleCallback((WebContainer.ProgressListener) null);
        view.setClientCallback((WebContainer.ClientCallback) null);
        view.setBridgeCallback((WebContainer.BridgeCallback) null);
        view.dismissSharePopup();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

}
