/*
 * Robolectric tests that drive the main screen's web bridge as the page would. open() passes the
 * splash's privacy dialog to reach MainActivity. Each test then sends a handler name, its data and
 * a callback id through Screens.page, and checks the intent the app started or the last JavaScript
 * it evaluated. WeChat is faked in two ways: installWechat registers a package signed with the
 * SDK's own signature constant, and wechatAnswers replays its replies through the SDK's sender
 * into the app's entry activities. The main looper has to be idled after a send so the posted work
 * runs before the assertions, and nextStarted hands out started intents one at a time.
 */
package com.zallalio.ayb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zallalio.ayb.wxapi.WXEntryActivity;
import com.zallalio.ayb.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** The web shell's JS handlers, each called by the page as the web app does. */
@RunWith(RobolectricTestRunner.class)
public class ShellHandlersTest {

    /**
     * This one package name is shared by the fake install, the faked sender context in
     * wechatAnswers and the assertions on started intents.
     */
    static final String WECHAT = "com.tencent.mm";

    @After
    public void endUpdateChecks() {
        // Runs after every test, passing or failing, so checks begun by the opened screens do not
        // carry into the next test.
        Screens.endUpdateChecks();
    }

    /** The way the app gets there: the splash, agreed to, opens the main screen. */
    static MainActivity open() {
        // setup() takes the splash through create, start and resume, so its privacy dialog is
        // already among the shown dialogs when the loop below looks.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        android.view.View enter = null;
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Every dialog shown so far is scanned, and the last one holding btn_enter supplies
            // the button.
            if (dialog.findViewById(R.id.btn_enter) != null) enter = dialog.findViewById(R.id.btn_enter);
        }
        assertNotNull("no privacy dialog", enter);
        Screens.press(enter);
        // Idling runs the work the press posted, including starting the next screen, before follow
        // looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        return Screens.follow(splash, MainActivity.class);
    }

    static String lastScript(BridgeWebView web) {
        // String.valueOf turns a missing script into the text "null", so the callers' contains
        // checks and failure messages never meet a null.
        return String.valueOf(shadowOf(web).getLastEvaluatedJavascript());
    }

    /** The WeChat app on the host: its package, signed as the SDK expects, with a launcher activity. */
    public static void installWechat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The SDK's private signature constant is read by reflection, so the fake package carries
        // the very signature the SDK compares against.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo wx = new PackageInfo();
        wx.packageName = WECHAT;
        // get(null) works because the field is static.
        wx.signatures = new Signature[] {new Signature((String) signature.get(null))};
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.packageName = WECHAT;
        wx.applicationInfo.metaData = new Bundle();
        // A BuildInfo meta-data entry naming a pay entry class is put in the fake app's metadata,
        // beside its signature.
        wx.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME",
                "com.tencent.mm.plugin.wallet_index.ui.OrderHandlerUI");
        shadowOf(app.getPackageManager()).installPackage(wx);
        // A launcher activity with a MAIN/LAUNCHER filter, so an intent asking for the package's
        // launch activity resolves to something.
        ComponentName launcher = new ComponentName(WECHAT, "com.tencent.mm.ui.LauncherUI");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, main);
    }

    /** The next activity the app started, skipping none. */
    static Intent nextStarted() {
        // Removes and returns the oldest queued started intent, or null once none is left, so
        // callers can discard earlier starts by calling it.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * WeChat's answer as WeChat hands it over: the answer's bundle, sent from WeChat's package to the
     * app's entry activity, which then runs.
     */
    public static void wechatAnswers(BaseResp resp, Class<? extends Activity> entry) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        // The response writes its fields into the bundle, and the token entry is added beside them
        // as it appears in WeChat's own messages.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // A context that reports WeChat's package name, so the message looks as if WeChat sent it.
        Context wechat = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return WECHAT;
            }
        };
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry.getName();
        args.bundle = bundle;
        // send returns false when it could not deliver the message, and the test stops there.
        assertTrue(MMessageActV2.send(wechat, args));
        Intent handed = nextStarted();
        // The delivered message arrives as a started activity, and it must target the entry class
        // passed in before that class is built with it.
        assertEquals(entry.getName(), handed.getComponent().getClassName());
        // Building the entry activity with the handed intent lets it read the response in its
        // create step. The idle then runs what it posted back to the main thread, such as the page
        // callback.
        Robolectric.buildActivity(entry, handed).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // \A matches only at the start of the input, so next() returns the whole body. An
            // empty body throws instead.
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }

    @Test
    public void tokenSetByThePageGoesWithASharePictureOnlyFromTheAppsHost() throws Exception {
        MainActivity main = open();
        BridgeWebView.JsInterface page = Screens.page(main.findViewById(R.id.webView));

        // The token is set with an empty callback id, and the share that follows asks for a
        // picture URL on the app's own API host.
        page.send("appSetToken", "token-13614000001", "");
        page.send("appWechatShare", "{\"scene\":1,\"type\":2,\"content\":\"url:https://api-m.app.example/img/poster-13614000001.png\"}", "js_1");
        // Polls the test server's image log until it reports that the picture request carried the
        // token. A failed fetch counts as not yet.
        assertTrue(Screens.waitFor(() -> {
            try {
                return get("https://api-m.app.example/_admin/images?name=poster-13614000001.png")
                        .contains("\"authorization\":\"token-13614000001\"");
            } catch (Exception e) {
                return false;
            }
        }, 10));

        // A link's thumbnail on another host is fetched without it.
        page.send("appWechatShare", "{\"scene\":1,\"type\":3,\"content\":\"{\\\"url\\\":\\\"https://m.app.example/invite/13614\\\",\\\"title\\\":\\\"邀请有礼\\\","
                + "\\\"thumbnailImage\\\":\\\"https://img.homeservice.example/img/thumb-13614000001.png\\\"}\"}", "js_2");
        assertTrue(Screens.waitFor(() -> {
            try {
                // Here the logged header is the text "null", meaning the thumbnail request went
                // out without the token.
                return get("https://api-m.app.example/_admin/images?name=thumb-13614000001.png").contains("\"authorization\":\"null\"");
            } catch (Exception e) {
                return false;
            }
        }, 10));
        // The picture then goes to the share, before the next test.
        Screens.waitFor(() -> false, 1);
    }

    @Test
    public void wechatLoginCodeReachesThePageAndACancelToo() throws Exception {
        installWechat();
        MainActivity main = open();
        BridgeWebView web = main.findViewById(R.id.webView);
        BridgeWebView.JsInterface page = Screens.page(web);
        // Discards whatever opening the app started, so the next intent read is the auth request.
        nextStarted();

        // No data is sent, only the callback id js_1 that the answer must carry back.
        page.send("appWechatGetAuthCode", "", "js_1");
        shadowOf(Looper.getMainLooper()).idle();
        Intent request = nextStarted();
        assertNotNull(request);
        assertEquals(WECHAT, request.getComponent().getPackageName());
        // The request reaches WeChat's package with the snsapi_userinfo scope in the SDK's extra.
        assertEquals("snsapi_userinfo", request.getStringExtra("_wxapi_sendauth_req_scope"));

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wxcode-13614000002";
        wechatAnswers(resp, WXEntryActivity.class);
        // A successful login comes back to the page as the callback's value, the auth code itself.
        assertTrue(lastScript(web), lastScript(web).contains("_respond(\"js_1\", \"wxcode-13614000002\")"));

        page.send("appWechatGetAuthCode", "", "js_2");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(nextStarted());
        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        wechatAnswers(cancelled, WXEntryActivity.class);
        // A cancelled login still answers its callback, with "0".
        assertTrue(lastScript(web), lastScript(web).contains("_respond(\"js_2\", \"0\")"));
    }

    @Test
    public void wechatPayGoesOutWithThePageFieldsAndAnUnpaidAnswerReachesThePage() throws Exception {
        installWechat();
        MainActivity main = open();
        BridgeWebView web = main.findViewById(R.id.webView);
        BridgeWebView.JsInterface page = Screens.page(web);
        nextStarted();

        // The page's pay fields go in as JSON, and the two assertions below check that prepayId
        // and partnerId reach the SDK's extras unchanged.
        page.send("appWechatAppPay", "{\"partnerId\":\"1900000109\",\"prepayId\":\"wx13614000003\",\"packageValue\":\"Sign=WXPay\","
                + "\"nonceStr\":\"n13614\",\"timeStamp\":\"1700000000\",\"sign\":\"s13614\"}", "js_1");
        shadowOf(Looper.getMainLooper()).idle();
        Intent request = nextStarted();
        assertNotNull(request);
        assertEquals(WECHAT, request.getComponent().getPackageName());
        assertEquals("wx13614000003", request.getStringExtra("_wxapi_payreq_prepayid"));
        assertEquals("1900000109", request.getStringExtra("_wxapi_payreq_partnerid"));

        PayResp unpaid = new PayResp();
        unpaid.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        unpaid.prepayId = "wx13614000003";
        // A cancelled payment goes through the pay entry activity, not WXEntryActivity, and
        // reaches the page as "0".
        wechatAnswers(unpaid, WXPayEntryActivity.class);
        assertTrue(lastScript(web), lastScript(web).contains("_respond(\"js_1\", \"0\")"));
    }

    @Test
    public void locationGoesToThePageOncePerStartAndStopsOnStop() {
        Application app = RuntimeEnvironment.getApplication();
        // With the permission granted and the network provider enabled, the start request goes
        // straight to listening with no dialog.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        MainActivity main = open();
        BridgeWebView web = main.findViewById(R.id.webView);
        BridgeWebView.JsInterface page = Screens.page(web);

        page.send("appStartGetLocationInfo", "", "js_1");
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(lm).simulateLocation(location(39.9, 116.4));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lastScript(web), lastScript(web).contains("_respond(\"js_1\", \"39.9@116.4\")"));

        // A second start gets its own fix, answered under the new callback id js_2.
        page.send("appStartGetLocationInfo", "", "js_2");
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(lm).simulateLocation(location(31.2, 121.5));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lastScript(web), lastScript(web).contains("_respond(\"js_2\", \"31.2@121.5\")"));

        page.send("appStartGetLocationInfo", "", "js_3");
        // Stop is sent right after start and before any idle, so the fix simulated below must
        // never answer js_3.
        page.send("appStopGetLocationInfo", "", "");
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(lm).simulateLocation(location(22.5, 114.1));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(lastScript(web), lastScript(web).contains("js_3"));
    }

    @Test
    public void locationDeniedShowsTheSettingsHint() {
        // No location permission is granted in this test, so the start request first shows a
        // dialog, and button1 is its positive button.
        MainActivity main = open();
        BridgeWebView web = main.findViewById(R.id.webView);
        Screens.page(web).send("appStartGetLocationInfo", "", "js_1");
        shadowOf(Looper.getMainLooper()).idle();
        Screens.press(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        shadowOf(Looper.getMainLooper()).idle();
        // The permission request that follows uses request code 900.
        assertEquals(900, shadowOf(main).getLastRequestedPermission().requestCode);

        // The denial is simulated by calling the activity's result callback directly with the same
        // code 900.
        main.onRequestPermissionsResult(900, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("请先在\"设置\" - \"位置信息\"中允许使用位置信息。", message.getText().toString());
        // After a denial the page's callback is never answered.
        assertFalse(lastScript(web).contains("js_1"));
    }

    @Test
    public void withoutWechatMiniAppSaysSoAndShareSendsNothing() {
        // WeChat is not installed here, so both handlers below run against its absence.
        MainActivity main = open();
        BridgeWebView web = main.findViewById(R.id.webView);
        BridgeWebView.JsInterface page = Screens.page(web);
        nextStarted();

        page.send("appOpenWXMiniApp", "{\"id\":\"gh_13614\",\"path\":\"pages/index\",\"type\":0}", "js_1");
        shadowOf(Looper.getMainLooper()).idle();
        // The mini-program request is refused with a toast instead of an answer to the page.
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());

        page.send("appWechatShare", "{\"scene\":1,\"type\":1,\"content\":\"阿姨帮 13614000004\"}", "js_2");
        shadowOf(Looper.getMainLooper()).idle();
        // The share starts no activity, and neither callback id appears in the evaluated script.
        assertNull(nextStarted());
        assertFalse(lastScript(web), lastScript(web).contains("js_1") || lastScript(web).contains("js_2"));
    }

    /** WeChat's side that takes mini-program launches: it keeps what it was asked for. */
    public static class WechatProvider extends ContentProvider {
        /**
         * Static, so the test can read it after the app's query. It keeps its value across tests
         * until another launch overwrites it.
         */
        static String[] lastLaunch;

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            if (uri.getPath().endsWith("launchWXMiniprogram")) {
                lastLaunch = selectionArgs;
            }
            // An empty cursor with an _id column, rather than null, is what the caller gets back.
            return new MatrixCursor(new String[] {"_id"});
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void clearCacheEmptiesTheCacheAndAnswers() throws Exception {
        MainActivity main = open();
        BridgeWebView web = main.findViewById(R.id.webView);
        // createNewFile returns true only if the file did not exist yet, so the test starts with a
        // real file in the cache dir.
        File cached = new File(main.getCacheDir(), "page-13614.tmp");
        assertTrue(cached.createNewFile());

        Screens.page(web).send("appClearCache", "", "js_1");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cached.exists());
        // Besides deleting files in the cache dir, the handler also clears the WebView's own
        // cache, and then answers "0".
        assertTrue(shadowOf(web).wasClearCacheCalled());
        assertTrue(lastScript(web), lastScript(web).contains("_respond(\"js_1\", \"0\")"));
    }

    @Test
    public void openUrlStartsTheBrowser() {
        MainActivity main = open();
        // The URL is sent as plain data with no callback id, and it must come out as the data of a
        // VIEW intent.
        Screens.page(main.findViewById(R.id.webView)).send("appOpenUrl", "https://m.app.example/activity/13614", "");
        shadowOf(Looper.getMainLooper()).idle();
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://m.app.example/activity/13614", browser.getDataString());
    }

    @Test
    public void wechatShareSendsTextPictureAndPageAndTheAnswersReachThePage() throws Exception {
        installWechat();
        MainActivity main = open();
        BridgeWebView web = main.findViewById(R.id.webView);
        BridgeWebView.JsInterface page = Screens.page(web);
        nextStarted();

        // scene 1 with type 1 is a text share to a chat (WXSceneSession).
        page.send("appWechatShare", "{\"scene\":1,\"type\":1,\"content\":\"阿姨帮 13614000005\"}", "js_1");
        shadowOf(Looper.getMainLooper()).idle();
        SendMessageToWX.Req text = new SendMessageToWX.Req();
        // The request is rebuilt from the started intent's extras, which shows exactly what the
        // SDK was asked to send.
        text.fromBundle(nextStarted().getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, text.scene);
        assertEquals("阿姨帮 13614000005", ((WXTextObject) text.message.mediaObject).text);
        wechatAnswers(sent(BaseResp.ErrCode.ERR_OK), WXEntryActivity.class);
        // A successful share answers "1", and the cancel below answers "0".
        assertTrue(lastScript(web), lastScript(web).contains("_respond(\"js_1\", \"1\")"));

        page.send("appSetToken", "token-13614000005", "");
        // scene 2 with type 2 is a picture share to Timeline (WXSceneTimeline), and its image is
        // fetched by URL.
        page.send("appWechatShare", "{\"scene\":2,\"type\":2,\"content\":\"url:https://api-m.app.example/img/share-13614.png?w=120&h=120\"}", "js_2");
        // The picture's download has to finish before the share starts, so this polls for a
        // started activity. The last script is the failure message, to help diagnosis.
        assertTrue(lastScript(web), Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10));
        SendMessageToWX.Req picture = new SendMessageToWX.Req();
        picture.fromBundle(nextStarted().getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, picture.scene);
        // The downloaded picture's bytes reach the SDK as non-empty image data.
        assertTrue(((WXImageObject) picture.message.mediaObject).imageData.length > 0);
        wechatAnswers(sent(BaseResp.ErrCode.ERR_USER_CANCEL), WXEntryActivity.class);
        assertTrue(lastScript(web), lastScript(web).contains("_respond(\"js_2\", \"0\")"));

        // type 3 is a web-page share whose JSON content is itself an escaped string. Its thumbnail
        // is "icon" rather than a URL, and unlike the picture an idle is enough before reading the
        // request.
        page.send("appWechatShare", "{\"scene\":1,\"type\":3,\"content\":\"{\\\"url\\\":\\\"https://m.app.example/invite/13614\\\",\\\"title\\\":\\\"邀请有礼\\\","
                + "\\\"description\\\":\\\"领取新人券\\\",\\\"thumbnailImage\\\":\\\"icon\\\"}\"}", "js_3");
        shadowOf(Looper.getMainLooper()).idle();
        SendMessageToWX.Req link = new SendMessageToWX.Req();
        link.fromBundle(nextStarted().getExtras());
        assertEquals("邀请有礼", link.message.title);
        assertEquals("https://m.app.example/invite/13614", ((WXWebpageObject) link.message.mediaObject).webpageUrl);
        wechatAnswers(sent(BaseResp.ErrCode.ERR_OK), WXEntryActivity.class);
        assertTrue(lastScript(web), lastScript(web).contains("_respond(\"js_3\", \"1\")"));
    }

    /**
     * Builds a share response carrying only the given error code.
     */
    private static SendMessageToWX.Resp sent(int errCode) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        return resp;
    }

    @Test
    public void withWechatTheShellOpensItAndItsMiniProgram() throws Exception {
        installWechat();
        // Registers the fake provider under the authority the SDK queries, so the mini-program
        // launch can be observed.
        Robolectric.setupContentProvider(WechatProvider.class, "com.tencent.mm.sdk.comm.provider");
        MainActivity main = open();
        BridgeWebView web = main.findViewById(R.id.webView);
        BridgeWebView.JsInterface page = Screens.page(web);
        nextStarted();

        page.send("appOpenWechat", "", "");
        shadowOf(Looper.getMainLooper()).idle();
        Intent wechat = nextStarted();
        assertEquals(WECHAT, wechat.getComponent().getPackageName());
        // The launch intent carries the LauncherUI.From.Scaner.Shortcut flag set to true.
        assertTrue(wechat.getBooleanExtra("LauncherUI.From.Scaner.Shortcut", false));

        page.send("appOpenWXMiniApp", "{\"id\":\"gh_13614\",\"path\":\"pages/order?id=13614\",\"type\":0}", "js_1");
        shadowOf(Looper.getMainLooper()).idle();
        // Both the mini-program id and the path, query string included, appear among the
        // provider's selection args.
        assertTrue(java.util.Arrays.asList(WechatProvider.lastLaunch).contains("gh_13614"));
        assertTrue(java.util.Arrays.asList(WechatProvider.lastLaunch).contains("pages/order?id=13614"));
        // Drains every intent started for the launch, so wechatAnswers finds its own intent next.
        while (nextStarted() != null) {
            // WeChat brought to the front for the launch
        }
        WXLaunchMiniProgram.Resp back = new WXLaunchMiniProgram.Resp();
        back.errCode = BaseResp.ErrCode.ERR_OK;
        back.extMsg = "paid=13614";
        wechatAnswers(back, WXEntryActivity.class);
        // The mini-program's extMsg comes back to the page as the callback's value.
        assertTrue(lastScript(web), lastScript(web).contains("_respond(\"js_1\", \"paid=13614\")"));
    }

    @Test
    public void olderEventPageOpensWechatOrSaysItIsMissing() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.zallalio.ayb.activity.EventActivity.class)
                .putExtra("url", "https://www.homeservice.example/events/13614");
        // The older EventActivity is opened directly with a url extra, with no splash in between.
        com.zallalio.ayb.activity.EventActivity event = Robolectric.buildActivity(com.zallalio.ayb.activity.EventActivity.class, intent).setup().get();
        android.webkit.WebView web = event.findViewById(R.id.webview);
        // The page's bridge here is the object registered under the name "App", and the test calls
        // its methods directly on the test thread.
        com.zallalio.ayb.web.NativeJs js = (com.zallalio.ayb.web.NativeJs) shadowOf(web).getJavascriptInterface("App");

        // The same call is made twice: first with WeChat absent, which shows the toast, then after
        // installWechat, which starts WeChat.
        js.openWeb("{\"action\":\"wx\"}");
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());

        installWechat();
        js.openWeb("{\"action\":\"wx\"}");
        Intent wechat = nextStarted();
        assertEquals(WECHAT, wechat.getComponent().getPackageName());
    }

    @Test
    public void fileChooserResultReachesThePage() throws Exception {
        // Granting the camera permission up front means no permission prompt comes between the
        // chooser call and the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = open();
        BridgeWebView web = main.findViewById(R.id.webView);
        Screens.page(web);
        nextStarted();
        // A one-cell array lets the lambda below store the chosen URIs.
        Uri[][] chosen = new Uri[1][];
        // Minimal chooser params for a single image. Only createIntent gives the app an intent to
        // start.
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[] {"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() {
                return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
            }
        };
        // true means the app took over the chooser and will call the callback later.
        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> chosen[0] = uris, params));
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        Uri photo = Uri.parse("file:///sdcard/DCIM/13614.jpg");
        // The picked file comes back through the activity's result, and the chooser callback must
        // receive exactly that URI.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
        assertNotNull(chosen[0]);
        assertEquals(photo, chosen[0][0]);
    }

    static Location location(double lat, double lng) {
        // A fix on the network provider, the same one the location test enables, stamped with the
        // current time.
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
