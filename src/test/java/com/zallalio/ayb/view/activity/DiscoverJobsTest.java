/*
 * Walks the home tab's ways to a service, starting fresh in the first city of the list. The tests
 * cover the category and all-services pages, the search screen's hot words and its typed and empty
 * queries, and a service page with its FAQ and booking button. DiscoverScreens supplies the
 * start-up, the hand-off to each started screen and the text lookup and tapping. The statistics
 * check counts matching records in the admin stats before and after a service page opens, to show
 * that the visit was recorded.
 */
package com.zallalio.ayb.view.activity;

import static com.zallalio.ayb.view.activity.DiscoverScreens.next;
import static com.zallalio.ayb.view.activity.DiscoverScreens.shows;
import static com.zallalio.ayb.view.activity.DiscoverScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.Screens;
import com.zallalio.ayb.view.activity.baojie.BaojieActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Finding a service from the home tab: categories, all services, search, a service's page and its questions. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverJobsTest {

    @After
    public void closeScreens() {
        // Runs after each test, including ones that failed.
        DiscoverScreens.closeAll();
    }

    @Test
    public void theHomeTabShowsTheCitysModulesAndItsCategoriesOpen() throws Exception {
        // Row 0 of the city list is picked. Later checks expect Beijing content, such as the
        // Beijing category title and the views counted for "beijing", so that row must stay
        // Beijing.
        SubjectActivity home = DiscoverScreens.home(0);
        assertTrue(Screens.waitFor(() -> shows(home, "保洁清洁"), 10));
        // Checked once, right after the modules appeared, rather than polled.
        assertFalse(shows(home, "加载失败"));

        tap(home, "家电清洗");
        // DiscoverScreens.next takes only the very next started screen and fails on any other
        // class. Each tap must therefore start exactly the screen expected.
        CateHomePageActivity cate = next(CateHomePageActivity.class);
        assertTrue(Screens.waitFor(() -> shows(cate, "北京家电清洗"), 10));

        // The home screen is tapped again directly. The category screen that next built does not
        // stop its views from taking the tap.
        tap(home, "全部服务");
        ServicesActivity all = next(ServicesActivity.class);
        assertTrue(Screens.waitFor(() -> shows(all, "洗衣洗护") && shows(all, "日常保洁"), 10));
    }

    @Test
    public void searchShowsTheHotWordsAndFindsServicesAndGoods() throws Exception {
        SubjectActivity home = DiscoverScreens.home(0);
        Screens.press(home.findViewById(R.id.title_home).findViewById(R.id.tv_search));
        SearchActivity search = next(SearchActivity.class);
        assertTrue(Screens.waitFor(() -> shows(search, "洗护") && shows(search, "除螨洗衣液"), 10));

        ((EditText) search.findViewById(R.id.editKeyWords)).setText("清洗");
        Screens.press(search.findViewById(R.id.txtSearch));
        RecyclerView results = search.findViewById(R.id.rvSearchResult);
        // "清洗" must give exactly two results, one service and one goods, which the next wait
        // checks by text.
        assertTrue(Screens.waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 2, 10));
        assertTrue(Screens.waitFor(() -> shows(search, "家电清洗") && shows(search, "空调清洗剂"), 5));

        // An empty box searches the hint, the city's cue words.
        ((EditText) search.findViewById(R.id.editKeyWords)).setText("");
        Screens.press(search.findViewById(R.id.txtSearch));
        // The same results list is reused. The empty query must give three results and fill the
        // box with the three hint words, space-separated.
        assertTrue(Screens.waitFor(() -> results.getAdapter().getItemCount() == 3, 10));
        assertEquals("保洁 家电清洗 洗护", ((EditText) search.findViewById(R.id.editKeyWords)).getText().toString());
    }

    /** The views of services' pages in Beijing the statistics host has counted. */
    private static int views() {
        // The stats body is split at every closing brace, so each piece holds roughly one record.
        // Only pieces naming both the service page and beijing are counted. For example, two such
        // records give 2.
        try {
            return (int) java.util.Arrays.stream(DiscoverScreens.admin("stats").split("}"))
                    .filter(record -> record.contains("serve_detail") && record.contains("beijing")).count();
        } catch (Exception e) {
            // Any failure of the request becomes an AssertionError. That lets views be called
            // inside waitFor's lambdas, which cannot throw checked exceptions.
            throw new AssertionError(e);
        }
    }

    @Test
    public void aServicesPageShowsItsPriceQuestionsAndBookingAndIsCounted() throws Exception {
        SubjectActivity home = DiscoverScreens.home(0);
        tap(home, "全部服务");
        ServicesActivity all = next(ServicesActivity.class);
        // The count is taken before the service page opens, so any later rise comes from this
        // visit.
        int viewsBefore = views();
        tap(all, "日常保洁");
        ServeDetailActivity detail = next(ServeDetailActivity.class);
        RecyclerView blocks = detail.findViewById(R.id.fl_content);
        // The page must show its body text and exactly three content blocks before the price is
        // read.
        assertTrue(Screens.waitFor(() -> shows(detail, "厨房、卫生间") && blocks.getAdapter().getItemCount() == 3, 10));
        assertEquals("50", ((TextView) detail.findViewById(R.id.tv_price)).getText().toString());
        assertTrue(shows(detail, "元/小时"));
        // The page's view, with its city, reached the statistics host.
        assertTrue(Screens.waitFor(() -> views() > viewsBefore, 10));

        // Scrolls to the third block so that its views, including the FAQ link, are created. find
        // looks only at existing, visible views.
        blocks.scrollToPosition(2);

        tap(detail, "查看常见问题");
        CommonProblemActivity faq = next(CommonProblemActivity.class);
        assertTrue(Screens.waitFor(() -> shows(faq, "保洁需要自备工具吗？") && shows(faq, "可以取消预约吗？"), 10));
        // Tapping a question must reveal its answer on the same screen.
        tap(faq, "可以取消预约吗？");
        assertTrue(Screens.waitFor(() -> shows(faq, "服务开始前可在订单中取消。"), 5));

        // The detail screen stays tappable after the FAQ screen was built over it.
        tap(detail, "立即下单");
        // The booking intent is read from the detail activity's own shadow and is never started.
        // Only its target class and its "scode" extra are checked.
        assertTrue(Screens.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null, 5));
        Intent booking = shadowOf(detail).getNextStartedActivity();
        assertEquals(BaojieActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals("AYB_BAOJIE", booking.getStringExtra("scode"));
    }
}
