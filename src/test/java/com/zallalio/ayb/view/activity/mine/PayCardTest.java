/*
 * Drives the card flow end to end against the server behind the admin calls. A card worth 300 with
 * secret 8642 is seeded, and the new user activates it on the card screen after one refused try.
 * An order posted on the EventBus then opens the pay screen, which must show the card's value,
 * list its activation record and pay the order from the card. The server wallet read back at the
 * end shows where the money came from.
 */
package com.zallalio.ayb.view.activity.mine;

import static com.zallalio.ayb.PaySteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.Gson;
import com.zallalio.ayb.R;
import com.zallalio.ayb.Screens;
import com.zallalio.ayb.model.bean.dto.OrderInfoDto;
import com.zallalio.ayb.model.bean.event.OrderSubmitEvent;
import com.zallalio.ayb.view.activity.SubjectActivity;
import com.zallalio.ayb.view.activity.pay.ChannelPayActivity;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 57: a prepaid card is activated from the Mine tab, listed from the pay screen and pays an order. */
@RunWith(RobolectricTestRunner.class)
public class PayCardTest {

    @After
    public void close() {
        closeAll();
    }

    @Test
    public void anActivatedCardIsListedAndPaysAnOrder() throws Exception {
        String phone = newPhone();
        // The card number is the phone number from index 5 on, so each test's card is tied to the
        // user it signs in.
        String cardNO = phone.substring(5);
        admin("POST", "pay/cards", form("cardNO", cardNO, "secret", "8642", "value", "300"));
        SubjectActivity subject = signIn(phone);

        Screens.press(subject.findViewById(R.id.mavCard));
        CardActivity card = next(subject, CardActivity.class);
        ((EditText) card.findViewById(R.id.etSNCode)).setText(cardNO);
        ((EditText) card.findViewById(R.id.etSecret)).setText("1111");
        tap(card.findViewById(R.id.btnActivate));
        // The seeded secret is 8642, so 1111 must be refused with the error toast before the right
        // secret is typed on the same screen.
        assertTrue(Screens.waitFor(() -> "卡号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 10));
        ((EditText) card.findViewById(R.id.etSecret)).setText("8642");
        tap(card.findViewById(R.id.btnActivate));
        // parseInt drops leading zeros, so a card number such as 05678 is expected on screen as
        // 5678; texts(card) is the failure message, so a failed wait reports what the screen held.
        assertTrue(texts(card), Screens.waitFor(() -> shows(card, "卡号" + Integer.parseInt(cardNO)) && shows(card, "300元"), 10));
        card.finish();

        // An order to pay: the pay screen lists the card's value and opens the card's records.
        OrderSubmitEvent event = new OrderSubmitEvent();
        event.orderInfoDto = new Gson().fromJson(placeOrder(phone), OrderInfoDto.class);
        // Posting the submit event, not a tap, is what brings up the pay screen over the subject
        // screen.
        EventBus.getDefault().post(event);
        ChannelPayActivity pay = next(subject, ChannelPayActivity.class);
        assertTrue(texts(pay), Screens.waitFor(() -> shows(pay, "余额：300"), 10));
        Screens.press(pay.findViewById(R.id.tvPrepaidByk));
        BYCardActivity records = next(pay, BYCardActivity.class);
        assertTrue(texts(records), Screens.waitFor(() -> shows(records, "300.00") && shows(records, "激活帮友卡 " + cardNO), 10));
        records.finish();

        // The card row is chosen before paying, and the wallet checks below confirm it: the 150
        // order leaves 300 - 150 = 150 on the card and the cash balance at 0.
        Screens.press(pay.findViewById(R.id.bykLayout));
        tap(pay.findViewById(R.id.sbPay));
        clickInDialog("确定");
        assertTrue(Screens.waitFor(pay::isFinishing, 10));
        assertEquals(150, wallet(phone).get("card").getAsDouble(), 0.001);
        assertEquals(0, wallet(phone).get("balance").getAsDouble(), 0.001);
    }
}
