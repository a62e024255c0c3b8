/*
 * Runs the new version's account flows against the server, each test starting from the app's main
 * screen. Screens are driven by view ids, and the results are checked both on screen and through
 * the admin and API endpoints. Screens are not launched by hand: nextIntent takes the intent the
 * app started, next builds it, and back pauses and resumes the tabs so they reload. SMS codes are
 * read back from the admin endpoint. WeChat is played by installing a package with the SDK's
 * expected signature and sending its answer intent to the app's entry activity. openMine must run
 * first in each test, since it sets the tabs controller that back uses.
 */
package com.zallalio.ayb.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zallalio.ayb.Config;
import com.zallalio.ayb.R;
import com.zallalio.ayb.Screens;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.view.activity.house.HouseListActivity;
import com.zallalio.ayb.view.activity.mine.AccountActivity;
import com.zallalio.ayb.view.activity.mine.BalanceActivity;
import com.zallalio.ayb.view.activity.mine.CouponActivity;
import com.zallalio.ayb.view.activity.mine.EditNameAcitvity;
import com.zallalio.ayb.view.activity.mine.ModifyPhoneActivity;
import com.zallalio.ayb.view.activity.mine.MoreSetActivity;
import com.zallalio.ayb.view.activity.mine.SetNewPhoneActivity;
import com.zallalio.ayb.view.activity.mine.UnregisterActivity;
import com.zallalio.ayb.view.activity.mine.UserCenterActivity;
import com.zallalio.ayb.view.activity.mine.UserRemarkActivity;
import com.zallalio.ayb.view.activity.order.OrderCenterActivity;
import com.zallalio.ayb.view.activity.welcome.GuideNewActivity;
import com.zallalio.ayb.wxapi.WXEntryActivity;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Random;
import javax.imageio.ImageIO;

