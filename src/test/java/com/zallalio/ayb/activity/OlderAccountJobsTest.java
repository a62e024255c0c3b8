/*
 * End-to-end tests of the older version's Mine tab and settings screens, through the Screens and
 * OlderScreens helpers and a server reached with OlderScreens.admin. Each test starts the tabbed
 * SubjectActivity and presses views found by id or by their visible text. It follows the activity
 * each press starts, then checks the result on screen, in App's user and token, in started
 * intents, or in what the server holds. Each test uses its own phone number, so records on the
 * server can be told apart. The update test creates a release and deletes it in a finally block,
 * so later checks find no newer version.
 */
package com.zallalio.ayb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonElement;
import com.zallalio.ayb.App;
import com.zallalio.ayb.PrefsHelper;
import com.zallalio.ayb.R;
import com.zallalio.ayb.Screens;
import com.zallalio.ayb.view.AybWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

/** The older version's account: login from the Mine tab, the tab then showing the account; feedback, settings, sharing. */
@RunWith(RobolectricTestRunner.class)
public class OlderAccountJobsTest {

    @Test
    public void loginFromTheMineTabRefusesAWrongCodeThenShowsTheAccount() throws Exception {
        // The controller is kept along with the activity, so the test can later take
        // SubjectActivity through pause and resume before it checks the Mine tab again.
        ActivityController<SubjectActivity> controller = OlderScreens.start();
        SubjectActivity subject = controller.get();
        Screens.press(subject.findViewById(R.id.my));
        View content = subject.findViewById(R.id.content);
        // The login entry appears only once the tab's content is built, so the test waits for it
        // instead of looking it up at once.
        assertTrue(Screens.waitFor(() -> OlderScreens.find(content, "登录 / 注册") != null, 10));
        Screens.press(OlderScreens.find(content, "登录 / 注册"));
        LoginActivity login = OlderScreens.next(subject, LoginActivity.class).get();

        // A wrong code must fail in three ways at once: login reports false, the error text is
        // shown, and App.getUser() stays null.
        assertFalse(OlderScreens.login(login, "13615000001", false));
        assertTrue(OlderScreens.shows(login, "验证码不正确或没有收到"));
        assertNull(App.getUser());
        // no code: call the city's service line
        OlderScreens.clickRow(OlderScreens.find(login.getWindow().getDecorView(), "拨打电话"), R.id.call_server);
        Screens.press(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(Screens.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null, 10));
        Intent dial = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-010-0001", dial.getDataString());

        // The correct code comes from OlderScreens.sms for the same number, so this second try
        // must succeed where the first did not.
        OlderScreens.type(login, R.id.code, OlderScreens.sms("13615000001"));
        // The condition never holds, so this call only lets the wait's limit of 1 pass before
        // login is pressed, and its result is ignored.
        Screens.waitFor(() -> false, 1);
        Screens.press(login.findViewById(R.id.btn_login));
        assertTrue(Screens.waitFor(login::isFinishing, 10));
        // The login screen has finished. Pausing and resuming the tabs host is the step after
        // which the Mine tab must show the logged-in account.
        controller.pause().resume();
        assertTrue(Screens.waitFor(() -> OlderScreens.find(content, "账号：13615000001") != null, 10));
    }

    @Test
    public void feedbackFromTheMineTabNeedsEightCharactersThenReachesTheServer() throws Exception {
        SubjectActivity subject = OlderScreens.start().get();
        OlderScreens.loginFromMine(subject, "13615000009");
        Screens.press(OlderScreens.find(subject.findViewById(R.id.content), "意见反馈"));
        FeedbackActivity feedback = OlderScreens.next(subject, FeedbackActivity.class).get();
        // An empty submit must be refused with the eight-character toast. The text typed next has
        // twelve characters, so it passes that limit.
        Screens.press(feedback.findViewById(R.id.submit));
        assertEquals("请输入至少8个字的意见！", ShadowToast.getTextOfLatestToast());
        OlderScreens.type(feedback, R.id.context, "希望周末也能预约早上八点");
        Screens.press(feedback.findViewById(R.id.submit));
        assertTrue(Screens.waitFor(() -> feedback.findViewById(R.id.feedback_success).getVisibility() == View.VISIBLE, 10));
        // The flag is ORed over every suggestion the server holds, so one matching phone and
        // content pair anywhere in the list is enough, whatever the order.
        boolean held = false;
        for (JsonElement each : OlderScreens.admin("GET", "homeservice/suggestions", null).getAsJsonArray("data")) {
            held |= each.getAsJsonObject().get("phone").getAsString().equals("13615000009")
                    && each.getAsJsonObject().get("content").getAsString().equals("希望周末也能预约早上八点");
        }
        assertTrue(held);
    }

