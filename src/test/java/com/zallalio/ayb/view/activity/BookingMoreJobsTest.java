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

import com.google.gson.JsonObject;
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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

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
        openHotService(subject, 3);
        GanxiActivity ganxi = next(GanxiActivity.class);
        waitShows(ganxi, "衬衫", "西装", "大衣");
        click(ganxi.findViewById(R.id.ganxiType), "衬衫");
        click(ganxi.findViewById(R.id.ganxiType), "西装");

        ganxi.findViewById(R.id.btnHouse).performClick();
        Intent houseRequest = nextIntent(HouseListActivity.class);
        HouseListActivity houses = start(HouseListActivity.class, houseRequest);
        waitShows(houses, "三里屯SOHO");
        click(houses, "三里屯SOHO");
        back(houses, houseRequest, ganxi);
        waitShows(ganxi, "三里屯SOHO", "5号楼 1201");
        // No pick-up time yet: the order can't go on.
        assertFalse(ganxi.findViewById(R.id.submit).isClickable());

        ganxi.findViewById(R.id.chooseTime).performClick();
        View popup = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<View> lists = new java.util.ArrayList<>();
        collect(popup, ListView.class, lists);
        ListView days = (ListView) lists.get(0);
        ListView times = (ListView) lists.get(1);
        assertTrue(Screens.waitFor(() -> days.getChildCount() > 1, 5));
        days.performItemClick(days.getChildAt(1), 1, 1);
        Screens.waitFor(() -> false, 1);
        pick(times, "14:00-18:00");
        waitShows(ganxi, "14:00-18:00");
        assertTrue(ganxi.findViewById(R.id.submit).isClickable());
        ganxi.findViewById(R.id.submit).performClick();

        GanxiConfirmActivity confirm = next(GanxiConfirmActivity.class);
        waitShows(confirm, "干洗服务", "衬衫、西装", "三里屯SOHO 5号楼 1201", "14:00");
        confirm.findViewById(R.id.submit).performClick();
        waitShows(next(OrderSuccessActivity.class), "下单成功");
        JsonObject order = data("/_admin/orders?phone=" + phone).getAsJsonArray().get(0)
                .getAsJsonObject().getAsJsonObject("orderOC");
        System.out.println(order);
        assertEquals("AYB_GXFW", order.getAsJsonObject("orderDetail").get("scode").getAsString());
        assertEquals("60", order.getAsJsonObject("orderAcct").get("expense").getAsString());
    }

    private static void collect(View view, Class<?> type, List<View> found) {
        if (type.isInstance(view)) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }
}
