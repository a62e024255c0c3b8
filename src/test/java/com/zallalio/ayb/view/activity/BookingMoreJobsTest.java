/*
 * Three more bookings, plus the HTTP and view-walking helpers they use. The laundry test books by
 * clothing type and pick-up time and checks that only the prepayment leaves the balance. The
 * intention test posts an earlier intention through the app API, fills in a new one, and checks
 * that each order detail lists its own answers. The helper test puts in a served and commented
 * cleaning, then books that helper again from the own-helpers screen. api fetches a fresh token
 * for the phone before each request, post sends a URL-encoded form and returns the whole body, and
 * collect walks a view tree depth first in child order.
 */
package com.zallalio.ayb.view.activity;

import static com.zallalio.ayb.view.activity.BookingFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zallalio.ayb.R;
import com.zallalio.ayb.Screens;
import com.zallalio.ayb.view.activity.baojie.BaojieConfirmActivity;
import com.zallalio.ayb.view.activity.baojie.BaojieTimeActivity;
import com.zallalio.ayb.view.activity.ganxi.GanxiActivity;
import com.zallalio.ayb.view.activity.ganxi.GanxiConfirmActivity;
import com.zallalio.ayb.view.activity.hero.HeroDetailActivity;
import com.zallalio.ayb.view.activity.hero.HeroMineActivity;
import com.zallalio.ayb.view.activity.house.HouseListActivity;
import com.zallalio.ayb.view.activity.intentOrder.IntentConfirmActivity;
import com.zallalio.ayb.view.activity.intentOrder.IntentOrderRemarkActivity;
import com.zallalio.ayb.view.activity.order.OrderCenterActivity;
import com.zallalio.ayb.view.activity.order.OrderDetailActivity;
import com.zallalio.ayb.widget.OrderItemCell;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class BookingMoreJobsTest {

    @After
    public void closeScreens() {
        close();
    }

    @Test
    public void laundry() throws Exception {
        String phone = newPhone();
        putHouse(phone, "郑女士", "三里屯SOHO", "5号楼 1201");
        admin("/_admin/balance", "phone=" + phone + "&value=500");
        SubjectActivity subject = startInBeijing();
        login(subject, phone);
        // Index 3 of the hot services opens laundry.
        openHotService(subject, 3);
        GanxiActivity ganxi = next(GanxiActivity.class);
        waitShows(ganxi, "衬衫", "西装", "大衣");
        click(ganxi.findViewById(R.id.ganxiType), "衬衫");
        click(ganxi.findViewById(R.id.ganxiType), "西装");

        Screens.press(ganxi.findViewById(R.id.btnHouse));
        Intent houseRequest = nextIntent(HouseListActivity.class);
        HouseListActivity houses = start(HouseListActivity.class, houseRequest);
        waitShows(houses, "三里屯SOHO");
        click(houses, "三里屯SOHO");
        back(houses, houseRequest, ganxi);
        waitShows(ganxi, "三里屯SOHO", "5号楼 1201");
        // No pick-up time yet: the order can't go on.
        assertFalse(ganxi.findViewById(R.id.submit).isClickable());

        Screens.press(ganxi.findViewById(R.id.chooseTime));
        // The time popup holds two lists, and collect finds them in child order, so the first
        // holds the days and the second the time windows.
        View popup = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<View> lists = new ArrayList<>();
        collect(popup, ListView.class, lists);
        ListView days = (ListView) lists.get(0);
        ListView times = (ListView) lists.get(1);
        assertTrue(Screens.waitFor(() -> days.getChildCount() > 1, 5));
        // Waiting for more than one day row makes sure position 1, the second day, exists before
        // it is clicked.
        days.performItemClick(days.getChildAt(1), 1, 1);
        Screens.waitFor(() -> false, 1);
        // A second passes after the day is chosen and before the time window is picked.
        pick(times, "14:00-18:00");
        waitShows(ganxi, "14:00-18:00");
        assertTrue(ganxi.findViewById(R.id.submit).isClickable());
        Screens.press(ganxi.findViewById(R.id.submit));

        GanxiConfirmActivity confirm = next(GanxiConfirmActivity.class);
        // The types are joined with 、 and the address is place and door number with a space; the
        // window's start, 14:00, must appear.
        waitShows(confirm, "干洗服务", "衬衫、西装", "三里屯SOHO 5号楼 1201", "14:00");
        // The prepayment shown is the one charged.
        assertEquals("50", ((TextView) confirm.findViewById(R.id.tv_prepare_money)).getText().toString());
        click(confirm, "确认下单");
        waitShows(next(OrderSuccessActivity.class), "下单成功");
        JsonObject order = data("/_admin/orders?phone=" + phone).getAsJsonArray().get(0)
                .getAsJsonObject().getAsJsonObject("orderOC");
        assertEquals("AYB_GXFW", order.getAsJsonObject("orderDetail").get("scode").getAsString());
        // The order keeps the clothes' price (15 + 45); the prepayment alone is charged.
        assertEquals("60", order.getAsJsonObject("orderAcct").get("expense").getAsString());
        assertEquals("50.00", order.getAsJsonObject("orderAcct").get("actuallyPayAmt").getAsString());
        // 500 put in minus the 50 prepayment leaves 450; the delta allows for the double.
        assertEquals(450, data("/_admin/pay/wallet?phone=" + phone).getAsJsonObject().get("balance").getAsDouble(), 0.001);
        // Picked up at the start of the chosen time.
        Calendar pickup = Calendar.getInstance();
        // svcSTime is in seconds, and in the default time zone it must fall at hour 14, the start
        // of 14:00-18:00.
        pickup.setTimeInMillis(order.getAsJsonObject("orderDetail").get("svcSTime").getAsLong() * 1000);
        assertEquals(14, pickup.get(Calendar.HOUR_OF_DAY));
    }

    /**
     * h4000dp gives a screen 4000dp tall, so more of a long page is laid out at once.
     */
    @Test
    @Config(qualifiers = "h4000dp")
    public void intention() throws Exception {
        String phone = newPhone();
        // putHouse returns the house ID, which the earlier intention refers to.
        String house = putHouse(phone, "冯先生", "望京西园", "2号楼 302");
        // An earlier intention with other answers.
        api(phone, "/v3/intention/reserveforapp", "intention=" + URLEncoder.encode("{\"order\":{\"scode\":\"AYB_BAOMU\",\"modelID\":\"M_BAOMU_3\",\"addrID\":\""
                + house + "\"},\"intention\":{\"content\":[{\"name\":\"care_for\",\"value\":\"baby\"},{\"name\":\"days\",\"value\":\"3\"}]}}", "UTF-8"));
        SubjectActivity subject = startInBeijing();
        login(subject, phone);
        // Index 4 of the hot services opens the intention form.
        openHotService(subject, 4);
        IntentConfirmActivity form = next(IntentConfirmActivity.class);
        waitShows(form, "住家保姆", "冯先生", "照护对象", "每周天数", "其他要求");
        // Nothing filled in: the intention is not sent.
        click(form, "确认下单");
        assertEquals("照护对象不能为空", ShadowToast.getTextOfLatestToast());

        click(form, "照护对象");
        // The option popup's rows may not be laid out yet, so popupList forces a layout if it
        // must.
        pick(popupList(), "老人");
        // The days label is a text view inside an OrderItemCell, so parents are climbed until the
        // whole cell can be given to type.
        View days = find(form.findViewById(R.id.llRequired), "每周天数");
        while (!(days instanceof OrderItemCell)) days = (View) days.getParent();
        type(days, "5");
        click(form, "其他要求");
        Intent remarkRequest = nextIntent(IntentOrderRemarkActivity.class);
        IntentOrderRemarkActivity remark = start(IntentOrderRemarkActivity.class, remarkRequest);
        ((EditText) remark.findViewById(R.id.et_remark)).setText("会做北方菜");
        Screens.press(remark.findViewById(R.id.btnOk));
        back(remark, remarkRequest, form);
        waitShows(form, "老人", "会做北方菜");
        click(form, "确认下单");
        // A sent intention closes the form.
        assertTrue(Screens.waitFor(form::isFinishing, 10));

        JsonObject order = data("/_admin/orders?phone=" + phone).getAsJsonArray().get(0).getAsJsonObject();
        // The stored remark gives each label and answer with a full-width colon, adds 天 after the
        // days, and joins the pairs with ；.
        assertEquals("照护对象：老人；每周天数：5天；其他要求：会做北方菜",
                order.getAsJsonObject("orderOC").getAsJsonObject("orderDetail").get("remark").getAsString());
        Screens.press(subject.findViewById(R.id.tb_mine));
        Screens.waitFor(() -> false, 1);
        drain();
        Screens.press(subject.findViewById(R.id.txtMineOrder));
        OrderCenterActivity center = next(OrderCenterActivity.class);
        List<View> rows = new ArrayList<>();
        // The rows are rebuilt on each poll. They are cleared, filled with every text view, and
        // cut down to those reading 住家保姆, until exactly two orders show: the earlier one and the
        // new one.
        assertTrue(Screens.waitFor(() -> {
            rows.clear();
            collect(center.getWindow().getDecorView(), TextView.class, rows);
            rows.removeIf(row -> !"住家保姆".equals(((TextView) row).getText().toString()));
            return rows.size() == 2;
        }, 10));
        // Each detail lists the answers given for it.
        OrderDetailActivity detail = openRow(rows.get(0));
        waitShows(detail, "预约信息", "照护对象", "老人", "每周天数", "5天", "其他要求", "会做北方菜");
        assertFalse(shows(detail, "婴幼儿"));
        detail = openRow(rows.get(1));
        waitShows(detail, "照护对象", "婴幼儿", "3天");
        assertFalse(shows(detail, "会做北方菜"));
    }

    private static OrderDetailActivity openRow(View row) throws InterruptedException {
        // The row is clicked on its 住家保姆 text, and the detail screen this opens is returned.
        click(row, "住家保姆");
        return next(OrderDetailActivity.class);
    }

    /**
     * h4000dp gives a screen 4000dp tall, so more of the long pages is laid out at once.
     */
    @Test
    @Config(qualifiers = "h4000dp")
    public void ownHelperBookedAgain() throws Exception {
        String phone = newPhone();
        String house = putHouse(phone, "褚女士", "团结湖公园", "8号楼 404");
        admin("/_admin/balance", "phone=" + phone + "&value=500");
        // A cleaning booked before at this house, with 刘阿姨.
        Calendar earlier = Calendar.getInstance();
        // The earlier booking is 6 days ahead at a random whole hour from 8 to 17, since
        // nextInt(10) gives 0 to 9. Seconds and milliseconds are kept from the current time.
        earlier.add(Calendar.DAY_OF_MONTH, 6);
        earlier.set(Calendar.HOUR_OF_DAY, 8 + new Random().nextInt(10));
        earlier.set(Calendar.MINUTE, 0);
        // The date is sent in milliseconds for 2 hours with one helper, H1002, at the house just
        // put in. The returned order ID is then used for its status and comment.
        String served = reserve(phone, "{\"service\":{\"scode\":\"AYB_BAOJIE\",\"date\":" + earlier.getTimeInMillis()
                + ",\"duration\":2,\"heroCnt\":1,\"addrID\":\"" + house + "\"},\"hero\":{\"id\":[\"H1002\"]}}");
        // She served it, and it was commented.
        admin("/_admin/orders/status", "order_id=" + served + "&status=40");
        api(phone, "/v1/custorder/commentOrder", "orderID=" + served + "&grade=1&content=" + URLEncoder.encode("厨房擦得很仔细" + phone, "UTF-8"));
        SubjectActivity subject = startInBeijing();
        login(subject, phone);
        Screens.press(subject.findViewById(R.id.tb_mine));
        Screens.waitFor(() -> false, 1);
        drain();
        click(subject.findViewById(R.id.llFromCMS), "我的阿姨");
        HeroMineActivity mine = next(HeroMineActivity.class);
        // No house chosen yet: no helpers listed.
        waitShows(mine, "选择服务地址");
        // lineTop stays hidden until a house is chosen.
        assertEquals(View.GONE, mine.findViewById(R.id.lineTop).getVisibility());

        Screens.press(mine.findViewById(R.id.btnHouse));
        Intent houseRequest = nextIntent(HouseListActivity.class);
        HouseListActivity houses = start(HouseListActivity.class, houseRequest);
        waitShows(houses, "团结湖公园");
        click(houses, "团结湖公园");
        back(houses, houseRequest, mine);
        // Choosing the house lists the helper who served it.
        waitShows(mine, "团结湖公园", "刘阿姨");
        click(mine.findViewById(R.id.lvHero), "刘阿姨");

        HeroDetailActivity detail = next(HeroDetailActivity.class);
        waitShows(detail, "刘阿姨");
        click(detail, app().getString(R.string.hero_load_comment));
        waitShows(detail, "厨房擦得很仔细" + phone, "好评");
        // Booking from the profile here goes straight to the time screen, not back to a confirm
        // screen.
        Screens.press(detail.findViewById(R.id.submit));
        BaojieTimeActivity time = next(BaojieTimeActivity.class);
        GridView slots = time.findViewById(R.id.gvTime);
        assertTrue(Screens.waitFor(() -> slots.getChildCount() > 0, 10));
        // The slot's text is not kept; the checks that follow look at the helper and the house,
        // not the time.
        pickFreeSlot(slots);
        Screens.press(time.findViewById(R.id.submit));
        BaojieConfirmActivity confirm = next(BaojieConfirmActivity.class);
        waitShows(confirm, "褚女士", "刘阿姨");
        Screens.press(confirm.findViewById(R.id.submitOrder));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        waitShows(next(OrderSuccessActivity.class), "下单成功");
        JsonObject order = data("/_admin/orders?phone=" + phone).getAsJsonArray().get(0)
                .getAsJsonObject().getAsJsonObject("orderOC").getAsJsonObject("orderDetail");
        assertEquals("H1002", order.get("heroID").getAsString());
        // The new order is tied to the ID of the house put in, as well as to the helper.
        assertEquals(house, order.get("addrID").getAsString());
    }

    /** A cleaning order placed for the phone by the app's booking request; its ID. */
    private static String reserve(String phone, String order) throws Exception {
        // The order JSON is URL-encoded into the order field, and the response's order.id is
        // returned as the new order's ID.
        return JsonParser.parseString(api(phone, "/v1/baojie/reserve", "order=" + URLEncoder.encode(order, "UTF-8")))
                .getAsJsonObject().getAsJsonObject("order").get("id").getAsString();
    }

    /** A request of the app for the phone; the answer. */
    private static String api(String phone, String path, String form) throws Exception {
        // Each call first asks the admin side for an access token for the phone, so api makes two
        // requests.
        String token = JsonParser.parseString(post("https://api-m.app.example/_admin/tokens", "phone=" + phone, null))
                .getAsJsonObject().getAsJsonObject("data").get("access_token").getAsString();
        // form must already be URL-encoded; the token goes along with the app request.
        return post("https://api-gateway-cust.service.example" + path, form, token);
    }

    private static String post(String url, String form, String token) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod("POST");
        // A given token is sent unchanged as the Authorization header; the token request itself
        // passes null and sends none.
        if (token != null) conn.setRequestProperty("Authorization", token);
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The form is written as UTF-8 bytes as the request body.
        conn.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // Any status other than 200 fails the test before the body is read.
        assertEquals(200, conn.getResponseCode());
        try (Scanner scanner = new Scanner(conn.getInputStream(), "UTF-8")) {
            // The \A delimiter matches only at the start of the input, so the whole body comes
            // back as one token; an empty body makes next throw.
            return scanner.useDelimiter("\\A").next();
        }
    }

    /** The list of the option popup just opened, its rows laid out. */
    private static ListView popupList() throws InterruptedException {
        // The application's latest popup window is taken to be the one just opened.
        View content = shadowOf(app()).getLatestPopupWindow().getContentView();
        ListView list = (ListView) first(content, ListView.class);
        // If no rows appear within 2, the content is measured at exactly 1080 wide and at most
        // 1920 high and then laid out, which creates the list's rows. The list is returned either
        // way.
        if (!Screens.waitFor(() -> list.getChildCount() > 0, 2)) {
            content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        }
        return list;
    }

    /**
     * Returns the first view of the type in depth-first order; get(0) throws
     * IndexOutOfBoundsException if there is none.
     */
    private static View first(View in, Class<?> type) {
        List<View> found = new ArrayList<>();
        collect(in, type, found);
        return found.get(0);
    }

    /**
     * The view itself is checked before its children, so matches come in depth-first pre-order and
     * a matching root comes first.
     */
    private static void collect(View view, Class<?> type, List<View> found) {
        if (type.isInstance(view)) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }
}