    @Test
    public void settingsShowAboutAndTermsAndTheAppIsSharedWithTheServersText() throws Exception {
        SubjectActivity subject = OlderScreens.start().get();
        AppMoreSetActivity settings = OlderScreens.settings(subject);
        // No one is logged in here, so the logout button must be GONE.
        assertEquals(View.GONE, settings.findViewById(R.id.logout_btn).getVisibility());
        for (String row : new String[] {"欢迎页", "免责声明", "检查更新", "关于我们", "常见问题"}) {
            // The row text is passed as the assertion message, so a failure names the missing row.
            assertTrue(row, OlderScreens.find(settings.getWindow().getDecorView(), row) != null);
        }
        Screens.press(settings.findViewById(R.id.about_app));
        AboutAppActivity about = OlderScreens.next(settings, AboutAppActivity.class).get();
        // The expected version label is built from the installed package's versionName, so the
        // check follows whatever version the build carries.
        assertTrue(OlderScreens.shows(about, "V" + about.getPackageManager()
                .getPackageInfo(about.getPackageName(), 0).versionName));
        Screens.press(settings.findViewById(R.id.impunity));
        OlderScreens.next(settings, ImpunityActivity.class);
        Screens.press(settings.findViewById(R.id.faq));
        FaqActivity faq = OlderScreens.next(settings, FaqActivity.class).get();
        assertEquals("http://www.homeservice.example/faq",
                shadowOf(((AybWebView) faq.findViewById(R.id.webview)).getWebView()).getLastLoadedUrl());

        // Sharing starts from the Mine tab, not from settings. The SMS intent must carry the
        // server's text in its sms_body extra.
        Screens.press(OlderScreens.find(subject.findViewById(R.id.content), "推荐给好友"));
        TellFrientActivity tell = OlderScreens.next(subject, TellFrientActivity.class).get();
        Screens.press(tell.findViewById(R.id.intive_sms));
        Intent sms = shadowOf(tell).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("我在用阿姨帮预约家政服务，推荐给你", sms.getStringExtra("sms_body"));
    }

    @Test
    public void updateCheckFromSettingsOffersTheNewestReleaseToDeclineOrTake() throws Exception {
        AppMoreSetActivity settings = OlderScreens.settings(OlderScreens.start().get());
        Screens.press(settings.findViewById(R.id.version_update));
        // With no release on the server, the first check must end in the already-latest toast.
        assertTrue(Screens.waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()), 10));
        // A release is created on the server. Its download_url is kept so the intent started later
        // can be compared with it.
        String url = OlderScreens.admin("POST", "releases", "app_version_no=8.3.0&android_code=1830")
                .getAsJsonObject("data").get("download_url").getAsString();
        try {
            // The first answer declines the offer and the second takes it. Resetting
            // ShadowAlertDialog before each press makes sure the dialog found is the one this
            // press opened.
            for (String answer : new String[] {"以后再说", "立即更新"}) {
                ShadowAlertDialog.reset();
                Screens.press(settings.findViewById(R.id.version_update));
                assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                        && OlderScreens.find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "最新版本：8.3.0") != null, 10));
                Screens.press(OlderScreens.find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), answer));
                assertTrue(Screens.waitFor(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing(), 5));
            }
            // declined: nothing opened; taken: the release's download address goes to the host
            Intent download = shadowOf(settings).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            // Only the path is compared with the release URL. The intent's full address is then
            // opened and must answer HTTP 200.
            assertEquals(new URL(url).getPath(), download.getData().getPath());
            assertEquals(200, ((HttpURLConnection) new URL(download.getDataString()).openConnection()).getResponseCode());
            assertNull(shadowOf(settings).getNextStartedActivity());
        } finally {
            // Deleting the release here keeps later update checks on the already-latest answer,
            // even when an assertion above fails.
            OlderScreens.admin("DELETE", "releases", null);
        }
    }

    @Test
    public void logoutFromSettingsLeavesTheMineTabLoggedOut() throws Exception {
        ActivityController<SubjectActivity> controller = OlderScreens.start();
        SubjectActivity subject = controller.get();
        OlderScreens.loginFromMine(subject, "13615000101");
        View content = subject.findViewById(R.id.content);
        Screens.press(OlderScreens.find(content, "更多设置"));
        AppMoreSetActivity settings = OlderScreens.next(subject, AppMoreSetActivity.class).get();
        Screens.press(settings.findViewById(R.id.logout_btn));
        // Confirming logout finishes settings and starts LoginActivity with its login layout
        // shown. It also clears the stored user and sets the token to an empty string.
        Screens.press(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(Screens.waitFor(settings::isFinishing, 10));
        LoginActivity login = OlderScreens.next(settings, LoginActivity.class).get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_layout).getVisibility());
        assertNull(PrefsHelper.getUser(login));
        assertEquals("", App.getToken());
        controller.pause().resume();
        // After pause and resume, the Mine tab must offer login again.
        assertTrue(OlderScreens.find(content, "登录 / 注册") != null);
        // the records need an account again
        Screens.press(OlderScreens.find(content, "交易记录"));
        OlderScreens.next(subject, LoginActivity.class);
    }
}
