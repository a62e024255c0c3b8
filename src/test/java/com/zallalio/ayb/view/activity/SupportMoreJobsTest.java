/*
 * Robolectric tests drive the app's support screens against a live test server: cleaning orders
 * with uploaded photos, calling a helper or the service line, the help page and sharing. Each test
 * makes a fresh random phone number, seeds server state through admin calls, then steps through
 * the screens with tap, click, next and waitShows from BookingFlow, and checks what the server
 * holds, the intents started and the toasts shown. The Pictures provider and picture() stand in
 * for the device's gallery, so the upload view can resolve a picked content uri to a real PNG
 * file. closeScreens runs after every test so no screen leaks into the next one.
 */
package com.zallalio.ayb.view.activity;

import static com.zallalio.ayb.view.activity.BookingFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zallalio.ayb.R;
import com.zallalio.ayb.Screens;
import com.zallalio.ayb.ShellHandlersTest;
import com.zallalio.ayb.onlineservice.ChatActivity;
import com.zallalio.ayb.view.activity.baojie.BaojieActivity;
import com.zallalio.ayb.view.activity.baojie.BaojieConfirmActivity;
import com.zallalio.ayb.view.activity.mine.AccountActivity;
import com.zallalio.ayb.view.activity.mine.FeedbackActivity;
import com.zallalio.ayb.view.activity.mine.ModifyPhoneActivity;
import com.zallalio.ayb.view.activity.mine.MoreSetActivity;
import com.zallalio.ayb.view.activity.mine.RechargeLevelsActivity;
import com.zallalio.ayb.view.activity.mine.SuggestAndFeedbackActivity;
import com.zallalio.ayb.view.activity.order.OrderCenterActivity;
import com.zallalio.ayb.view.activity.order.OrderDetailActivity;
import com.zallalio.ayb.widget.UploadSelectedImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/** Support jobs reached from the booking, order, account and discover screens. */
@RunWith(RobolectricTestRunner.class)
public class SupportMoreJobsTest {

    @After
    public void closeScreens() {
        // Runs after each test, pass or fail, so screens started by one test are not left open for
        // the next.
        close();
    }

    /** A phone of ours not used before on this server run. */
    private static String phone() {
        // nextInt(1000000) gives 0 to 999999, padded to six digits: 42 becomes "13614000042",
        // always eleven digits with the fixed 13614 prefix.
        return String.format("13614%06d", new java.util.Random().nextInt(1000000));
    }

    /** The host's picture store: a content uri of a picture gives the picture's file. */
    public static class Pictures extends ContentProvider {
        /**
         * Must match the authority used in picture() and passed to
         * Robolectric.setupContentProvider, or content uris will not reach this provider.
         */
        static final String AUTHORITY = "media.pictures";

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only the DATA column is offered, whatever projection is asked for, so callers must
            // read the path by that column name.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{new File(getContext().getExternalCacheDir(), uri.getLastPathSegment()).getPath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A picture on the host, as its picker hands it over: a content uri. */
    private static Uri picture(String name, int color) throws Exception {
        // A 40 by 30 bitmap filled with one opaque colour, so any pixel read back later must equal
        // that colour.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(new File(app().getExternalCacheDir(), name))) {
            // PNG is lossless, so the colour check on the server's copy in the upload test
            // compares exact values.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.parse("content://" + Pictures.AUTHORITY + "/" + name);
    }

    /** The add tile of the upload view opens the host's picker, which answers with the result. */
    private static void choose(Activity screen, UploadSelectedImageView upload, int result, Uri picture) {
        // Clicks the last entry of the upload view's image list, which the add tile fills. With
        // two pictures already chosen that is index 2.
        upload.onItemClick(null, upload.getImageEntities().size() - 1);
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The started intent is a chooser; the real pick request is wrapped inside it as
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_PICK, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // On a cancel the data uri is null, which the upload view must ignore without adding a
        // tile.
        shadowOf(screen).receiveResult(chooser, result, new Intent().setData(picture));
    }

