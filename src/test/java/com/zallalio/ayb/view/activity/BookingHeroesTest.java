/*
 * Drives a cleaning booking in which the customer chooses a helper from the nearby list instead of
 * leaving the choice open, using the flow helpers statically imported from BookingFlow. A house
 * and a balance are put in first. The test then goes from the confirm screen through the
 * suggestion and profile screens and back, places the order, and reads the first order listed for
 * the phone to check which helper it stores.
 */
package com.zallalio.ayb.view.activity;

import static com.zallalio.ayb.view.activity.BookingFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.zallalio.ayb.R;
import com.zallalio.ayb.Screens;
import com.zallalio.ayb.view.activity.baojie.BaojieConfirmActivity;
import com.zallalio.ayb.view.activity.hero.HeroDetailActivity;
import com.zallalio.ayb.view.activity.hero.HeroSuggestActivity;
import com.zallalio.ayb.view.fragment.SystemNearbyHeroFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BookingHeroesTest {

    @After
    public void closeScreens() {
        close();
    }

    @Test
    public void helperChosenForCleaning() throws Exception {
        String phone = newPhone();
        putHouse(phone, "周先生", "望京SOHO", "T2-1502");
        admin("/_admin/balance", "phone=" + phone + "&value=500");
        BaojieConfirmActivity confirm = confirmScreen(phone, "望京SOHO");
        waitShows(confirm, "周先生");

        // No helper has served this address yet; the nearby ones are listed.
        Screens.press(confirm.findViewById(R.id.chooseHero));
        HeroSuggestActivity suggest = next(HeroSuggestActivity.class);
        // The suggestion screen may host several fragments, so the loop keeps the last
        // SystemNearbyHeroFragment it finds; if there is none, nearby stays null and the next line
        // throws a NullPointerException.
        SystemNearbyHeroFragment nearby = null;
        for (Fragment fragment : suggest.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SystemNearbyHeroFragment) nearby = (SystemNearbyHeroFragment) fragment;
        }
        ListView heroes = nearby.getView().findViewById(R.id.lvHero_heros);
        // Waits up to 10 for an adapter holding exactly three helpers; the null check stops the
        // condition from throwing before an adapter is set.
        assertTrue(Screens.waitFor(() -> heroes.getAdapter() != null && heroes.getAdapter().getCount() == 3, 10));
        waitShows(suggest, "张阿姨", "45岁 河北");
        click(heroes, "张阿姨");

        // Her profile and comments, then she is booked.
        HeroDetailActivity detail = next(HeroDetailActivity.class);
        waitShows(detail, "张阿姨", "已服务0次");
        click(detail, getString(R.string.hero_load_comment));
        // Loaded (none yet): the button goes.
        View loadComments = detail.findViewById(R.id.txtLoadComment);
        assertTrue(Screens.waitFor(() -> loadComments.getVisibility() == View.GONE, 10));
        Screens.press(detail.findViewById(R.id.submit));
        // Booking from the profile closes the suggestion screen, so its finishing shows that the
        // choice has gone back to the confirm screen.
        assertTrue(Screens.waitFor(suggest::isFinishing, 5));
        waitShows(confirm, "张阿姨", "45岁 河北");

        Screens.press(confirm.findViewById(R.id.submitOrder));
        // The latest dialog is the confirmation popup that submitOrder opened, and the order goes
        // ahead only once it is answered.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        waitShows(next(OrderSuccessActivity.class), "下单成功");
        // The first order listed for the phone is taken to be the one just placed.
        JsonObject order = data("/_admin/orders?phone=" + phone).getAsJsonArray().get(0)
                .getAsJsonObject().getAsJsonObject("orderOC").getAsJsonObject("orderDetail");
        // The order must store the hero ID H1001 for the helper tapped in the list.
        assertEquals("H1001", order.get("heroID").getAsString());
    }

    /**
     * Resolves the string resource through app(), so the test matches the load-comments button
     * text without copying it.
     */
    private static String getString(int id) {
        return app().getString(id);
    }
}
