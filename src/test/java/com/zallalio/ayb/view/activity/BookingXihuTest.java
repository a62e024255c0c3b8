/*
 * Books a laundry-care order for a fresh account from start to finish, then checks the stored
 * order. The account gets a house and a balance of 500 through admin calls before the app starts.
 * The test logs in, picks two shirts and a down jacket, adds a remark on the confirm screen and
 * submits. It then reads the first admin order for the phone and checks the service code, the
 * remark and an expense of 100. The screen-to-screen steps come from the statically imported
 * BookingFlow helpers, and close runs after each test.
 */
package com.zallalio.ayb.view.activity;

import static com.zallalio.ayb.view.activity.BookingFlow.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zallalio.ayb.R;
import com.zallalio.ayb.Screens;
import com.zallalio.ayb.view.activity.intentOrder.IntentOrderRemarkActivity;
import com.zallalio.ayb.view.activity.xihu.XihuActivity;
import com.zallalio.ayb.view.activity.xihu.XihuConfirmActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BookingXihuTest {

    @After
    public void closeScreens() {
        // Runs after every test, whether it passed or failed.
        close();
    }

    @Test
    public void careWithGoods() throws Exception {
        String phone = newPhone();
        putHouse(phone, "吴女士", "国贸大厦", "C座 606");
        // The balance is credited before the app is launched, so the account already has funds
        // when the booking starts.
        admin("/_admin/balance", "phone=" + phone + "&value=500");
        SubjectActivity subject = startInBeijing();
        login(subject, phone);
        // The 2 is the hot-service entry passed to openHotService. The next step expects that
        // entry to open the laundry screen.
        openHotService(subject, 2);
        XihuActivity xihu = next(XihuActivity.class);
        waitShows(xihu, "国贸大厦", "衬衫洗护", "羽绒服洗护");
        // Two shirts and a down jacket.
        add(xihu, "衬衫洗护");
        add(xihu, "衬衫洗护");
        add(xihu, "羽绒服洗护");
        Screens.press(xihu.findViewById(R.id.btn_xihu_submit));
        XihuConfirmActivity confirm = next(XihuConfirmActivity.class);
        // ¥100 is the total the confirm screen must show for the three picks.
        waitShows(confirm, "¥100", "提交订单");

        click(confirm, "服务备注");
        // The remark screen is taken as an intent and built by the test itself. back then hands
        // its result to the confirm screen.
        Intent remarkRequest = nextIntent(IntentOrderRemarkActivity.class);
        IntentOrderRemarkActivity remark = start(IntentOrderRemarkActivity.class, remarkRequest);
        ((EditText) remark.findViewById(R.id.et_remark)).setText("羽绒服请单独洗");
        Screens.press(remark.findViewById(R.id.btnOk));
        back(remark, remarkRequest, confirm);
        // The condition is never true, so this call just waits out its timeout of 1 and its result
        // is ignored. The wait gives the confirm screen time to take in the remark.
        Screens.waitFor(() -> false, 1);

        click(confirm, "提交订单");
        waitShows(next(OrderSuccessActivity.class), "下单成功");
        // Each run uses a new phone, so the first admin order for it is this test's order.
        JsonObject order = data("/_admin/orders?phone=" + phone).getAsJsonArray().get(0)
                .getAsJsonObject().getAsJsonObject("orderOC");
        assertEquals("AYB_XIHU", order.getAsJsonObject("orderDetail").get("scode").getAsString());
        assertEquals("羽绒服请单独洗", order.getAsJsonObject("orderDetail").get("remark").getAsString());
        assertEquals("100", order.getAsJsonObject("orderAcct").get("expense").getAsString());
    }

    /**
     * Finds the row that shows the item's text and presses the third child (index 2) of the row's
     * selectView. The one-unit wait lets each press settle before the next add, so the three adds
     * in a row are all counted.
     */
    private static void add(XihuActivity xihu, String item) throws InterruptedException {
        View row = find(xihu.findViewById(R.id.pv_xihu), item);
        while (row.findViewById(R.id.selectView) == null) row = (View) row.getParent();
        Screens.press(((ViewGroup) row.findViewById(R.id.selectView)).getChildAt(2));
        Screens.waitFor(() -> false, 1);
    }
}
