/*
 * Buys gold membership through the app's screens. An admin call sets the balance to 120, the VIP
 * tab's open button leads to the member screen priced 99, and the pay screen pays from the
 * balance. The server wallet then shows 120 - 99 = 21 left and a gold end time later than now, and
 * the success screen links on to the privileges screen.
 */
package com.zallalio.ayb.view.activity.mine;

import static com.zallalio.ayb.PaySteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zallalio.ayb.R;
import com.zallalio.ayb.Screens;
import com.zallalio.ayb.view.activity.MemberPaySuccessActivity;
import com.zallalio.ayb.view.activity.SubjectActivity;
import com.zallalio.ayb.view.activity.VipPrivilegeActivity;
import com.zallalio.ayb.view.activity.pay.ChannelPayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 55: gold membership is bought from the VIP tab and paid by balance. */
@RunWith(RobolectricTestRunner.class)
public class PayMemberTest {

    @After
    public void close() {
        closeAll();
    }

    @Test
    public void goldMembershipPaidByBalanceShowsTheSuccessAndPrivileges() throws Exception {
        String phone = newPhone();
        admin("POST", "balance", form("phone", phone, "value", "120"));
        SubjectActivity subject = signIn(phone);
        Screens.press(subject.findViewById(R.id.tb_vip));
        // The open button exists only once the VIP tab has been shown, so the test waits for it
        // before draining and tapping.
        assertTrue(Screens.waitFor(() -> subject.findViewById(R.id.tv_open_privilege) != null, 10));
        drain();
        tap(subject.findViewById(R.id.tv_open_privilege));
        MemberActivity member = next(subject, MemberActivity.class);
        assertTrue(texts(member), Screens.waitFor(() -> shows(member, "99"), 10));

        tap(member.findViewById(R.id.rlPayment));
        ChannelPayActivity pay = next(member, ChannelPayActivity.class);
        assertTrue(texts(pay), Screens.waitFor(() -> shows(pay, "¥99") && shows(pay, "余额：120"), 10));
        tap(pay.findViewById(R.id.sbPay));
        clickInDialog("确定");
        // The success screen is expected to be started from the member screen, not from the pay
        // screen.
        MemberPaySuccessActivity success = next(member, MemberPaySuccessActivity.class);
        assertEquals(21, wallet(phone).get("balance").getAsDouble(), 0.001);
        // gold_end is compared as milliseconds against the current clock, so any end time in the
        // future passes.
        assertTrue(wallet(phone).get("gold_end").getAsLong() > System.currentTimeMillis());

        tap(success.findViewById(R.id.txtPrivilege));
        VipPrivilegeActivity privileges = next(success, VipPrivilegeActivity.class);
        assertTrue(texts(privileges), privileges.findViewById(R.id.tv_open_privilege) != null);
    }
}