    @Test
    public void photosPickedForACleaningAreUploadedAndGoWithTheOrder() throws Exception {
        // Registers the fake picture store before any screen resolves a picture uri.
        Robolectric.setupContentProvider(Pictures.class, Pictures.AUTHORITY);
        String phone = phone();
        putHouse(phone, "周女士", "望京SOHO", "T2-1502");
        // A 500 balance lets the order be paid at submit without a payment screen.
        admin("/_admin/balance", "phone=" + phone + "&value=500");
        BaojieConfirmActivity confirm = confirmScreen(phone, "望京SOHO");
        waitShows(confirm, "周女士", "上传照片");

        tap(confirm.findViewById(R.id.cvPhoto));
        Intent request = nextIntent(UploadPhotoActivity.class);
        UploadPhotoActivity photos = start(UploadPhotoActivity.class, request);
        UploadSelectedImageView upload = photos.findViewById(R.id.upload_image_view);
        choose(photos, upload, Activity.RESULT_OK, picture("sofa-13614.png", Color.RED));
        choose(photos, upload, Activity.RESULT_OK, picture("window-13614.png", Color.BLUE));
        // The picker left without a picture: the two stay.
        choose(photos, upload, Activity.RESULT_CANCELED, null);
        // Two accepted pictures and one cancel must leave the count at 2.
        assertEquals("2", ((TextView) upload.findViewById(R.id.tv_pic_upload_count)).getText().toString());
        tap(photos.findViewById(R.id.btnUpload));
        // Returns the upload screen's result to the confirm screen that asked for it.
        back(photos, request, confirm);
        // Lets the upload work queued by the button finish before the confirm screen is checked.
        drain();
        waitShows(confirm, "照片附件(2)");

        tap(confirm.findViewById(R.id.submitOrder));
        // Submitting shows a confirmation dialog; the order is only placed once "确认" in it is
        // pressed.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        waitShows(next(OrderSuccessActivity.class), "下单成功");

        // The order holds the two pictures, as the server serves them back.
        JsonArray attachment = data("/_admin/orders?phone=" + phone).getAsJsonArray().get(0).getAsJsonObject()
                .getAsJsonObject("orderOC").getAsJsonObject("orderDetail").getAsJsonArray("attachment");
        // The order's attachments are in the order the pictures were picked: red first, then blue.
        assertEquals(2, attachment.size());
        int[] colors = {Color.RED, Color.BLUE};
        for (int i = 0; i < 2; i++) {
            // Downloads each served attachment and checks that pixel (5, 5) keeps the picked
            // colour, which proves the file really went up and was not just listed.
            try (InputStream in = new URL(attachment.get(i).getAsString()).openStream()) {
                assertEquals(colors[i], BitmapFactory.decodeStream(in).getPixel(5, 5));
            }
        }
    }

