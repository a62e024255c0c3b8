/*
 * Drives WebActivity as opened from a home banner. campaign() posts a home_banner ad on the
 * server's admin endpoint, opens the home tab for city index 2, finds a visible banner picture,
 * presses its nearest clickable ancestor, and checks that the WebView loaded PAGE. The first test
 * calls methods on the JavaScript interface registered as "App" through reflection, then checks
 * the title or the intent each call started. The second test feeds an in-app scheme link to the
 * WebViewClient, runs a two-step route, and starts the two route activities directly with extras.
 * Started intents are consumed in order from the shadow of the activity that started them.
 */
package com.zallalio.ayb.view.activity;

import static com.zallalio.ayb.view.activity.DiscoverScreens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.Screens;
import com.zallalio.ayb.lib.router.Router;
import com.zallalio.ayb.view.activity.baojie.BaojieActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;

/** Web pages opened from the home tab's banner, the page's calls into the app, and links and routes into screens. */
@RunWith(RobolectricTestRunner.class)
public class PlatformWebTest {

    @After
    public void closeScreens() {
        DiscoverScreens.closeAll();
    }

    /**
     * Used in three ways: as the ad's url, as the URL the WebView must load, and as a url passed
     * back to the bridge and the route activities.
     */
    private static final String PAGE = "https://activity.homeservice.example/spring?city=guangzhou";

    /** Guangzhou's home tab with a banner leading to the campaign page; the page, opened by tapping the banner. */
    private WebActivity campaign() throws Exception {
        // The ad is posted before the home tab opens, so the banner data the tab fetches already
        // contains it.
        HttpURLConnection ads = (HttpURLConnection) new URL("https://api-m.app.example/_admin/ads").openConnection();
        ads.setRequestMethod("POST");
        ads.setDoOutput(true);
        ads.getOutputStream().write(("pos=home_banner&title=Spring&city=guangzhou&url=" + PAGE).getBytes("UTF-8"));
        assertEquals(200, ads.getResponseCode());

        SubjectActivity home = DiscoverScreens.home(2);
        View modules = home.findViewById(R.id.service_list);
        // Answers still coming can rebuild the home list, so the banner is looked up once they came.
        assertTrue(Screens.waitFor(() -> Screens.answered() && !modules.isLayoutRequested(), 10));
        // picture returns the first visible ivPicture, which need not carry the click listener
        // itself. The loop climbs parents until it reaches the one that does.
        View banner = picture(modules);
        while (!banner.hasOnClickListeners()) banner = (View) banner.getParent();
        Screens.press(banner);
        WebActivity web = next(WebActivity.class);
        // The shadow records the last URL given to the WebView's load call, so this compares the
        // address the activity asked for.
        assertEquals(PAGE, shadowOf(webView(web)).getLastLoadedUrl());
        return web;
    }

