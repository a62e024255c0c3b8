package com.zallalio.ayb.view.activity.order;

import static com.zallalio.ayb.view.activity.order.OrderScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.view.View;

import com.zallalio.ayb.R;
import com.zallalio.ayb.Screens;
import com.zallalio.ayb.view.activity.SubjectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** More of an order's jobs, from the Mine tab: the helper who served it called from its detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class OrderMoreJobsTest {

    private final String phone = OrderScreens.phone();

    @Test
    public void aFinishedOrdersHelperIsCalledFromItsDetail() throws Exception {
        admin("POST", "orders", "phone=" + phone + "&type=ORDER_OC&status=40&hero=H1003");
        SubjectActivity subject = mineTab(phone);
        subject.findViewById(R.id.txtMineOrder).performClick();
        OrderCenterActivity center = next(OrderCenterActivity.class);
        View list = center.getWindow().getDecorView();
        assertTrue(Screens.waitFor(() -> shows(list, "待评价"), 10));
        click(list, "待评价");
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        assertTrue(Screens.waitFor(() -> shows(screen, "陈阿姨"), 10));

        // No SIM card: the screen says so and dials nothing.
        TelephonyManager phones = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phones).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        click(screen, "联系服务人员");
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shows(ask.getWindow().getDecorView(), "联系服务人员--陈阿姨"));
        tap(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("请检查sim卡", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).peekNextStartedActivity());

        shadowOf(phones).setSimState(TelephonyManager.SIM_STATE_READY);
        click(screen, "联系服务人员");
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent dial = nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900001003", dial.getDataString());
    }
}