/** The account jobs, each from the app's start: login, session, profile, phone, WeChat, Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Unseeded and shared by all tests, it draws the phones and WeChat codes, so these differ
     * between runs.
     */
    private static final Random RANDOM = new Random();
    /**
     * Names both the WeChat package installed on the host and the package of intents that count as
     * sent to WeChat.
     */
    private static final String WECHAT = "com.tencent.mm";
    /**
     * Base URL of the customer API. Tests call it directly to act as another device, or as the
     * logged-in user with its token.
     */
    private static final String API = "https://api-gateway-cust.service.example/";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by openMine and used by back. A test that calls back before openMine has no controller
     * to use.
     */
    private ActivityController<SubjectActivity> subjectController;

    /** The screens of an earlier test are gone: they hear no more events, their countdown is over. */
    @org.junit.Before
    public void freshApp() {
        // Clears the bus an earlier test left, so screens registered there no longer receive
        // events.
        org.robolectric.util.ReflectionHelpers.setStaticField(de.greenrobot.event.EventBus.class, "defaultInstance", null);
        // The countdown is a singleton that outlives a single test, so it is cancelled here.
        com.zallalio.ayb.moudle.CountdownTimer.getInstance().cancel();
    }

    /** A phone of these tests, new for each run (the server keeps its accounts between runs). */
    private static String newPhone() {
        // "13609" followed by six zero-padded random digits, 11 digits in all. For example,
        // nextInt giving 12345 yields 13609012345.
        return String.format("13609%06d", RANDOM.nextInt(1000000));
    }

    /** The start: permissions, guide, tabs, Beijing chosen, then the Mine tab. */
    private SubjectActivity openMine() throws Exception {
        // Granted before the main screen starts, so startup does not stop at permission requests.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Pressing the guide's next button leads on to the tabs screen.
        Screens.press(next(GuideNewActivity.class).findViewById(R.id.tv_next_new));
        Intent intent = nextIntent(SubjectActivity.class);
        // Built through a controller rather than next, because the controller is kept for back.
        subjectController = Robolectric.buildActivity(SubjectActivity.class, intent).setup();
        SubjectActivity subject = subjectController.get();
        // The tabs screen opens the city list on this first start, and a city must be chosen
        // before the Mine tab is used.
        CityListActivity cities = next(CityListActivity.class);
        StickyListHeadersListView list = cities.findViewById(R.id.lvCity);
        assertTrue(Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 20));
        // The position equal to the header count is the first row after the list's headers. The
        // click goes to the wrapped ListView inside the sticky-header view.
        list.getWrappedList().performItemClick(null, list.getHeaderViewsCount(), 0);
        // The city list finishes once a city is chosen, and the tab tap waits for that.
        assertTrue(Screens.waitFor(cities::isFinishing, 5));
        tap(subject, R.id.tb_mine);
        // A logged-out Mine tab shows the phone-login button, which later steps press.
        assertTrue(Screens.waitFor(() -> shows(subject, R.id.phoneLogin), 5));
        // By this point the main screen has finished, having handed over to the guide.
        assertTrue(main.isFinishing());
        return subject;
    }

    /** Waits for the app to start the screen, any when null (others it starts meanwhile are left aside). */
    private Intent nextIntent(Class<? extends Activity> type) throws InterruptedException {
        // One-element array so that the lambda can hand the matching intent out.
        Intent[] found = new Intent[1];
        assertTrue("expected " + type, Screens.waitFor(() -> {
            Intent started;
            // Drains the queue on every poll. Intents for other screens are removed and dropped,
            // so a later call cannot find them any more.
            while ((started = shadowOf(app).getNextStartedActivity()) != null) {
                // Intents with no component, such as the implicit camera or crop requests, match
                // only when type is null. Example: type UserCenterActivity compares its name with
                // the intent's component class name.
                if (type == null || type.getName().equals(started.getComponent() == null ? null : started.getComponent().getClassName())) {
                    found[0] = started;
                    return true;
                }
            }
            return false;
        }, 20));
        return found[0];
    }

    private <T extends Activity> T next(Class<T> type) throws InterruptedException {
        // Builds the screen from the exact intent the app sent, so that intent's extras reach
        // onCreate.
        return Robolectric.buildActivity(type, nextIntent(type)).setup().get();
    }

    /** The tabs come back to the front. */
    private void back() {
        // Pausing and resuming runs the tabs' resume code, which is how the Mine tab reloads after
        // another screen has closed.
        subjectController.pause().resume();
    }

    private static boolean shows(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    /** A click, as a user makes it: what the last one started has run (ButterKnife takes one click at a time). */
    private static void tap(Activity activity, int id) {
        // Runs queued main-looper work first, so the task that re-enables clicks after the
        // previous click has run before this press.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Screens.press(activity.findViewById(id));
        // Runs the work this press queued before the caller checks any result.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static boolean toast(String text) {
        // String.valueOf turns a missing toast into "null", so with no toast shown the check is
        // false.
        return text.equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    /** An admin or API request to the server stand-in; the answer's JSON. */
    static JsonObject server(String method, String url, String form) throws Exception {
        // Passing no token sends the request without any Authorization header.
        return server(method, url, form, null);
    }

    /** The same, as the account of the access token. */
    static JsonObject server(String method, String url, String form, String token) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod(method);
        if (token != null) {
            // The token is sent as the whole header value, with no scheme in front of it.
            conn.setRequestProperty("Authorization", token);
        }
        // Without a form the request has no body, as for the GET calls.
        if (form != null) {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = conn.getResponseCode();
        // Replies with codes of 400 and up are read from the error stream, because getInputStream
        // throws for them.
        try (InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream()) {
            // The \A delimiter makes the scanner's single token the whole body.
            JsonObject answer = JsonParser.parseString(new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
            // The HTTP code is stored as status and replaces any status field the body had, so
            // callers check codes through the returned JSON.
            answer.addProperty("status", code);
            return answer;
        }
    }

    /** The SMS code the server last sent to the phone, once it has sent one. */
    static String sms(String phone) throws Exception {
        String[] code = new String[1];
        assertTrue("no code sent to " + phone, Screens.waitFor(() -> {
            try {
                // Polled because the code is sent asynchronously. A non-200 answer means no code
                // yet, so code stays null and the wait goes on.
                JsonObject answer = server("GET", "https://api-m.app.example/_admin/sms?phone=" + phone, null);
                code[0] = answer.get("status").getAsInt() == 200 ? answer.getAsJsonObject("data").get("code").getAsString() : null;
            } catch (Exception e) {
                // The lambda cannot throw checked exceptions, so any failure here surfaces as an
                // assertion error.
                throw new AssertionError(e);
            }
            return code[0] != null;
        }, 20));
        return code[0];
    }

    /** The account the server holds for the phone, or null. */
    static JsonObject account(String phone) throws Exception {
        JsonObject answer = server("GET", "https://api-m.app.example/_admin/account?phone=" + phone, null);
        // A non-200 answer gives null. Tests use that to check that an account was removed or
        // moved.
        return answer.get("status").getAsInt() == 200 ? answer.getAsJsonObject("data") : null;
    }

    private static String wrong(String code) {
        // Returns a code of the same length that differs from it: the code plus one, wrapped
        // within its length and zero-padded. "123456" gives "123457", and "999999" gives 1000000
        // mod 10^6 = 0, printed as "000000".
        return String.format("%0" + code.length() + "d", (Long.parseLong(code) + 1) % (long) Math.pow(10, code.length()));
    }

    /** Asks for a code with the button; once the app tells it was sent, the code the phone got. */
    private static String askCode(Activity screen, int button, String phone) throws Exception {
        // Reset so that the wait below counts only the toast answering this request.
        ShadowToast.reset();
        tap(screen, button);
        // Any toast is taken as the sign that the request was answered. Its text is not checked
        // here.
        assertTrue(Screens.waitFor(() -> ShadowToast.shownToastCount() > 0, 20));
        return sms(phone);
    }

    /** On the login screen: a code for the phone, then login with it. */
    private static void logIn(LoginActivity login, String phone) throws Exception {
        type(login, R.id.et_phone_number, phone);
        type(login, R.id.et_pass_word, askCode(login, R.id.btn_authcode, phone));
        tap(login, R.id.btn_login);
        // The latest toast text is the assertion message, so a login that does not finish reports
        // what the app last showed.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), Screens.waitFor(login::isFinishing, 20));
    }

    /** Logs a new phone in from the Mine tab; the tab then shows it. */
    private String logInFromMine(SubjectActivity subject) throws Exception {
        String phone = newPhone();
        tap(subject, R.id.phoneLogin);
        // The Mine tab's login button starts the login screen, which is built from that intent.
        logIn(next(LoginActivity.class), phone);
        // Resumes the tabs, so the Mine tab reloads and shows the logged-in account.
        back();
        assertTrue(Screens.waitFor(() -> text(subject, R.id.phone).equals(phone) && !shows(subject, R.id.phoneLogin), 20));
        return phone;
    }

    /** Mine → settings → account and security. */
    private AccountActivity openAccount(SubjectActivity subject) throws Exception {
        tap(subject, R.id.topSet);
        // The settings screen's account row opens the account and security screen.
        tap(next(MoreSetActivity.class), R.id.cvAccount);
        return next(AccountActivity.class);
    }

    /** Text shown somewhere in the view tree. */
    private static boolean showsText(View view, String text) {
        // A hidden view hides its whole subtree, so only visible text counts, unlike in find.
        if (!view.isShown()) return false;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static View find(View view, String text) {
        // Exact text match, with hidden views included. The first match in depth-first order wins.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is searched, and only while it is showing.
        return dialog != null && dialog.isShowing() && showsText(dialog.getWindow().getDecorView(), text);
    }

    /** Clicks the dialog's button of this word. */
    private static void clickInDialog(String text) throws InterruptedException {
        assertTrue("no dialog with " + text, Screens.waitFor(() -> dialogShows(text), 20));
        // The wait ensures the text is present before find's result is used directly.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Clicks the view that shows the text, or the row holding it. */
    private static void click(View root, String text) {
        View view = find(root, text);
        // Climbs from the text view to the first ancestor with a click listener. If none has one,
        // the topmost View ancestor is pressed.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        Screens.press(view);
    }

    /** The host has the WeChat app (its package, signed as the SDK checks). */
    private void installWeChat() throws Exception {
        // Reads the SDK's expected signature from its private static field by reflection, so the
        // installed package carries that same signature.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = WECHAT;
        info.signatures = new Signature[]{new Signature((String) signature.get(null))};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = WECHAT;
        // Installed into the host's package manager. Tests call this before openMine, so WeChat is
        // present when the app starts.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** The WeChat app got the app's auth request; its state. */
    private String weChatAsked() throws InterruptedException {
        String[] state = new String[1];
        // Drains the queue just as nextIntent does, so intents to other apps found meanwhile are
        // dropped.
        assertTrue("no auth request sent to WeChat", Screens.waitFor(() -> {
            Intent started;
            while ((started = shadowOf(app).getNextStartedActivity()) != null) {
                if (started.getComponent() != null && WECHAT.equals(started.getComponent().getPackageName())) {
                    // The state the app put into its auth request. weChatAnswers returns it
                    // unchanged.
                    state[0] = started.getStringExtra("_wxapi_sendauth_req_state");
                    return true;
                }
            }
            return false;
        }, 20));
        return state[0];
    }

    /** WeChat answers the auth request the way its app does: the SDK's SendAuth.Resp to wxapi.WXEntryActivity. */
    private void weChatAnswers(String code, String state) throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        // ERR_OK reports the auth as granted, with code as the result.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = state;
        Bundle bundle = new Bundle();
        // The response's fields go into the bundle through the SDK's own toBundle.
        resp.toBundle(bundle);
        // Content, SDK version and the WeChat package are each put in an extra. The checksum extra
        // is filled from that SDK call on the same three values.
        String content = "weixin://sendresp?appid=" + Config.WX_APPID;
        int sdkVersion = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        // Addressed explicitly by class name to the app's entry activity, where the answer
        // arrives.
        Intent intent = new Intent().setClassName(app, "com.zallalio.ayb.wxapi.WXEntryActivity").putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", WECHAT)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, WECHAT));
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        // The entry activity finishes once it has handled the answer.
        assertTrue(entry.isFinishing());
    }

    /** Another device binds the WeChat user of this code to the phone, through the server. */
    private static void boundElsewhere(String code, String phone) throws Exception {
        // The data parameter is JSON, URL-encoded into the query string.
        String data = java.net.URLEncoder.encode("{\"phone\":\"" + phone + "\"}", "UTF-8");
        assertEquals(200, server("GET", API + "v1/sms/vcodeforwechatbind?data=" + data, null).get("status").getAsInt());
        // The openid is "o_" plus the code, the same form later assertions expect for the app's
        // own binds, so the phone ends up holding the WeChat user of that code.
        String bind = "{\"phone\":\"" + phone + "\",\"vcode\":\"" + sms(phone) + "\",\"openid\":\"o_" + code + "\"}";
        assertEquals(200, server("POST", API + "v1/wechat/bindphone", "data=" + java.net.URLEncoder.encode(bind, "UTF-8")).get("status").getAsInt());
    }

    /** Result of a screen started for a result, handed back to the one that started it. */
    private static void answer(Activity from, Activity screen, Intent started) {
        // Hands back the result code and intent the finished screen set, matched to the intent
        // that started it.
        shadowOf(from).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }


    @Test
    public void smsLoginFromTheOrderListComesBackToItAndTheMineTabShowsTheAccount() throws Exception {
        SubjectActivity subject = openMine();
        // The order list needs a login, so tapping it starts both the list and the login screen,
        // taken here in that order.
        tap(subject, R.id.txtMineOrder);
        OrderCenterActivity orders = next(OrderCenterActivity.class);
        LoginActivity login = next(LoginActivity.class);

        String phone = newPhone();
        type(login, R.id.et_phone_number, phone);
        String code = askCode(login, R.id.btn_authcode, phone);
        // A wrong code gives the wrong-code toast and keeps the login screen open.
        type(login, R.id.et_pass_word, wrong(code));
        tap(login, R.id.btn_login);
        assertTrue(Screens.waitFor(() -> toast("验证码错误，请重新获取"), 20));
        assertTrue(!login.isFinishing());

        type(login, R.id.et_pass_word, code);
        tap(login, R.id.btn_login);
        assertTrue(Screens.waitFor(login::isFinishing, 20));
        // After login the order list, the screen that asked for it, is still open.
        assertTrue(!orders.isFinishing());

        // Closing the list and resuming the tabs brings back the Mine tab.
        orders.finish();
        back();

        // The default nickname is the prefix plus the phone's last four digits. For 13609012345,
        // substring(7) is "2345".
        String nick = "用户" + phone.substring(7);
        assertTrue(Screens.waitFor(() -> text(subject, R.id.phone).equals(phone)
                && text(subject, R.id.txtNickName).equals(nick) && !shows(subject, R.id.phoneLogin), 20));
        // The server stores the same default nickname for the account.
        assertEquals(nick, account(phone).get("nick_name").getAsString());
    }

    @Test
    public void weChatLoginBindsAPhoneThatNoOtherWeChatHoldsAndLogsIn() throws Exception {
        // Binds a phone to another WeChat user, whose code is "wx" plus that phone, before the app
        // starts.
        String taken = newPhone();
        boundElsewhere("wx" + taken, taken);
        // WeChat is installed before openMine, so the app finds it when it starts.
        installWeChat();
        SubjectActivity subject = openMine();
        tap(subject, R.id.wxLogin);
        // A random code, so each run very likely brings a WeChat user the server has not seen.
        String code = "wx" + RANDOM.nextInt(100000000);
        weChatAnswers(code, weChatAsked());
        UserBindActivity bind = next(UserBindActivity.class);
        // The bind screen's nickname ends with the code's last four characters. For example,
        // "wx12345678" shows a name ending in "5678".
        assertEquals("微信用户" + code.substring(code.length() - 4), text(bind, R.id.tv_user_nickname));

        // The phone is bound to another WeChat account: no code is sent.
        type(bind, R.id.et_phone_number, taken);
        // Asking for a code for the taken phone shows the dialog and sends no code.
        tap(bind, R.id.authCode);
        assertTrue(Screens.waitFor(() -> dialogShows("该手机号已绑定其他微信账号，无法绑定"), 20));
        clickInDialog("我知道了");

        String phone = newPhone();
        type(bind, R.id.et_phone_number, phone);
        type(bind, R.id.et_pass_word, askCode(bind, R.id.authCode, phone));
        tap(bind, R.id.btn_bind);
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), Screens.waitFor(bind::isFinishing, 20));
        back();
        assertTrue(Screens.waitFor(() -> text(subject, R.id.phone).equals(phone) && !shows(subject, R.id.phoneLogin), 20));
        // The new phone holds this WeChat user, and the taken phone keeps the WeChat user bound
        // before.
        assertEquals("o_" + code, account(phone).get("openid").getAsString());
        assertEquals("o_wx" + taken, account(taken).get("openid").getAsString());

        // Logged out, the login screen's WeChat button logs the bound WeChat user straight in.
        tap(subject, R.id.topSet);
        // Logging out from settings takes the confirm in the dialog next.
        tap(next(MoreSetActivity.class), R.id.logout);
        clickInDialog("退出登录");
        back();
        tap(subject, R.id.phoneLogin);
        LoginActivity login = next(LoginActivity.class);
        tap(login, R.id.ic_we_chat);
        // The same code answers again. This WeChat user is already bound, so the login finishes
        // with no bind screen.
        weChatAnswers(code, weChatAsked());
        assertTrue(Screens.waitFor(login::isFinishing, 20));
        back();
        assertTrue(Screens.waitFor(() -> text(subject, R.id.phone).equals(phone) && !shows(subject, R.id.phoneLogin), 20));
    }

    @Test
    public void anExpiredTokenIsRefreshedAndARefusedRefreshBringsTheLogin() throws Exception {
        SubjectActivity subject = openMine();
        String phone = logInFromMine(subject);
        // The token the login saved, which is expired on the server next.
        String expired = UserSession.getAuthDto().getAccess_token();
        assertEquals(200, server("POST", "https://api-m.app.example/_admin/tokens/expire", "access_token=" + expired).get("status").getAsInt());

        back();
        // Resuming the tabs sends a request that meets the expired token. Afterwards the session
        // is still logged in and holds a different token.
        assertTrue(Screens.waitFor(() -> UserSession.isLogin() && !expired.equals(UserSession.getAuthDto().getAccess_token()), 20));
        assertTrue(Screens.waitFor(() -> text(subject, R.id.phone).equals(phone), 5));

        // The refresh token is used up elsewhere: the next refresh is refused.
        String refresh = UserSession.getAuthDto().getRefresh_token();
        // Spends the refresh token with another client, so the app's next refresh with it is
        // refused.
        assertEquals(200, server("POST", "https://oauth.service.example/oauth2/access_token",
                "grant_type=refresh_token&client_id=other&refresh_token=" + refresh).get("status").getAsInt());
        back();
        // The refused refresh opens the login screen, clears the session and returns the Mine tab
        // to its logged-out state.
        LoginActivity login = next(LoginActivity.class);
        assertTrue(Screens.waitFor(() -> toast("登录过期，请重新登录"), 5));
        assertTrue(!UserSession.isLogin());
        assertTrue(shows(subject, R.id.phoneLogin));
        assertTrue(!login.isFinishing());
    }

    @Test
    public void logOutFromTheSettingsShowsTheLoggedOutMineTab() throws Exception {
        SubjectActivity subject = openMine();
        logInFromMine(subject);
        tap(subject, R.id.topSet);
        MoreSetActivity moreSet = next(MoreSetActivity.class);
        tap(moreSet, R.id.logout);
        clickInDialog("退出登录");
        // The settings screen finishes once the logout is confirmed.
        assertTrue(Screens.waitFor(moreSet::isFinishing, 5));
        back();
        assertTrue(Screens.waitFor(() -> shows(subject, R.id.phoneLogin) && text(subject, R.id.phone).isEmpty(), 5));
        // On logout the manager's Authorization header is set to the empty string rather than
        // removed.
        assertEquals("", NetworkManager.getInstance().getCommonHeaders().get("Authorization"));
    }

    @Test
    public void avatarFromTheCameraIsWrittenToAFileTheAppShares() throws Exception {
        SubjectActivity subject = openMine();
        logInFromMine(subject);
        tap(subject, R.id.rlUser);
        Intent opened = nextIntent(UserCenterActivity.class);
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class, opened).setup().get();
        // Camera permission is granted before the header row is tapped.
        shadowOf(center.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        tap(center, R.id.ucvHeader);
        // External storage is set to mounted before an option is chosen.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // Item 0 of the dialog's list is the option that starts the capture intent asserted below.
        findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 0, 0);
        // null takes the first started intent of any kind, here the implicit capture request.
        Intent shot = nextIntent(null);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        // The output is a content URI from the app's file provider, not a file path.
        assertEquals("content://com.zallalio.ayb.fileProvider/camera/out_head_icon.jpg",
                shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString());
    }

    @Test
    public void profileNameSignatureAndAvatarAreKeptByTheServerAndShownOnTheMineTab() throws Exception {
        SubjectActivity subject = openMine();
        String phone = logInFromMine(subject);
        tap(subject, R.id.rlUser);
        Intent opened = nextIntent(UserCenterActivity.class);
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class, opened).setup().get();

        tap(center, R.id.ucvName);
        Intent nameIntent = nextIntent(EditNameAcitvity.class);
        EditNameAcitvity name = Robolectric.buildActivity(EditNameAcitvity.class, nameIntent).setup().get();
        // An empty name is refused with a toast, and the screen stays open.
        type(name, R.id.editName, "");
        tap(name, R.id.v_activity_right);
        assertTrue(toast("格式不正确"));
        assertTrue(!name.isFinishing());
        type(name, R.id.editName, "Xiaoming");
        tap(name, R.id.v_activity_right);
        // A valid name finishes the screen at once. Its result is then handed to the profile
        // screen, which sends the change.
        assertTrue(name.isFinishing());
        answer(center, name, nameIntent);
        // The next change is sent with the rest of the profile as the app last got it back.
        assertTrue(Screens.waitFor(Screens::answered, 20));
        assertEquals("Xiaoming", account(phone).get("nick_name").getAsString());

        tap(center, R.id.ucvRemark);
        Intent remarkIntent = nextIntent(UserRemarkActivity.class);
        UserRemarkActivity remark = Robolectric.buildActivity(UserRemarkActivity.class, remarkIntent).setup().get();
        type(remark, R.id.editRemark, "Tidy home, happy life");
        tap(remark, R.id.v_activity_right);
        answer(center, remark, remarkIntent);
        assertTrue(Screens.waitFor(Screens::answered, 20));
        assertEquals("Tidy home, happy life", account(phone).get("signature").getAsString());

        // The avatar: from the gallery, then the crop screen writes the picture where it was told.
        tap(center, R.id.ucvHeader);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // Item 1 is the option that starts the pick intent taken next.
        findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 1, 1);
        Intent pick = nextIntent(null);
        File picked = new File(app.getExternalCacheDir(), "picked.png");
        // Writes a real 60×60 PNG into the external cache and returns its file URI as the pick's
        // result.
        ImageIO.write(new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB), "png", picked);
        shadowOf(center).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = nextIntent(null);
        // The picked picture then goes to the crop action, which names an output file in
        // EXTRA_OUTPUT.
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        BufferedImage square = new BufferedImage(30, 30, BufferedImage.TYPE_INT_RGB);
        // The crop's output is a 30×30 PNG with one pixel set, written to the path the app gave.
        square.setRGB(1, 1, 0xff8800);
        ImageIO.write(square, "png", cropped);
        shadowOf(center).receiveResult(crop, Activity.RESULT_OK, new Intent());
        String[] icon = new String[1];
        // Polls the server until the account has a non-empty icon URL from the upload.
        assertTrue(Screens.waitFor(() -> {
            try {
                icon[0] = account(phone).get("icon").getAsString();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return !icon[0].isEmpty();
        }, 20));
        HttpURLConnection served = (HttpURLConnection) new URL(icon[0]).openConnection();
        assertEquals(200, served.getResponseCode());
        byte[] bytes;
        try (InputStream in = served.getInputStream()) {
            // ISO-8859-1 maps each byte to one char and back, so the binary body comes through
            // unchanged.
            bytes = new java.util.Scanner(in, "ISO-8859-1").useDelimiter("\\A").next().getBytes("ISO-8859-1");
        }
        // The server serves exactly the bytes the crop step wrote.
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(cropped.toPath()), bytes));
        // The signature set earlier is still on the account after the avatar update.
        assertEquals("Tidy home, happy life", account(phone).get("signature").getAsString());
        // the upload's progress dialog closes once the server has the picture
        assertTrue(Screens.waitFor(() -> !center.isProgressDialogShowing(), 10));

        // Closing the profile and resuming the tabs makes the Mine tab show the new name and
        // signature, and the session's user carries the new icon.
        center.finish();
        back();
        assertTrue(Screens.waitFor(() -> text(subject, R.id.txtNickName).equals("Xiaoming")
                && text(subject, R.id.txtUserRemark).equals("Tidy home, happy life")
                && icon[0].equals(UserSession.getUser().getCust().getIcon()), 20));
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void changePhoneMovesTheAccountToTheNewPhone() throws Exception {
        SubjectActivity subject = openMine();
        String phone = logInFromMine(subject);
        // The account's id, which after the change must belong to the new phone.
        String userId = account(phone).get("user_id").getAsString();
        tap(openAccount(subject), R.id.cvPhone);
        ModifyPhoneActivity modify = next(ModifyPhoneActivity.class);
        // First the notice alone; the form opens once the server has answered 下一步.
        assertTrue(shows(modify, R.id.txtNext) && !shows(modify, R.id.editPhoneNo) && !shows(modify, R.id.btnSubmit));
        tap(modify, R.id.txtNext);
        // The form holds the account's phone that the code is checked against, locked.
        assertTrue(Screens.waitFor(() -> shows(modify, R.id.editPhoneNo) && text(modify, R.id.editPhoneNo).equals(phone), 20));
        assertTrue(!modify.findViewById(R.id.editPhoneNo).isEnabled() && !shows(modify, R.id.txtNext));
        // The code is asked for the current phone, which the form shows locked.
        type(modify, R.id.editQRCode, askCode(modify, R.id.btnGetQRCode, phone));
        tap(modify, R.id.btnSubmit);
        SetNewPhoneActivity setNew = next(SetNewPhoneActivity.class);

        String newPhone = newPhone();
        type(setNew, R.id.editPhoneNo, newPhone);
        type(setNew, R.id.editQRCode, askCode(setNew, R.id.btnGetQRCode, newPhone));
        tap(setNew, R.id.btnSubmit);
        // After the change the app confirms in a dialog and then asks for a login with the new
        // phone.
        clickInDialog("我知道了");
        logIn(next(LoginActivity.class), newPhone);
        back();
        assertTrue(Screens.waitFor(() -> text(subject, R.id.phone).equals(newPhone), 20));
        // The user id is the same under the new phone, and the old phone has no account left.
        assertEquals(userId, account(newPhone).get("user_id").getAsString());
        assertEquals(null, account(phone));
    }

    @Test
    public void changePhoneIsBlockedWhileASignedOrderIsInProgress() throws Exception {
        SubjectActivity subject = openMine();
        String phone = logInFromMine(subject);
        // A signed contract's order waits for payment.
        assertEquals(200, server("POST", "https://api-m.app.example/_admin/orders", "phone=" + phone + "&type=ORDER_SIGN&status=20").get("status").getAsInt());
        // The order the admin endpoint just put on the account, of the signed type with status 20,
        // is what the next step runs into.
        tap(openAccount(subject), R.id.cvPhone);
        ModifyPhoneActivity modify = next(ModifyPhoneActivity.class);
        tap(modify, R.id.txtNext);
        assertTrue(Screens.waitFor(() -> dialogShows("您有进行中的签约订单"), 20));
        clickInDialog("我知道了");
        // The form stays closed: the notice and its next button remain, and no code button is
        // shown.
        assertTrue(shows(modify, R.id.txtNext) && !shows(modify, R.id.editPhoneNo) && !shows(modify, R.id.btnGetQRCode));
    }

    @Test
    public void weChatBoundOnTheAccountScreenIsUnboundAfterTheConfirmDialog() throws Exception {
        installWeChat();
        SubjectActivity subject = openMine();
        String phone = logInFromMine(subject);
        AccountActivity account = openAccount(subject);
        // Before binding, the WeChat row shows its unbound text.
        assertTrue(Screens.waitFor(() -> showsText(account.findViewById(R.id.cvWeChat), "绑定后可使用微信快捷登录"), 20));

        tap(account, R.id.cvWeChat);
        String code = "wx" + RANDOM.nextInt(100000000);
        weChatAnswers(code, weChatAsked());
        // Once bound, the row shows the WeChat nickname ending in the code's last four characters.
        assertTrue(Screens.waitFor(() -> showsText(account.findViewById(R.id.cvWeChat), "微信用户" + code.substring(code.length() - 4)), 20));
        assertEquals("o_" + code, account(phone).get("openid").getAsString());

        tap(account, R.id.cvWeChat);
        clickInDialog("确认解绑");
        assertTrue(Screens.waitFor(() -> toast("已解除绑定")
                && showsText(account.findViewById(R.id.cvWeChat), "绑定后可使用微信快捷登录"), 20));
        // After unbinding, the account's openid is a JSON null.
        assertTrue(account(phone).get("openid").isJsonNull());
    }

    @Test
    public void unregisterWithTheSmsCodeLogsOutAndTheServerDropsTheAccount() throws Exception {
        SubjectActivity subject = openMine();
        String phone = logInFromMine(subject);
        AccountActivity account = openAccount(subject);
        tap(account, R.id.cvUnregister);
        UnregisterActivity unregister = next(UnregisterActivity.class);
        tap(unregister, R.id.txtNext);
        // Reset before confirming, so the wait below counts the code-sent toast.
        ShadowToast.reset();
        clickInDialog("确认注销");
        assertTrue(Screens.waitFor(() -> ShadowToast.shownToastCount() > 0, 20));
        // The code page: 下一步 has gone, the code field and 确认注销 stay.
        assertTrue(Screens.waitFor(() -> !shows(unregister, R.id.txtNext)
                && shows(unregister, R.id.editQRCode) && shows(unregister, R.id.btnSubmit), 20));
        String code = sms(phone);
        // Six digits, so the wrong code below has the same length. Its first digit always differs
        // from the real one: "012345" is answered with "111111", and "523456" with "000000".
        assertEquals(6, code.length());
        // a wrong code is told, and the progress dialog goes away either way
        type(unregister, R.id.editQRCode, code.startsWith("0") ? "111111" : "000000");
        tap(unregister, R.id.btnSubmit);
        assertTrue(Screens.waitFor(() -> toast("验证码错误，请重新获取") && !unregister.isProgressDialogShowing(), 20));
        type(unregister, R.id.editQRCode, code);
        tap(unregister, R.id.btnSubmit);
        assertTrue(Screens.waitFor(() -> dialogShows("我知道了") && !unregister.isProgressDialogShowing(), 20));
        clickInDialog("我知道了");
        // Success starts the tabs screen again, and the session is logged out.
        nextIntent(SubjectActivity.class);
        assertTrue(!UserSession.isLogin());
        assertEquals(null, account(phone));
    }

    @Test
    public void theMineTabShowsTheServersBalanceAndItsRowsOpenTheirScreens() throws Exception {
        String phone = newPhone();
        // The balance is put on the new phone before its first login and then appears as 88.5 on
        // the Mine tab.
        assertEquals(200, server("POST", "https://api-m.app.example/_admin/balance", "phone=" + phone + "&value=88.5").get("status").getAsInt());
        SubjectActivity subject = openMine();
        tap(subject, R.id.phoneLogin);
        logIn(next(LoginActivity.class), phone);
        back();
        assertTrue(Screens.waitFor(() -> showsText(subject.findViewById(R.id.mavBalance), "88.5"), 20));
        // Waits until the rows under llFromCMS are shown; one of them is clicked at the end.
        assertTrue(showsText(subject.findViewById(R.id.llFromCMS), "阿姨招募"));

        // An order placed (on another device) waits for payment: the tab's badge counts it.
        String token = UserSession.getAuthDto().getAccess_token();
        // A house posted through the API as the logged-in user. Its id becomes the order's
        // address.
        String house = "{\"linkman\":\"Wang\",\"phone\":\"" + phone + "\",\"detailAddr\":\"1-101\",\"cityName\":\"北京\"}";
        JsonObject put = server("POST", API + "v2/house/put", "house=" + java.net.URLEncoder.encode(house, "UTF-8"), token);
        // The order's date is now plus 86400000 ms, one day ahead.
        String order = "{\"service\":{\"scode\":\"AYB_BAOJIE\",\"date\":" + (System.currentTimeMillis() + 86400000L)
                + ",\"duration\":2,\"heroCnt\":1,\"addrID\":\"" + put.getAsJsonObject("house").get("id").getAsString() + "\"}}";
        assertEquals(200, server("POST", API + "v1/baojie/reserve", "order=" + java.net.URLEncoder.encode(order, "UTF-8"), token).get("status").getAsInt());
        back();
        // Resuming the tabs reloads the prepay badge, which counts the one unpaid order.
        assertTrue(Screens.waitFor(() -> text(subject, R.id.tagPrepay).equals("1"), 20));

        // Each row starts its own screen. Only the intent is checked, and no screen is built.
        tap(subject, R.id.mavBalance);
        nextIntent(BalanceActivity.class);
        tap(subject, R.id.cvHouse);
        nextIntent(HouseListActivity.class);
        click(subject.findViewById(R.id.llFromCMS), "领券中心");
        nextIntent(CouponActivity.class);
    }
}