    /**
     * Depth-first search in child order where the first match wins. Only the view's own visibility
     * is checked, so a visible picture inside a hidden parent still matches. Returns null when
     * nothing matches.
     */
    private static View picture(View view) {
        if (view.getId() == R.id.ivPicture && view.getVisibility() == View.VISIBLE) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = picture(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The same depth-first search, for the first WebView; null when the tree has none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static WebView webView(Activity activity) {
        return webView(activity.getWindow().getDecorView());
    }

    /** The page calls the app's bridge method with one string argument; the app's answer runs. */
    private static void call(WebActivity web, String method, String argument) throws Exception {
        // Returns the object the activity added under the name "App". The method is looked up by
        // name with exactly one String parameter, so a bridge method with another signature throws
        // NoSuchMethodException.
        Object bridge = shadowOf(webView(web)).getJavascriptInterface("App");
        java.lang.reflect.Method call = bridge.getClass().getMethod(method, String.class);
        call.setAccessible(true);
        call.invoke(bridge, argument);
        // The condition never holds, so this call just passes time up to its limit, letting work
        // the bridge posted run before the caller's checks.
        Screens.waitFor(() -> false, 1);
    }

    private static Intent started(Activity from) {
        // getNextStartedActivity removes the intent it returns, so successive started() calls read
        // successive starts in order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started", intent != null);
        return intent;
    }

    @Test
    public void aBannersPageOpensAndItsCallsReachTheApp() throws Exception {
        WebActivity web = campaign();

        // The argument is JSON; its title field should become the activity's title text.
        call(web, "changeAPPTitle", "{\"title\":\"春季大扫除\"}");
        assertEquals("春季大扫除", ((TextView) web.findViewById(R.id.v_activity_title)).getText().toString());

        // The booking call should start BaojieActivity and carry the same scode as an extra.
        call(web, "appointBaojie", "{\"scode\":\"AYB_BAOJIE\",\"urlDetail\":\"" + PAGE + "\"}");
        Intent booking = started(web);
        assertEquals(BaojieActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals("AYB_BAOJIE", booking.getStringExtra("scode"));

        // The confirm screen is compared by class name as a string.
        call(web, "mallSubmit", "{\"scode\":\"MALL\",\"selectedGoodsArr\":[{\"ID\":\"G1001\",\"count\":2}]}");
        assertEquals("com.zallalio.ayb.view.activity.eb.EBConfirmActivity", started(web).getComponent().getClassName());

        // Chat needs an account: a new user goes to the login.
        call(web, "JumpEasemobChatPage", "{}");
        assertEquals(LoginActivity.class.getName(), started(web).getComponent().getClassName());

        // Unlike the other bridge calls, startNewWeb takes a bare URL, not JSON, and the new
        // WebActivity should carry it in its "url" extra.
        call(web, "startNewWeb", "https://activity.homeservice.example/rules");
        Intent rules = started(web);
        assertEquals(WebActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("https://activity.homeservice.example/rules", rules.getStringExtra("url"));
    }

    @Test
    public void inAppLinksAndRoutesOpenTheScreensTheyName() throws Exception {
        WebActivity web = campaign();

        // A link on the page.
        assertTrue(shadowOf(webView(web)).getWebViewClient().shouldOverrideUrlLoading(webView(web),
                Router.SCHEME_IN_APP + "/servedetail?scode=AYB_XIHU&name=洗护"));
        // The client's true answer means it handled the in-app link itself. This pause gives the
        // detail screen time to be started before it is read below.
        Screens.waitFor(() -> false, 1);
        Intent detail = started(web);
        assertEquals(ServeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("AYB_XIHU", detail.getStringExtra("scode"));

        // A route of two screens: the first opens the second.
        call(web, "route", "{\"jump\":[{\"path\":\"servedetail\",\"parameters\":{\"scode\":\"AYB_BAOJIE\"}},"
                + "{\"path\":\"commonproblem\",\"parameters\":{}}]}");
        // Building the first screen starts it, and that first step of the jump should start the
        // second, CommonProblemActivity.
        ServeDetailActivity first = next(ServeDetailActivity.class);
        assertEquals("AYB_BAOJIE", first.getIntent().getStringExtra("scode"));
        next(CommonProblemActivity.class);

        // Outside links: a service's page, a web page, a goods page.
        WebRouteActivity service = DiscoverScreens.open(Robolectric.buildActivity(WebRouteActivity.class, new Intent()
                .putExtra("scode", "AYB_ZENGZHI").putExtra("title", "家电清洗")).setup()).get();
        // A scode extra makes WebRouteActivity forward to the service detail and finish itself.
        assertEquals(ServeDetailActivity.class.getName(), started(service).getComponent().getClassName());
        assertTrue(service.isFinishing());
        WebRouteActivity page = DiscoverScreens.open(Robolectric.buildActivity(WebRouteActivity.class, new Intent()
                .putExtra("url", PAGE)).setup()).get();
        // With a url extra instead, it forwards to a page carrying the same url.
        assertEquals(PAGE, started(page).getStringExtra("url"));
        GoodsDetailRouteActivity goods = DiscoverScreens.open(Robolectric.buildActivity(GoodsDetailRouteActivity.class, new Intent()
                .putExtra("id", "G1002")).setup()).get();
        // The route's "id" extra is expected to come out as "goodsId" on the goods page.
        Intent goodsPage = started(goods);
        assertEquals("G1002", goodsPage.getStringExtra("goodsId"));
        assertTrue(goods.isFinishing());
        GoodsDetailRouteActivity goodsLink = DiscoverScreens.open(Robolectric.buildActivity(GoodsDetailRouteActivity.class,
                new Intent().putExtra("url", PAGE)).setup()).get();
        // Given a url instead of an id, the goods route forwards that url.
        assertEquals(PAGE, started(goodsLink).getStringExtra("url"));
    }
}
