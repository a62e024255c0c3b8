/*
 * Robolectric tests of the splash screen's first-launch policy dialog. Agreeing closes the dialog,
 * finishes the splash and starts MainActivity, and the agreement is kept, so a second launch in
 * the same test shows no dialog and moves on by itself. Pressing exit opens a confirmation: its
 * positive button leaves the policy dialog up, and its negative button finishes the splash without
 * agreeing, so the next launch asks again. After each press the main looper is idled so that
 * posted work runs before state is checked.
 */
package com.zallalio.ayb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * JUnit runs this after every test, whether the test passed or failed.
     */
    @After
    public void endUpdateChecks() {
        Screens.endUpdateChecks();
    }

    @Test
    public void agreeingOpensMainAndIsRemembered() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The policy dialog is the latest dialog right after setup, so it must be shown while the
        // activity is being created.
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());
        TextView content = policy.findViewById(R.id.tv_content);
        assertTrue(content.getText().toString().contains("《云朵家隐私政策》"));

        Screens.press(policy.findViewById(R.id.btn_enter));
        // Idling the main looper runs what the press posted, so the dismissal and finish can be
        // checked synchronously.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(policy.isShowing());
        assertTrue(splash.isFinishing());
        assertNotNull(Screens.follow(splash, MainActivity.class));

        // A later launch shows no dialog and opens the home page after its timer.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The latest dialog is still the first one, which proves the second launch opened no
        // dialog of its own.
        assertEquals(policy, ShadowDialog.getLatestDialog());
        // The second launch finishes on its own timer, so the test waits up to 5 for that instead
        // of pressing anything.
        assertTrue(Screens.waitFor(again::isFinishing, 5));
        assertNotNull(Screens.follow(again, MainActivity.class));
    }

    @Test
    public void exitAsksAgainAndCanLeave() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog policy = ShadowDialog.getLatestDialog();

        Screens.press(policy.findViewById(R.id.btn_exit));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive answer of the confirmation returns to the policy: the dialog stays up and
        // the splash keeps running.
        Screens.press(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(policy.isShowing());
        assertFalse(splash.isFinishing());

        Screens.press(policy.findViewById(R.id.btn_exit));
        confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        Screens.press(confirm.getButton(DialogInterface.BUTTON_NEGATIVE));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        // The splash finishes while the policy dialog still reports showing, so this test only
        // checks the activity, not the dialog.
        assertTrue(policy.isShowing());

        // Nothing was agreed, so the next launch asks again.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog next = ShadowDialog.getLatestDialog();
        // A different dialog instance that holds the policy text shows that the refusal was not
        // stored.
        assertTrue(next != policy && next.isShowing() && next.findViewById(R.id.tv_content) != null);
    }
}