    /** Clicks the view and lets the click's follow-ups run, as between two taps of a user. */
    private static void tap(View view) {
        Screens.press(view);
        // Runs every message posted to the main looper, so handlers started by the click have run
        // before the next step.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The dialog shown last, as the user sees it. */
    private static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails at once if no dialog was ever shown or the latest one was dismissed.
        assertTrue(dialog != null && dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    /** The order list the Mine tab's entry opens, and the cleaning order in it opened. */
    private static OrderDetailActivity orderDetail(SubjectActivity subject, int entry) throws Exception {
        tap(subject.findViewById(R.id.tb_mine));
        // The condition never holds, so this only waits out its whole timeout as a pause for the
        // Mine tab to load.
        Screens.waitFor(() -> false, 1);
        drain();
        // entry picks which order list the Mine tab opens; the tests pass txtMineOrder and txtEnd.
        tap(subject.findViewById(entry));
        OrderCenterActivity center = next(OrderCenterActivity.class);
        waitShows(center, "北京朝阳区望京街");
        // Opens the order by its address text, which is the first match in the list.
        click(center.getWindow().getDecorView(), "北京朝阳区望京街");
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        waitShows(detail, "联系服务人员");
        return detail;
    }

    @Test
    public void anOrdersHelperIsCalledOnTheServersNumberAndTooEarlyTheChatIsOffered() throws Exception {
        String phone = phone();
        // Seeds one cleaning order with a helper due to start in 3 hours, so the call is allowed.
        admin("/_admin/orders", "phone=" + phone + "&type=ORDER_OC&status=40&hero=H1002&hours=3");
        SubjectActivity subject = startInBeijing();
        login(subject, phone);

        OrderDetailActivity soon = orderDetail(subject, R.id.txtMineOrder);
        waitShows(soon, "刘阿姨");
        // No SIM card: the screen says so and dials nothing.
        TelephonyManager phones = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
        // With no SIM the call button must toast and start nothing; peekNextStartedActivity stays
        // null.
        shadowOf(phones).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        click(soon, "联系服务人员");
        waitSees(dialog(), "联系服务人员--刘阿姨");
        click(dialog(), "立即拨打");
        assertTrue(Screens.waitFor(() -> "请检查sim卡".equals(ShadowToast.getTextOfLatestToast()), 10));
        assertNull(shadowOf(app()).peekNextStartedActivity());
        // Restores a SIM so the same two clicks now end in a dial intent.
        shadowOf(phones).setSimState(TelephonyManager.SIM_STATE_READY);
        click(soon, "联系服务人员");
        waitSees(dialog(), "联系服务人员--刘阿姨");
        click(dialog(), "立即拨打");
        dials("13900001002");

        // That order back to waiting, another done more than a day ahead: its helper can't be called yet; the chat is offered.
        String first = data("/_admin/orders?phone=" + phone).getAsJsonArray().get(0).getAsJsonObject()
                .getAsJsonObject("orderRecord").get("orderID").getAsString();
        admin("/_admin/orders/status", "order_id=" + first + "&status=30");
        // A second order starting in 50 hours, more than a day ahead, so its helper cannot be
        // called yet.
        admin("/_admin/orders", "phone=" + phone + "&type=ORDER_OC&status=40&hero=H1003&hours=50");
        // Opened from the txtEnd list; the first order has left the earlier list after its status
        // change.
        OrderDetailActivity later = orderDetail(subject, R.id.txtEnd);
        waitShows(later, "陈阿姨");
        click(later, "联系服务人员");
        waitSees(dialog(), "服务开始前24小时");
        click(dialog(), "联系在线客服");
        // Instead of dialing, the dialog's chat button starts the chat screen.
        assertEquals(ChatActivity.class.getName(), started().getComponent().getClassName());
    }

    /** The next screen the app started, unstarted. */
    private static Intent started() throws InterruptedException {
        // Waits up to the timeout for a start, then consumes it, so each call returns the next
        // start only once.
        assertTrue("nothing started", Screens.waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null, 10));
        return shadowOf(app()).getNextStartedActivity();
    }

    private static void waitSees(View view, String text) throws InterruptedException {
        // Polls because the text may appear only after a server answer.
        assertTrue("does not show " + text, Screens.waitFor(() -> find(view, text) != null, 10));
    }

    private static void dials(String number) throws InterruptedException {
        Intent dial = started();
        // ACTION_DIAL only fills the dialer; the number must still be confirmed, so no call is
        // placed.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + number, dial.getDataString());
    }

    @Test
    public void theCallButtonsOfChangePhoneAndRechargeDialTheServiceLine() throws Exception {
        String phone = phone();
        putHouse(phone, "吴先生", "望京SOHO", "T3-801");
        SubjectActivity subject = startInBeijing();
        login(subject, phone);

        // Pressed without idling, then paused and drained, the same sequence orderDetail uses to
        // let the Mine tab load.
        Screens.press(subject.findViewById(R.id.tb_mine));
        Screens.waitFor(() -> false, 1);
        drain();
        tap(subject.findViewById(R.id.topSet));
        tap(next(MoreSetActivity.class).findViewById(R.id.cvAccount));
        tap(next(AccountActivity.class).findViewById(R.id.cvPhone));
        ModifyPhoneActivity modify = next(ModifyPhoneActivity.class);
        tap(modify.findViewById(R.id.txtNext));
        // txtNotReceive only shows after txtNext is pressed, so the wait guards against tapping it
        // while hidden.
        assertTrue(Screens.waitFor(() -> modify.findViewById(R.id.txtNotReceive).isShown(), 10));
        tap(modify.findViewById(R.id.txtNotReceive));
        tap(modify.findViewById(R.id.txtCall));
        // Both the change-phone and recharge screens must dial the same service line.
        dials("400-555-0199");

        Screens.press(subject.findViewById(R.id.tb_home));
        Screens.waitFor(() -> false, 1);
        drain();
        // Index 0 of the home screen's hot services opens the cleaning page.
        openHotService(subject, 0);
        BaojieActivity baojie = next(BaojieActivity.class);
        waitShows(baojie, "望京SOHO");
        tap(baojie.findViewById(R.id.tvRechargeBtn));
        RechargeLevelsActivity levels = next(RechargeLevelsActivity.class);
        tap(levels.findViewById(R.id.ib_activity_right));
        dials("400-555-0199");
    }

    @Test
    public void theHelpPageOpensTheWebServiceAQuestionsChatAndFeedback() throws Exception {
        String phone = phone();
        SubjectActivity subject = startInBeijing();
        login(subject, phone);
        DiscoverScreens.tap(subject, "全部服务");
        DiscoverScreens.tap(next(ServicesActivity.class), "日常保洁");
        // The service page's presenter asks the navigator for the help page; no view of it calls that.
        next(ServeDetailActivity.class).getActivityView().toSuggestAndFeedback();
        SuggestAndFeedbackActivity help = next(SuggestAndFeedbackActivity.class);
        GridView questions = help.findViewById(R.id.gv_problem);
        // The question grid must have both questions laid out before one is picked by text.
        assertTrue(Screens.waitFor(() -> questions.getChildCount() == 2, 10));
        waitShows(help, "阿姨没按时到", "怎样申请退款");

        tap(help.findViewById(R.id.cvCustomerService));
        Intent web = started();
        assertEquals(QimoorWebActivity.class.getName(), web.getComponent().getClassName());
        QimoorWebActivity page = start(QimoorWebActivity.class, web);
        // The web screen loads the service page into its first WebView found in the tree.
        assertEquals("https://m.app.example/", shadowOf(first(page.getWindow().getDecorView(), android.webkit.WebView.class)).getLastLoadedUrl());

        // Picking a question opens the chat with that question's message already sent.
        pick(questions, "怎样申请退款");
        ChatActivity chat = next(ChatActivity.class);
        assertTrue(Screens.waitFor(() -> find(chat.getWindow().getDecorView(), "我想申请退款，请问怎么办理？") != null, 10));

        tap(help.findViewById(R.id.cvExperienceAPP));
        next(FeedbackActivity.class);
    }

    private static <V extends View> V first(View view, Class<V> type) {
        // Depth-first, parent before children: the view itself wins over any descendant, and the
        // first matching child subtree ends the search.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                V found = first(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        // Null when no view of the type is in the tree.
        return null;
    }

    /** Chooses the medium in the share dialog on screen. */
    private static void shareTo(String medium) {
        click(dialog(), medium);
    }

    /** WeChat's answer to a share, handed to the share SDK's WeChat page. */
    static void wechatAnswers(int errCode) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        // Hands the response to the share library's WeChat entry screen, as WeChat would after a
        // share.
        ShellHandlersTest.wechatAnswers(resp, com.zallalio.share.wxapi.WXEntryActivity.class);
    }

