/*
 * Robolectric tests that open the app the way a user does, through the splash and its agreement
 * dialog, then drive the main screen's web page bridge. Page calls go in through the JsInterface
 * that Screens.page returns. The app's answers are read back from the last JavaScript the web view
 * evaluated, or from started intents, dialogs and dialog fragments. Most steps idle the main
 * looper so queued work runs before asserting, while answers that arrive later are polled with
 * Screens.waitFor. After every test the update checks are ended and a DELETE goes to
 * Screens.admin.
 */
package com.zallalio.ayb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void resetServer() throws Exception {
        Screens.endUpdateChecks();
        Screens.admin("DELETE", null);
    }

    /** The way the app gets there: the splash, agreed to, opens the main screen. */
    private MainActivity open() {
        // setup takes the splash through create, start and resume, so its dialog is already up for
        // btn_enter to be pressed.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Screens.press(ShadowDialog.getLatestDialog().findViewById(R.id.btn_enter));
        // Runs what the press queued on the main thread before looking for the MainActivity the
        // splash started.
        shadowOf(Looper.getMainLooper()).idle();
        return Screens.follow(splash, MainActivity.class);
    }

    private String lastScript(BridgeWebView web) {
        return shadowOf(web).getLastEvaluatedJavascript();
    }

    @Test
    public void loadsHomePageWithVersion() {
        MainActivity main = open();
        BridgeWebView web = main.findViewById(R.id.webView);
        // The home page carries the app version as v; the same 8.2.4 comes back for app_version
        // below and as the current version in the upgrade dialog.
        assertEquals("https://m.app.example/?v=8.2.4", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void pageCallsReachHandlersAndGetAnswers() {
        MainActivity main = open();
        BridgeWebView web = main.findViewById(R.id.webView);
        BridgeWebView.JsInterface page = Screens.page(web);

        // send takes a handler name, its data and a callback id, and the answer names that id:
        // js_1 is answered with 8.2.4.
        page.send("appGetAppInfo", "app_version", "js_1");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lastScript(web), lastScript(web).contains("_respond(\"js_1\", \"8.2.4\")"));

        page.send("appGetAppInfo", "agent_string", "js_2");
        shadowOf(Looper.getMainLooper()).idle();
        // The agent string is JSON inside a JavaScript string, so its quotes arrive
        // backslash-escaped, and the Java literal doubles each backslash.
        assertTrue(lastScript(web), lastScript(web).contains("\\\"APP_CHANNEL\\\":\\\"aybappa\\\""));

        // appMakeCall gets no callback id and is checked through the dial intent it starts, with
        // the number as a tel URI.
        page.send("appMakeCall", "10086", "");
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());

        page.send("appNavigate", "https://m.app.example/order/list", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://m.app.example/order/list", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void popViewShowsThePageOverTheMainOneAndReportsBack() {
        MainActivity main = open();
        BridgeWebView web = main.findViewById(R.id.webView);
        BridgeWebView.JsInterface page = Screens.page(web);

        page.send("appPopViewNavigate", "{\"title\":\"服务协议\",\"url\":\"https://m.app.example/misc/protocol/userProtocol\"}", "js_1");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog pop = ShadowDialog.getLatestDialog();
        assertTrue(pop.isShowing());
        assertEquals("服务协议", ((TextView) pop.findViewById(R.id.tv_title)).getText());
        BridgeWebView popWeb = pop.findViewById(R.id.webView);
        assertEquals("https://m.app.example/misc/protocol/userProtocol", shadowOf(popWeb).getLastLoadedUrl());
        // While the pop view is up, the popup's web view is the one held in
        // main.assistBridgeWebView; closing it clears that field and answers the pending js_1 with
        // 0.
        assertEquals(popWeb, main.assistBridgeWebView.GetWebView());

        Screens.press(pop.findViewById(R.id.btn_back));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pop.isShowing());
        assertNull(main.assistBridgeWebView);
        assertTrue(lastScript(web), lastScript(web).contains("_respond(\"js_1\", \"0\")"));
    }

    @Test
    public void alipayAnswersUnpaid() throws Exception {
        MainActivity main = open();
        BridgeWebView web = main.findViewById(R.id.webView);
        Screens.page(web).send("appAliAppPay", "app_id=1&biz_content=order", "js_1");
        // No idle here: the answer is polled because it comes back only later, and the page
        // expects 6001 for callback js_1.
        assertTrue(Screens.waitFor(() -> lastScript(web).contains("_respond(\"js_1\", \"6001\")"), 5));
    }

    @Test
    public void backAsksThePageWhetherToLeave() {
        MainActivity main = open();
        BridgeWebView web = main.findViewById(R.id.webView);
        BridgeWebView.JsInterface page = Screens.page(web);

        // onKeyDown returns false and sends the page a jsBackward call under callback id native_1;
        // the page's answer decides what follows.
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(lastScript(web).contains("_receive(\"jsBackward\", \"data from app\", \"native_1\")"));
        // An answer of 0 keeps the screen open.
        page.respond("native_1", "0");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());

        // Callback ids from the app count up, so the second back is answered as native_2, and an
        // answer of 1 finishes the screen.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.respond("native_2", "1");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void pushMessageReachesThePage() {
        MainActivity main = open();
        BridgeWebView web = main.findViewById(R.id.webView);
        Screens.page(web);

        Context app = RuntimeEnvironment.getApplication();
        // The broadcast is held to the app's package and carries it as category; the page then
        // gets the message text with &pm_when=1 added.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .setPackage(app.getPackageName()).addCategory(app.getPackageName())
                .putExtra("cn.jpush.android.MESSAGE", "type=order&id=42"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lastScript(web), lastScript(web).contains("_receive(\"jsPush\", \"type=order&id=42&pm_when=1\""));
    }

    @Test
    public void upgradeCheckShowsLatestOrTheNewRelease() throws Exception {
        MainActivity main = open();
        BridgeWebView.JsInterface page = Screens.page(main.findViewById(R.id.webView));

        page.send("appCheckUpdate", "", "js_1");
        // The first check must show a dialog without tv_content, which the assertions below read
        // as the notice that the app is already current.
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) == null, 10));
        Dialog latest = ShadowDialog.getLatestDialog();
        assertEquals("您的App已是最新版本，无需升级！", ((TextView) latest.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText());
        latest.dismiss();

        // Publishes a release the test expects to count as newer: 8.10.0 against 8.2.4 is higher
        // at its second number, 10 against 2, even though as text it sorts lower.
        assertEquals(200, Screens.admin("POST", "app_version_no=8.10.0&android_code=1830&title=NewRelease&notice_type=2"));
        page.send("appCheckUpdate", "", "js_2");
        assertTrue(Screens.waitFor(() -> upgradeDialog(main) != null, 10));
        Dialog upgrade = upgradeDialog(main).getDialog();
        assertEquals("NewRelease", ((TextView) upgrade.findViewById(R.id.tvTitle)).getText());
        assertEquals("最新版本: 8.10.0", ((TextView) upgrade.findViewById(R.id.tvNewVersion)).getText());
        assertEquals("当前版本: 8.2.4", ((TextView) upgrade.findViewById(R.id.tvCurVersion)).getText());

        // the system brings the screen back from its saved state: the same release shows
        Bundle state = new Bundle();
        // A fresh MainActivity built from this bundle and the same intent must restore the upgrade
        // fragment, title included.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(main, state);
        MainActivity back = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup(state).get();
        assertEquals("NewRelease", ((TextView) upgradeDialog(back).getDialog().findViewById(R.id.tvTitle)).getText());

        // back while the package downloads leaves the dialog up until the download ends
        Dialog again = upgradeDialog(back).getDialog();
        Screens.press(again.findViewById(R.id.btnUpgrade));
        again.onBackPressed();
        // Waiting for btnUpgrade to be enabled again is how the end of the download is detected;
        // only then is the dialog checked.
        assertTrue(Screens.waitFor(() -> again.findViewById(R.id.btnUpgrade).isEnabled(), 10));
        assertTrue(again.isShowing());
    }

    /**
     * Gives the first AppUpgradeDlgFragment in the activity's fragment manager, or null, so the
     * polls above can wait for it to be added.
     */
    private static AppUpgradeDlgFragment upgradeDialog(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AppUpgradeDlgFragment) return (AppUpgradeDlgFragment) f;
        }
        return null;
    }

    @Test
    public void losingTheNetworkShowsTheNoNetworkDialog() {
        MainActivity main = open();
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Both mobile and wifi are marked disconnected before the connectivity broadcast, so no
        // network is left for the app to find.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        NoNetworkDlgFragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NoNetworkDlgFragment) shown = (NoNetworkDlgFragment) f;
        }
        assertNotNull(shown);
        assertTrue(shown.getDialog().isShowing());
        assertNotNull(shown.getDialog().findViewById(R.id.btn_setting));

        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // After wifi comes back, a null dialog on the fragment is taken to mean the no-network
        // dialog was dismissed.
        assertNull(shown.getDialog());
        assertNotNull(mobile);
        assertNotNull(wifi);
    }
}
