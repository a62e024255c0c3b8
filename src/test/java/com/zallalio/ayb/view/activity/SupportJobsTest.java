/*
 * Runs support features end to end from a fresh launch. start() walks permissions, the guide, the
 * tabs and the first city, then drains whatever the home tab started; login() signs in by phone
 * using the code read back from the server's sms admin endpoint. Each test then reaches its screen
 * through the Mine tab or the settings and checks one area: chat history surviving a reopen,
 * feedback types, validation and sent items, uploaded attachments that can be downloaded again,
 * settings pages and logout, dial and browser intents, or share actions. next() and started() both
 * consume the application's queue of started intents in order, so a test must consume every start
 * that comes before the one it expects. find, count and listed search view trees and adapter rows
 * by type and text.
 */
package com.zallalio.ayb.view.activity;

import static com.zallalio.ayb.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.zallalio.ayb.R;
import com.zallalio.ayb.onlineservice.ChatActivity;
import com.zallalio.ayb.view.activity.mine.AboutUsActivity;
import com.zallalio.ayb.view.activity.mine.BusinessLicenseActivity;
import com.zallalio.ayb.view.activity.mine.FeedbackActivity;
import com.zallalio.ayb.view.activity.mine.MoreSetActivity;
import com.zallalio.ayb.Screens;
import com.zallalio.ayb.view.activity.welcome.GuideNewActivity;
import com.zallalio.ayb.widget.UploadSelectedImageView;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Support, settings, sharing and device jobs, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class SupportJobsTest {

    /**
     * The shared queue of started intents that next() and started() read, whichever activity made
     * each start.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Waits for the screen the app starts next, and starts it. */
    <T extends Activity> T next(Class<T> type) throws InterruptedException {
        // The wait only peeks, so the intent is still there for the get below.
        assertTrue("nothing started", Screens.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 10));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Whether a row of the list, as its adapter makes it, shows the text. */
    static boolean listed(AdapterView<?> list, String text) {
        // Each row is built fresh with getView(i, null, list) instead of being taken from the
        // screen, so rows scrolled out of view count too. A null adapter answers false.
        Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (shows(adapter.getView(i, null, list), text)) return true;
        }
        return false;
    }

    static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // The "\\A" delimiter matches only the start of input, so next() returns the whole
            // body; an empty body makes it throw NoSuchElementException.
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }

    /** The app's start: permissions, the guide, the tabs, Beijing chosen. */
    SubjectActivity start() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The guide comes first on a fresh launch, and its next button leads on to the tabs.
        Screens.press(next(GuideNewActivity.class).findViewById(R.id.tv_next_new));
        SubjectActivity subject = next(SubjectActivity.class);
        CityListActivity cities = next(CityListActivity.class);
        StickyListHeadersListView list = cities.findViewById(R.id.lvCity);
        assertTrue(Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 10));
        // Position getHeaderViewsCount() is the first city row after any headers.
        list.getWrappedList().performItemClick(null, list.getHeaderViewsCount(), 0);
        assertTrue(Screens.waitFor(cities::isFinishing, 5));
        // This pause lets the home tab start its follow-up screens after the pick. The drain then
        // throws them away, so the tests' next() calls see only starts they cause themselves.
        Screens.waitFor(() -> false, 2);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens the home tab opened
        }
        return subject;
    }

    /** The Mine tab's phone login, with the code the server sent. */
    void login(SubjectActivity subject, String phone) throws Exception {
        // The Mine tab is shown first so that its phone login entry can be pressed.
        Screens.press(subject.findViewById(R.id.tb_mine));
        Screens.waitFor(() -> false, 1);
        Screens.press(subject.findViewById(R.id.phoneLogin));
        LoginActivity login = next(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone_number)).setText(phone);
        // Clearing recorded toasts means the count below sees only the toast that follows the code
        // request.
        ShadowToast.reset();
        Screens.press(login.findViewById(R.id.btn_authcode));
        // A one-element array lets the lambda store the code, because a local variable used in a
        // lambda must stay effectively final.
        String[] code = new String[1];
        // The code is typed once the screen has told the code was sent (it clears the field then).
        assertTrue(Screens.waitFor(() -> {
            if (ShadowToast.shownToastCount() == 0) return false;
            try {
                // Takes the first "code" made of digits in the sms record for this phone. A failed
                // fetch counts as not yet, and the wait tries again.
                Matcher m = Pattern.compile("\"code\":\"(\\d+)\"").matcher(get("https://api-m.app.example/_admin/sms?phone=" + phone));
                if (m.find()) code[0] = m.group(1);
                return code[0] != null;
            } catch (Exception e) {
                return false;
            }
        }, 10));
        ((EditText) login.findViewById(R.id.et_pass_word)).setText(code[0]);
        Screens.press(login.findViewById(R.id.btn_login));
        // The login screen finishing is taken as the sign-in having succeeded.
        assertTrue(Screens.waitFor(login::isFinishing, 10));
    }

    static <V extends View> V find(View view, Class<V> type, String text) {
        // Depth-first, first match wins, and a null text matches any view of the type. With a
        // text, the view is cast to TextView, so the type must then be TextView or a subclass such
        // as Button or EditText.
        if (type.isInstance(view) && (text == null || ((TextView) view).getText().toString().equals(text))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static int count(View view, Class<? extends View> type) {
        // Counts the view itself as well as all its descendants; a group holding two ImageViews,
        // one of them nested a level deeper, gives 2.
        int n = type.isInstance(view) ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                n += count(((ViewGroup) view).getChildAt(i), type);
            }
        }
        return n;
    }

    /** A picture on the host, as its picker hands it over. */
    Uri picture(String name) throws Exception {
        // A file of the same name in the external cache directory is overwritten. The returned
        // file Uri plays the part of a picker result's data.
        File file = new File(app.getExternalCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(name.length() * 20, 120, 200));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void chatWithCustomerServiceKeepsTheConversation() throws Exception {
        SubjectActivity subject = start();
        login(subject, "13614000011");
        Screens.press(subject.findViewById(R.id.cvCustomerService));
        ChatActivity chat = next(ChatActivity.class);
        View screen = chat.getWindow().getDecorView();
        // The send button appearing shows the chat screen has built its input bar.
        assertTrue(Screens.waitFor(() -> find(screen, Button.class, "发送") != null, 10));
        // The chat manager's current user is expected to be an account with the "ayb_" prefix,
        // created for the signed-in phone.
        assertTrue(EMChatManager.getInstance().getCurrentUser().startsWith("ayb_"));

        find(screen, EditText.class, null).setText("你好，阿姨几点到？");
        Screens.press(find(screen, Button.class, "发送"));
        Screens.press(find(screen, Button.class, "图片"));
        // The picture button starts a content pick for a result, which is answered with a picture
        // file written just above.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture("chat-13614.png")));
        // An incoming text from "kefu" is injected through the chat manager as if it had arrived.
        EMChatManager.getInstance().receiveMessage(EMMessage.createTxtReceiveMessage("您好，阿姨十点到", "kefu"));
        Screens.waitFor(() -> false, 1);
        assertTrue(shows(screen, "你好，阿姨几点到？"));
        // Expects the picked picture to be the only ImageView inside the conversation's fragment
        // view.
        assertEquals(1, count(chat.getSupportFragmentManager().findFragmentById(R.id.container).getView(), ImageView.class));
        assertTrue(shows(screen, "您好，阿姨十点到"));

        // After a finish and a reopen, the same text, picture and reply must come back, so the
        // conversation must be kept beyond the activity.
        chat.finish();
        Screens.press(subject.findViewById(R.id.cvCustomerService));
        ChatActivity reopened = next(ChatActivity.class);
        View again = reopened.getWindow().getDecorView();
        assertTrue(Screens.waitFor(() -> shows(again, "您好，阿姨十点到"), 10));
        assertTrue(shows(again, "你好，阿姨几点到？"));
        assertEquals(1, count(reopened.getSupportFragmentManager().findFragmentById(R.id.container).getView(), ImageView.class));
    }

    @Test
    public void feedbackListsTheTypesAndTheSentOnes() throws Exception {
        SubjectActivity subject = start();
        login(subject, "13614000012");
        Screens.press(subject.findViewById(R.id.topSet));
        Screens.press(next(MoreSetActivity.class).findViewById(R.id.cvFeedback));
        FeedbackActivity feedback = next(FeedbackActivity.class);
        AdapterView<?> grid = feedback.findViewById(R.id.sgv_question_type);
        assertTrue(Screens.waitFor(() -> listed(grid, "服务质量") && listed(grid, "订单与支付"), 10));

        Screens.press(feedback.findViewById(R.id.submit));
        // An empty submit is refused at once with a toast, with no request and no wait.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        // Each round submits one text, waits for the screen to finish with the thanks toast, then
        // reopens feedback from the settings. After two rounds, feedback is the third instance,
        // and its list must hold both texts.
        for (String text : new String[] {"阿姨很准时", "希望能选上午的时间"}) {
            AdapterView<?> types = feedback.findViewById(R.id.sgv_question_type);
            assertTrue(Screens.waitFor(() -> listed(types, "服务质量"), 10));
            ((EditText) feedback.findViewById(R.id.etContent)).setText(text);
            Screens.press(feedback.findViewById(R.id.submit));
            // A separate final local is needed for the method reference, because feedback is
            // reassigned at the end of the loop.
            FeedbackActivity sent = feedback;
            // The latest toast is used as the failure message, so a failed wait shows what the
            // screen said.
            assertTrue(ShadowToast.getTextOfLatestToast(), Screens.waitFor(sent::isFinishing, 10));
            assertEquals("感谢您宝贵的意见与建议", ShadowToast.getTextOfLatestToast());
            Screens.press(subject.findViewById(R.id.topSet));
            Screens.press(next(MoreSetActivity.class).findViewById(R.id.cvFeedback));
            feedback = next(FeedbackActivity.class);
        }
        ListView list = feedback.findViewById(R.id.lv_feedback);
        assertTrue(Screens.waitFor(() -> listed(list, "阿姨很准时") && listed(list, "希望能选上午的时间"), 10));
    }

    /** The next screen the app started, as its intent. */
    Intent started() throws InterruptedException {
        assertTrue("nothing started", Screens.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 10));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void settingsRowsOpenTheirPagesAndLogOut() throws Exception {
        SubjectActivity subject = start();
        login(subject, "13614000013");
        Screens.press(subject.findViewById(R.id.topSet));
        MoreSetActivity settings = next(MoreSetActivity.class);
        // The version row is expected to read V8.2.4; the about page below repeats the same check.
        assertTrue(shows(settings.findViewById(R.id.cvVersion), "V8.2.4"));

        Screens.press(settings.findViewById(R.id.cvWelcomePager));
        GuideNewActivity guide = next(GuideNewActivity.class);
        // Opened from the settings, the guide's button is labelled as a back button and finishes
        // the guide instead of moving on.
        assertEquals("返   回", ((TextView) guide.findViewById(R.id.tv_next_new)).getText().toString());
        Screens.press(guide.findViewById(R.id.tv_next_new));
        assertTrue(guide.isFinishing());

        // Pauses separate the presses, and each started() call consumes the intent a press
        // produced before the next press.
        Screens.waitFor(() -> false, 1);
        Screens.press(settings.findViewById(R.id.cvAboutUs));
        AboutUsActivity about = next(AboutUsActivity.class);
        assertTrue(shows(about.findViewById(R.id.version), "V8.2.4"));
        Screens.press(about.findViewById(R.id.businessLicense));
        next(BusinessLicenseActivity.class);
        Screens.waitFor(() -> false, 1);
        Screens.press(about.findViewById(R.id.cvProtocol));
        // The protocol and privacy rows each start a page whose "url" extra carries their address.
        assertEquals("https://detail.homeservice.example/userService.html", started().getStringExtra("url"));
        Screens.waitFor(() -> false, 1);
        Screens.press(about.findViewById(R.id.cvPrivacy));
        assertEquals("https://detail.homeservice.example/legalPrivacy.html", started().getStringExtra("url"));

        Screens.waitFor(() -> false, 1);
        Screens.press(settings.findViewById(R.id.logout));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(shows(confirm.getWindow().getDecorView(), "确认是否退出登录"));
        // Confirming the logout finishes the settings, and the Mine tab should show the phone
        // login entry again.
        Screens.press(((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(Screens.waitFor(settings::isFinishing, 5));
        assertTrue(Screens.waitFor(() -> subject.findViewById(R.id.phoneLogin).isShown(), 5));
    }

    @Test
    public void callButtonsDialTheServiceNumber() throws Exception {
        // No login is needed, because the call button is on the login screen itself.
        SubjectActivity subject = start();
        Screens.press(subject.findViewById(R.id.tb_mine));
        Screens.waitFor(() -> false, 1);
        Screens.press(subject.findViewById(R.id.phoneLogin));
        LoginActivity login = next(LoginActivity.class);
        Screens.press(login.findViewById(R.id.btn_call_service));
        Intent dial = started();
        // A dial intent only fills in the number and places no call; the service number travels as
        // a tel: URI.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-555-0199", dial.getDataString());

        Screens.press(subject.findViewById(R.id.topSet));
        // The settings row must dial the same number as the login screen.
        Screens.press(next(MoreSetActivity.class).findViewById(R.id.cvCallService));
        dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-555-0199", dial.getDataString());
    }

    @Test
    public void aboutUsOpensTheCompanySiteInTheBrowserAndSharesTheApp() throws Exception {
        SubjectActivity subject = start();
        Screens.press(subject.findViewById(R.id.tb_mine));
        Screens.waitFor(() -> false, 1);
        Screens.press(subject.findViewById(R.id.topSet));
        Screens.press(next(MoreSetActivity.class).findViewById(R.id.cvAboutUs));
        AboutUsActivity about = next(AboutUsActivity.class);
        Screens.press(about.findViewById(R.id.cvCompany));
        Intent browser = started();
        // The company row hands the site to the browser with a view intent, not to the in-app web
        // page.
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.homeservice.example", browser.getDataString());

        // 推荐给好友, to Weibo: the share SDK gets the app's title, text and link
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The main looper is idled first so that posted work has run before the share panel opens.
        Screens.press(about.findViewById(R.id.cvShare));
        // The Weibo entry in the share panel dialog is clicked by its label.
        BookingFlow.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "新浪微博");
        com.umeng.socialize.ShareAction share = com.umeng.socialize.ShareAction.last;
        // Title, text and link are joined with "|" so that one comparison checks all three.
        assertEquals("我正在使用家政通App，推荐给你！|专业家政服务，一键预约|http://h5.homeservice.example",
                share.getTitle() + "|" + share.getText() + "|" + share.getTargetUrl());
    }

    /** Picks a picture with the upload view's add tile (the last), answering the host's picker with it. */
    void pickPicture(Activity screen, UploadSelectedImageView upload, Uri picture) {
        // The add tile is always the last image entity, so its index is size minus one; with
        // nothing picked yet the size is 1 and the index is 0.
        upload.onItemClick(null, upload.getImageEntities().size() - 1);
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The started intent is a chooser whose EXTRA_INTENT wraps the ACTION_PICK request.
        assertEquals(Intent.ACTION_PICK, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // The result is delivered against the chooser intent, the one the screen started for a
        // result.
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picture));
    }

    @Test
    public void feedbackPicturesAreUploadedAndServedBack() throws Exception {
        SubjectActivity subject = start();
        login(subject, "13614000014");
        Screens.press(subject.findViewById(R.id.topSet));
        Screens.press(next(MoreSetActivity.class).findViewById(R.id.cvFeedback));
        FeedbackActivity feedback = next(FeedbackActivity.class);
        AdapterView<?> grid = feedback.findViewById(R.id.sgv_question_type);
        assertTrue(Screens.waitFor(() -> listed(grid, "服务质量"), 10));
        UploadSelectedImageView upload = feedback.findViewById(R.id.wg_upload_fb_view);
        pickPicture(feedback, upload, picture("kitchen-13614.png"));
        pickPicture(feedback, upload, picture("balcony-13614-b.png"));
        // Two picks give a count of "2" on the upload view.
        assertEquals("2", ((TextView) upload.findViewById(R.id.tv_pic_upload_count)).getText().toString());

        ((EditText) feedback.findViewById(R.id.etContent)).setText("厨房没擦干净");
        Screens.press(feedback.findViewById(R.id.submit));
        // A longer limit of 15 allows for the two uploads before the submit can finish.
        assertTrue(ShadowToast.getTextOfLatestToast(), Screens.waitFor(feedback::isFinishing, 15));

        // The session's access token is sent as the Authorization header, exactly as it is stored.
        String token = com.zallalio.ayb.model.UserSession.getAuthDto().getAccess_token();
        java.net.HttpURLConnection conn = (java.net.HttpURLConnection) new URL(
                "https://api-gateway-cust.service.example/v2/feedback/listsforcust").openConnection();
        conn.setRequestProperty("Authorization", token);
        String list = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        // Reads the first attachments field, a comma-separated list of URLs. It must hold 2
        // entries, and each must download as a decodable image.
        Matcher m = Pattern.compile("\"attachments\":\"([^\"]*)\"").matcher(list);
        assertTrue(list, m.find());
        String[] urls = m.group(1).split(",");
        assertEquals(list, 2, urls.length);
        for (String url : urls) {
            try (InputStream in = new URL(url).openStream()) {
                assertNotNull(android.graphics.BitmapFactory.decodeStream(in));
            }
        }
    }

    @Test
    public void aWebPageIsSharedThroughTheChosenMedium() throws Exception {
        SubjectActivity subject = start();
        login(subject, "13614000015");
        Screens.press(subject.findViewById(R.id.topSet));
        Screens.press(next(MoreSetActivity.class).findViewById(R.id.cvFaq));
        WebActivity page = next(WebActivity.class);
        android.webkit.WebView web = find(page.getWindow().getDecorView(), android.webkit.WebView.class, null);
        // Page finish is called by hand with the FAQ address, which is what makes the right-hand
        // share button appear.
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://detail.app.example/AppCJWT.html");
        assertTrue(Screens.waitFor(() -> page.findViewById(R.id.ib_activity_right).isShown(), 5));

        Screens.press(page.findViewById(R.id.ib_activity_right));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        View wechat = find(share.getWindow().getDecorView(), TextView.class, "微信好友");
        // The label's parent is pressed, because the clickable item is the container around the
        // text.
        Screens.press(((View) wechat.getParent()));
        // The WeChat side is made to answer ERR_OK, which the screen should report with the
        // success toast.
        SupportMoreJobsTest.wechatAnswers(com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_OK);
        assertTrue(Screens.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()), 5));
        // The last share action must target WEIXIN with the page's address, and it must have a
        // title.
        assertEquals(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN, com.umeng.socialize.ShareAction.last.getPlatform());
        assertEquals("https://detail.app.example/AppCJWT.html", com.umeng.socialize.ShareAction.last.getTargetUrl());
        assertNotNull(com.umeng.socialize.ShareAction.last.getTitle());
    }
}