    @Test
    public void goodsServiceAndCategoryPagesShareThroughTheChosenMedium() throws Exception {
        SubjectActivity subject = startInBeijing();

        // A service's page: to WeChat, which answers once the user is back.
        DiscoverScreens.tap(subject, "全部服务");
        DiscoverScreens.tap(next(ServicesActivity.class), "日常保洁");
        ServeDetailActivity serve = next(ServeDetailActivity.class);
        assertTrue(Screens.waitFor(() -> serve.findViewById(R.id.ib_activity_right).isShown(), 10));
        tap(serve.findViewById(R.id.ib_activity_right));
        shareTo("微信好友");
        // ShareAction.last holds the most recent share built, so each check reads the share just
        // made.
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.last.getPlatform());
        assertEquals("日常保洁 · 北京", ShareAction.last.getTitle());
        assertNotNull(ShareAction.last.getMedia());
        // Cancelled in WeChat: nothing to say.
        ShadowToast.reset();
        wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertNull(ShadowToast.getLatestToast());
        tap(serve.findViewById(R.id.ib_activity_right));
        shareTo("朋友圈");
        wechatAnswers(BaseResp.ErrCode.ERR_OK);
        // Only the OK answer shows the "分享成功" toast.
        assertTrue(Screens.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()), 5));
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.last.getPlatform());

        // A category's page, to Weibo.
        DiscoverScreens.tap(subject, "家电清洗");
        CateHomePageActivity cate = next(CateHomePageActivity.class);
        waitShows(cate, "北京家电清洗");
        tap(cate.findViewById(R.id.ib_activity_right));
        shareTo("新浪微博");
        assertEquals(SHARE_MEDIA.SINA, ShareAction.last.getPlatform());
        assertEquals("家电清洗 · 北京", ShareAction.last.getTitle());

        // A goods page of the mall tab.
        Screens.press(subject.findViewById(R.id.tb_mall));
        View root = subject.getWindow().getDecorView();
        assertTrue(Screens.waitFor(() -> BookingFlow.find(root, "厨房重油污清洁剂") != null, 10));
        View row = BookingFlow.find(root, "厨房重油污清洁剂");
        while (!(row.getParent() instanceof AdapterView)) row = (View) row.getParent();
        AdapterView<?> grid = (AdapterView<?>) row.getParent();
        grid.performItemClick(row, grid.getPositionForView(row), 0);
        com.zallalio.ayb.view.activity.eb.GoodsDetailActivity goods = next(com.zallalio.ayb.view.activity.eb.GoodsDetailActivity.class);
        waitShows(goods, "29.9");
        tap(goods.findViewById(R.id.ib_activity_right));
        shareTo("微信好友");
        assertEquals("厨房重油污清洁剂", ShareAction.last.getTitle());
        // Goods shares link to a goods page on the web site rather than to the app.
        assertTrue(ShareAction.last.getTargetUrl().startsWith("https://m.app.example/goods/"));
        // Answers the share so no share is left pending when the screens are closed.
        wechatAnswers(BaseResp.ErrCode.ERR_OK);
    }
}
