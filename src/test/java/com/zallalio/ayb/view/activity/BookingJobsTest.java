/*
 * Three booking journeys that end on the order-placed page. Each one calls newPhone and then reads
 * the order back through the admin endpoints. The cleaning test changes the house, hours, time
 * slot and remark on their own screens, then checks the stored address, duration, status, remark
 * and start time. The second test follows the order-placed page's two links. The value-added test
 * books two units of one service and checks the price. The After method closes the screens after
 * each test.
 */
package com.zallalio.ayb.view.activity;

import static com.zallalio.ayb.view.activity.BookingFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import android.content.Intent;
import android.widget.EditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.Screens;
import com.zallalio.ayb.view.activity.baojie.BaojieActivity;
import com.zallalio.ayb.view.activity.baojie.BaojieConfirmActivity;
import com.zallalio.ayb.view.activity.baojie.ServiceRemarkActivity;
import com.zallalio.ayb.view.activity.baojie.BaojieTimeActivity;
import com.zallalio.ayb.view.activity.house.HouseListActivity;
import com.zallalio.ayb.view.activity.zengzhi.ZengzhiActivity;
import com.zallalio.ayb.view.activity.zengzhi.ZengzhiConfirmActivity;
import com.zallalio.ayb.view.activity.zengzhi.ZengzhiTimeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BookingJobsTest {

    @After
    public void closeScreens() {
        close();
    }

    @Test
    public void cleaning() throws Exception {
        // Two houses and a balance of 500 are put in before the app starts, so the house list has
        // two rows to choose between.
        String phone = newPhone();
        putHouse(phone, "王先生", "望京SOHO", "T1-1001");
        putHouse(phone, "李女士", "国贸大厦", "A座 2002");
        admin("/_admin/balance", "phone=" + phone + "&value=500");
        SubjectActivity subject = startInBeijing();
        login(subject, phone);
        // Index 0 of the hot services opens the cleaning booking.
        openHotService(subject, 0);
        BaojieActivity baojie = next(BaojieActivity.class);
        // The booking screen first shows 国贸大厦, the second house put in, and the test then switches
        // to the other one.
        waitShows(baojie, "国贸大厦");

        // The other address, from the house list.
        Screens.press(baojie.findViewById(R.id.hsv));
        // The house list is started from the intent the booking screen sent, and back hands the
        // same request and that screen on.
        Intent request = nextIntent(HouseListActivity.class);
        HouseListActivity houses = start(HouseListActivity.class, request);
        RecyclerView list = houses.findViewById(R.id.rv_house_list);
        assertTrue(Screens.waitFor(() -> list.getChildCount() == 2, 10));
        click(list, "望京SOHO");
        back(houses, request, baojie);
        waitShows(baojie, "望京SOHO");

        // Four hours, tapped: the price follows; the time screen asks the hours again.
        touch(baojie.findViewById(R.id.lvHour), "4小时");
        // 4 hours priced at 200元 is 50 an hour.
        waitShows(baojie, "200元");
        Screens.press(baojie.findViewById(R.id.btnTime));
        BaojieTimeActivity time = next(BaojieTimeActivity.class);
        GridView slots = time.findViewById(R.id.gvTime);
        // Slots must be laid out and Screens.answered() must hold before the hours are tapped.
        assertTrue(Screens.waitFor(() -> slots.getChildCount() > 0 && Screens.answered(), 10));
        touch(time.findViewById(R.id.lvHour), "4小时");
        // Tapping the hours again here must leave the 4-hour row selected once the screen has its
        // answer; only then is a slot picked.
        assertTrue(Screens.waitFor(() -> find(time.findViewById(R.id.lvHour), "4小时").isSelected() && Screens.answered(), 10));
        // No time chosen: submit can't be tapped.
        assertFalse(time.findViewById(R.id.submit).isClickable());
        // pickFreeSlot returns the chosen slot's time text, which is matched later. Choosing it
        // makes submit clickable.
        String hour = pickFreeSlot(slots);
        assertTrue(time.findViewById(R.id.submit).isClickable());
        Screens.press(time.findViewById(R.id.submit));
        BaojieConfirmActivity confirm = next(BaojieConfirmActivity.class);
        // The confirm screen shows the hour without its leading zero, so 08:00 is expected there
        // as 8:00.
        waitShows(confirm, "王先生", hour.replaceFirst("^0", ""), "4小时", "200元");

        // A remark and a point to look after.
        click(confirm, "服务备注");
        Intent remarkRequest = nextIntent(ServiceRemarkActivity.class);
        ServiceRemarkActivity remark = start(ServiceRemarkActivity.class, remarkRequest);
        waitShows(remark, "卫生间");
        // A preset point and free text are both given.
        click(remark, "卫生间");
        ((EditText) remark.findViewById(R.id.etRemark)).setText("家里有猫");
        click(remark, "确定");
        back(remark, remarkRequest, confirm);

        Screens.press(confirm.findViewById(R.id.submitOrder));
        Dialog popup = ShadowDialog.getLatestDialog();
        click(popup.getWindow().getDecorView(), "确认");
        OrderSuccessActivity success = next(OrderSuccessActivity.class);
        waitShows(success, "下单成功", "家电清洗");

        // The server holds the order, paid from the balance, at the chosen hour for four hours.
        JsonObject order = data("/_admin/orders?phone=" + phone).getAsJsonArray().get(0)
                .getAsJsonObject().getAsJsonObject("orderOC").getAsJsonObject("orderDetail");
        // The stored addr runs city, place and door number together: 北京 + 望京SOHO + T1-1001.
        assertEquals("北京望京SOHOT1-1001", order.get("addr").getAsString());
        assertEquals("4", order.get("avgHour").getAsString());
        assertEquals("20", order.get("status").getAsString());
        // The free text comes first and the preset point second, joined by a full-width semicolon.
        assertEquals("家里有猫；卫生间", order.get("remark").getAsString());
        // svcSTime is in seconds, so it is multiplied by 1000 and formatted in the default time
        // zone before it is compared with the picked slot.
        assertEquals(hour, new SimpleDateFormat("HH:mm").format(new Date(order.get("svcSTime").getAsLong() * 1000)));
    }

    @Test
    public void orderPlacedPageOpensTheOrderAndARecommendedService() throws Exception {
        String phone = newPhone();
        putHouse(phone, "赵先生", "中关村大厦", "1201");
        admin("/_admin/balance", "phone=" + phone + "&value=300");
        BaojieConfirmActivity confirm = confirmScreen(phone, "中关村大厦");
        waitShows(confirm, "中关村大厦", "无可用");
        Screens.press(confirm.findViewById(R.id.submitOrder));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");

        OrderSuccessActivity success = next(OrderSuccessActivity.class);
        waitShows(success, "下单成功", "家电清洗", "洗护");
        // The order ID comes from the order record and is the value the detail link must carry.
        String orderId = data("/_admin/orders?phone=" + phone).getAsJsonArray().get(0)
                .getAsJsonObject().getAsJsonObject("orderRecord").get("orderID").getAsString();

        // A recommended service opens its booking.
        pick(success.findViewById(R.id.sgvRelService), "洗护");
        Intent xihu = nextIntent(com.zallalio.ayb.view.activity.xihu.XihuActivity.class);
        assertEquals("AYB_XIHU", xihu.getStringExtra("scode"));

        // The order's detail.
        Screens.press(success.findViewById(R.id.tv_go_order_detail));
        Intent detail = nextIntent(com.zallalio.ayb.view.activity.order.OrderDetailActivity.class);
        assertEquals(orderId, detail.getStringExtra("orderID"));
        // Opening the detail also finishes the order-placed page.
        assertTrue(success.isFinishing());
    }

    @Test
    public void valueAdded() throws Exception {
        String phone = newPhone();
        putHouse(phone, "孙女士", "国贸大厦", "B座 808");
        admin("/_admin/balance", "phone=" + phone + "&value=500");
        SubjectActivity subject = startInBeijing();
        login(subject, phone);
        // Index 1 of the hot services is the value-added booking.
        openHotService(subject, 1);
        ZengzhiActivity zengzhi = next(ZengzhiActivity.class);
        waitShows(zengzhi, "国贸大厦", "空调清洗");
        // Two air conditioners.
        View row = find(zengzhi.findViewById(R.id.priceView), "空调清洗");
        while (row.findViewById(R.id.selectView) == null) row = (View) row.getParent();
        ViewGroup count = row.findViewById(R.id.selectView);
        // Child 2 of the count control is pressed twice, with a second between presses, to reach
        // the 2 units the confirm screen shows as 2台.
        Screens.press(count.getChildAt(2));
        Screens.waitFor(() -> false, 1);
        Screens.press(count.getChildAt(2));
        Screens.waitFor(() -> false, 1);
        Screens.press(zengzhi.findViewById(R.id.btnTime));

        ZengzhiTimeActivity time = next(ZengzhiTimeActivity.class);
        GridView slots = time.findViewById(R.id.gvTime);
        assertTrue(Screens.waitFor(() -> slots.getChildCount() > 0, 10));
        String hour = pickFreeSlot(slots);
        Screens.press(time.findViewById(R.id.submit));

        ZengzhiConfirmActivity confirm = next(ZengzhiConfirmActivity.class);
        // 2 units priced at 240元 is 120 each.
        waitShows(confirm, "孙女士", hour.replaceFirst("^0", ""), "2台", "240元");
        Screens.press(confirm.findViewById(R.id.chooseComment));
        Intent remarkRequest = nextIntent(ServiceRemarkActivity.class);
        ServiceRemarkActivity remark = start(ServiceRemarkActivity.class, remarkRequest);
        ((EditText) remark.findViewById(R.id.etRemark)).setText("挂机在阳台");
        click(remark, "确定");
        back(remark, remarkRequest, confirm);
        Screens.press(confirm.findViewById(R.id.submitOrder));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        waitShows(next(OrderSuccessActivity.class), "下单成功");

        JsonObject order = data("/_admin/orders?phone=" + phone).getAsJsonArray().get(0)
                .getAsJsonObject().getAsJsonObject("orderOC");
        assertEquals("AYB_ZENGZHI", order.getAsJsonObject("orderDetail").get("scode").getAsString());
        assertEquals("挂机在阳台", order.getAsJsonObject("orderDetail").get("remark").getAsString());
        // The server's expense matches the 240 shown on the confirm screen.
        assertEquals("240", order.getAsJsonObject("orderAcct").get("expense").getAsString());
    }
}
