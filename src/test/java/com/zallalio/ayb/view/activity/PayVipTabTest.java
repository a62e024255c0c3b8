/*
 * Signs in with a new phone, opens the VIP tab, waits until its recharge list holds exactly three
 * levels, then checks that two of the levels' texts are on screen. The screens are closed after
 * the test.
 */
package com.zallalio.ayb.view.activity;

import static com.zallalio.ayb.PaySteps.*;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 54: the VIP tab shows the city's recharge levels. */
@RunWith(RobolectricTestRunner.class)
public class PayVipTabTest {

    @After
    public void close() {
        closeAll();
    }

    @Test
    public void theVipTabShowsTheCitysRechargeLevels() throws Exception {
        SubjectActivity subject = signIn(newPhone());
        Screens.press(subject.findViewById(R.id.tb_vip));
        assertTrue(texts(subject), Screens.waitFor(() -> {
            ListView levels = subject.findViewById(R.id.lv_vip_recharge);
            // The count must equal 3, so a city offering more or fewer levels fails the wait.
            return levels != null && levels.getAdapter() != null && levels.getAdapter().getCount() == 3;
        }, 10));
        assertTrue(texts(subject), shows(subject, "充500元送50元") && shows(subject, "充1000元送120元及优惠券"));
    }
}
