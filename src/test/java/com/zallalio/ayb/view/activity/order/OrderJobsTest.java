package com.zallalio.ayb.view.activity.order;

import static com.zallalio.ayb.view.activity.order.OrderScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.PopupWindow;

import com.zallalio.ayb.R;
import com.zallalio.ayb.Screens;
import com.zallalio.ayb.view.activity.SubjectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The order center's jobs, from the Mine tab: the list, an order's detail, cancel and delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class OrderJobsTest {

    private final String phone = OrderScreens.phone();

    private static View screen(android.app.Activity activity) {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void theMineTabsBadgeAndTabsListTheOrdersByStatus() throws Exception {
        order(phone, "ORDER_OC", "20");
        order(phone, "ORDER_OC", "40");
        SubjectActivity subject = mineTab(phone);
        assertTrue(Screens.waitFor(() -> shows(subject.findViewById(R.id.tagPrepay), "1"), 10));

        subject.findViewById(R.id.txtPrepay).performClick();
        OrderCenterActivity center = next(OrderCenterActivity.class);
        assertTrue(Screens.waitFor(() -> shows(screen(center), "150元"), 10));
        assertFalse(shows(screen(center), "实付金额"));

        click(center.findViewById(R.id.orderCenterTabLayout), "全部");
        assertTrue(Screens.waitFor(() -> shows(screen(center), "实付金额") && shows(screen(center), "没有更多了"), 10));
        assertTrue(shows(screen(center), "待评价"));
    }

    @Test
    public void anOrderOpensItsDetailWithTheCleaningPresenter() throws Exception {
        String id = order(phone, "ORDER_OC", "40");
        SubjectActivity subject = mineTab(phone);
        subject.findViewById(R.id.txtMineOrder).performClick();
        OrderCenterActivity center = next(OrderCenterActivity.class);
        assertTrue(Screens.waitFor(() -> shows(screen(center), "待评价"), 10));

        click(screen(center), "待评价");
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        assertTrue(Screens.waitFor(() -> shows(screen(detail), "服务项目"), 10));
        assertEquals("待评价", ((android.widget.TextView) detail.findViewById(R.id.txtOrderState)).getText().toString());
        assertTrue(shows(screen(detail), "日常保洁(50元/小时)"));
        assertTrue(shows(screen(detail), id));
        assertEquals("评价", ((android.widget.TextView) detail.findViewById(R.id.btnRight)).getText().toString());
    }

    @Test
    public void anUnpaidOrderIsCanceledWithAReasonThenDeletedFromTheList() throws Exception {
        String id = order(phone, "ORDER_OC", "20");
        SubjectActivity subject = mineTab(phone);
        subject.findViewById(R.id.txtPrepay).performClick();
        OrderCenterActivity center = next(OrderCenterActivity.class);
        assertTrue(Screens.waitFor(() -> shows(screen(center), "150元"), 10));
        click(screen(center), "150元");
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        assertTrue(Screens.waitFor(() -> shows(detail.findViewById(R.id.btnLeft), "取消订单"), 10));

        detail.findViewById(R.id.btnLeft).performClick();
        PopupWindow pop = shadowOf(app()).getLatestPopupWindow();
        View content = pop.getContentView();
        // No reason chosen: the cancel button can't be pressed.
        assertFalse(content.findViewById(R.id.txtCancel).isEnabled());
        content.findViewById(R.id.rbSvc1).performClick();
        assertTrue(content.findViewById(R.id.txtCancel).isEnabled());
        content.findViewById(R.id.txtCancel).performClick();
        assertTrue(Screens.waitFor(() -> shows(content, "订单已取消"), 10));
        assertEquals("99", serverOrder(phone, id).getAsJsonObject("orderOC").getAsJsonObject("orderDetail").get("status").getAsString());
        assertEquals("时间有变，不需要服务了", serverOrder(phone, id).getAsJsonObject("orderOC")
                .getAsJsonObject("orderCancel").get("remarkApp").getAsString());
        assertTrue(Screens.waitFor(() -> shows(detail.findViewById(R.id.txtOrderState), "已取消"), 10));
        content.findViewById(R.id.txtGoHome).performClick();
        assertTrue(Screens.waitFor(() -> detail.isFinishing() && center.isFinishing(), 5));

        // The canceled order is on the list's canceled tab, and can be deleted there.
        drain();
        subject.findViewById(R.id.txtMineOrder).performClick();
        OrderCenterActivity list = next(OrderCenterActivity.class);
        click(list.findViewById(R.id.orderCenterTabLayout), "已取消");
        assertTrue(Screens.waitFor(() -> shows(screen(list), "删除"), 10));
        click(screen(list), "删除");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Screens.waitFor(() -> {
            try {
                return serverOrder(phone, id).get("deleted").getAsBoolean();
            } catch (Exception e) {
                return false;
            }
        }, 10));
        assertEquals("订单" + id + "已删除", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
