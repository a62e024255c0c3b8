/*
 * Covers the address book from start to end: the list is opened from the mine tab, two addresses
 * are added through the map search and the edit form, one door number is edited and the other
 * address is deleted. The server's house list is checked after these steps. addFromMap takes the
 * list's add action through to the form. fill finishes a form that is already open by choosing the
 * address again on the location screen and saving it. Both helpers read the screen each action
 * opens, so they must be called right after the action that opens the map page or the form.
 */
package com.zallalio.ayb.view.activity;

import static com.zallalio.ayb.view.activity.BookingFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.zallalio.ayb.R;
import com.zallalio.ayb.Screens;
import com.zallalio.ayb.view.activity.house.HouseAddActivity;
import com.zallalio.ayb.view.activity.house.HouseEditActivity;
import com.zallalio.ayb.view.activity.house.HouseListActivity;
import com.zallalio.ayb.view.activity.house.HouseLocActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The service addresses, from the mine tab: two added, one edited, one deleted. */
@RunWith(RobolectricTestRunner.class)
public class BookingHousesTest {

    @After
    public void closeScreens() {
        close();
    }

    @Test
    public void addEditDeleteAddresses() throws Exception {
        String phone = newPhone();
        SubjectActivity subject = startInBeijing();
        login(subject, phone);
        Screens.press(subject.findViewById(R.id.tb_mine));
        // The condition never holds, so this only lets a full second pass before drain and the tap
        // on the address card; the result is ignored.
        Screens.waitFor(() -> false, 1);
        drain();
        Screens.press(subject.findViewById(R.id.cvHouse));
        HouseListActivity list = next(HouseListActivity.class);
        waitShows(list, "还没有服务地址");

        click(list, "新增地址");
        HouseEditActivity first = addFromMap(list, "望京");
        // The place picked on the map fills the form; another one is picked there instead.
        waitShows(first, "望京SOHO");
        type(first.findViewById(R.id.contact_man), "王先生");
        fill(first, "望京", "望京西园", "3号楼501");

        RecyclerView rows = list.findViewById(R.id.rv_house_list);
        // Exactly one row confirms the first save, and the second add must raise the count to two.
        assertTrue(Screens.waitFor(() -> rows.getChildCount() == 1, 10));
        Screens.press(list.findViewById(R.id.btn_house_add));
        HouseEditActivity second = addFromMap(list, "国贸");
        type(second.findViewById(R.id.contact_man), "李女士");
        // The place picked on the map, kept.
        waitShows(second, "国贸大厦");
        type(second.findViewById(R.id.house_detail), "A座2002");
        Screens.waitFor(() -> false, 1);
        Screens.press(second.findViewById(R.id.submit));
        assertTrue(Screens.waitFor(() -> rows.getChildCount() == 2, 10));
        waitShows(list, "国贸大厦", "望京西园");
        // The first house the server lists is the one added second. Its addr is city, picked place
        // and door number run together: 北京市 + 国贸大厦 + A座2002.
        assertEquals("北京市国贸大厦A座2002", houses(phone).get(0).getAsJsonObject().get("addr").getAsString());

        // Edit: the first one's door number.
        click(rows, "望京西园");
        HouseEditActivity edit = next(HouseEditActivity.class);
        type(edit.findViewById(R.id.house_detail), "5号楼101");
        // Lets the typed door number settle for a second before saving, as the other saves do.
        Screens.waitFor(() -> false, 1);
        Screens.press(edit.findViewById(R.id.submit));
        assertTrue(Screens.waitFor(edit::isFinishing, 10));
        waitShows(list, "5号楼101");

        // Delete: the second one.
        click(rows.getChildAt(0), "删除");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        assertTrue(Screens.waitFor(() -> rows.getChildCount() == 1, 10));

        // Only the edited house remains, with its contact kept and the new door number at the end
        // of its address.
        JsonArray houses = houses(phone);
        assertEquals(1, houses.size());
        assertEquals("王先生", houses.get(0).getAsJsonObject().get("linkman").getAsString());
        assertEquals("北京市望京西园5号楼101", houses.get(0).getAsJsonObject().get("addr").getAsString());
    }

    /** The map page: the place searched for and picked opens the form. */
    private static HouseEditActivity addFromMap(HouseListActivity list, String search) throws Exception {
        HouseAddActivity map = next(HouseAddActivity.class);
        type(map.findViewById(R.id.etHouse), search);
        ListView places = map.findViewById(R.id.lvPoi);
        // Waits for search results before choosing. performItemClick with a null view and position
        // 0 picks the first place.
        assertTrue(Screens.waitFor(() -> places.getAdapter().getCount() > 0, 10));
        places.performItemClick(null, 0, 0);
        click(map, "确定");
        // Confirming the map choice opens the edit form, which the caller goes on to fill.
        return next(HouseEditActivity.class);
    }

    /** The form: the address from the place search, the door number, saved. */
    private static void fill(HouseEditActivity form, String search, String place, String detail) throws Exception {
        // Waits a second so the form is ready before the address field is tapped.
        Screens.waitFor(() -> false, 1);
        Screens.press(form.findViewById(R.id.service_house));
        // The form sends an intent for the location screen. It is started here from that captured
        // intent, and back later gets the same request together with the form that sent it.
        Intent request = nextIntent(HouseLocActivity.class);
        HouseLocActivity loc = start(HouseLocActivity.class, request);
        type(loc.findViewById(R.id.etHouse), search);
        ListView places = loc.findViewById(R.id.lvPoi);
        // Waits for rows to be laid out, not just for results to exist, before a place is picked
        // by its text.
        assertTrue(Screens.waitFor(() -> places.getChildCount() > 0, 10));
        pick(places, place);
        click(loc, "确定");
        back(loc, request, form);
        // The picked place appearing on the form shows that the choice reached it.
        waitShows(form, place);
        type(form.findViewById(R.id.house_detail), detail);
        Screens.waitFor(() -> false, 1);
        Screens.press(form.findViewById(R.id.submit));
        // The latest toast text is the failure message, so a save that leaves the form open
        // reports the app's own reason.
        assertTrue(ShadowToast.getTextOfLatestToast(), Screens.waitFor(form::isFinishing, 10));
    }
}
