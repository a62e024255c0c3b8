/*
 * Covers the mall jobs from a first launch. These are browsing the channels and paged goods, a
 * goods page with its spec picker and routes, filling and editing the cart, checking out to
 * payment, and listing, receiving and cancelling mall orders. Each test gets the tab screen from
 * start. It then moves by next, which drains the application's started-activity queue until an
 * intent of the wanted class turns up and builds that screen. Server state is prepared and checked
 * over HTTP: admin calls the test hooks, and api calls the customer endpoints with an access
 * token. Every built screen goes through started into screens, which the @After method destroys,
 * and the @Before method first turns ButterKnife's shared tap switch back on.
 */
package com.zallalio.ayb.view.activity;

import static com.zallalio.ayb.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.Screens;
import com.zallalio.ayb.view.activity.welcome.GuideNewActivity;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** The mall jobs, each from the app's start: browse, goods detail, cart, check out, mall orders. */
@RunWith(RobolectricTestRunner.class)
public class MallJobsTest {

    /**
     * All shadows of started activities, popups, permissions and the clipboard are read from this
     * one application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theMallTabShowsTheChannelsGoodsAndLoadsMore() throws Exception {
        SubjectActivity subject = start();
        Screens.press(subject.findViewById(R.id.tb_mall));
        View root = subject.getWindow().getDecorView();
        // 推荐: the recommended goods of every kind, and below them the other channels, each to its own page
        assertTrue(Screens.waitFor(() -> shows(root, "衣物收纳箱") && shows(root, "厨房重油污清洁剂"), 10));
        // The huge offset pushes the recommended list to its end. This lays out the channel grid
        // below the goods.
        find(root, RecyclerView.class, "衣物收纳箱").scrollBy(0, 100000);
        assertTrue(Screens.waitFor(() -> shows(root, "收纳、毛巾、衣架"), 10));
        AdapterView<?> cates = find(root, AdapterView.class, "收纳、毛巾、衣架");
        // Every grid cell that shows the channel text is clicked, with the cell index passed as
        // both position and id.
        for (int i = 0; i < cates.getChildCount(); i++) {
            if (shows(cates.getChildAt(i), "收纳、毛巾、衣架")) cates.performItemClick(cates.getChildAt(i), i, i);
        }
        View cate = next(com.zallalio.ayb.view.activity.eb.CateMallPageActivity.class).getWindow().getDecorView();
        assertTrue(Screens.waitFor(() -> shows(cate, "家居日用") && shows(cate, "防滑衣架"), 10));

        // 清洁用品: six goods first, the rest when the list reaches its end
        ViewPager pager = subject.findViewById(R.id.vpGoods);
        // Index 1 is the second channel page.
        pager.setCurrentItem(1);
        assertTrue(Screens.waitFor(() -> shows(pager, "马桶清洁啫喱"), 10));
        // Before any scroll, the goods from the second page must be absent. This proves only the
        // first six were loaded.
        assertTrue(!shows(pager, "除螨喷雾"));
        RecyclerView goods = null;
        // The pager keeps nearby pages as children in no fixed order. The child showing the
        // cleaner is searched for, and the first RecyclerView inside it is taken.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (shows(pager.getChildAt(i), "马桶清洁啫喱")) goods = pageList((ViewGroup) pager.getChildAt(i));
        }
        // Scrolling far past the end reaches the list's end, which must load the remaining goods.
        goods.scrollBy(0, 100000);
        assertTrue(Screens.waitFor(() -> shows(pager, "除螨喷雾"), 10));
    }

    @Test
    public void aGoodsOpensItsDetailWithPricePicturesAndSpecs() throws Exception {
        SubjectActivity subject = start();
        Screens.press(subject.findViewById(R.id.tb_mall));
        View root = subject.getWindow().getDecorView();
        assertTrue(Screens.waitFor(() -> shows(root, "厨房重油污清洁剂"), 10));
        // The grid holding the cleaner is found and its first cell clicked. The title check on the
        // next screen confirms that this cell is the cleaner.
        AdapterView<?> grid = find(root, AdapterView.class, "厨房重油污清洁剂");
        grid.performItemClick(grid.getChildAt(0), 0, 0);

        com.zallalio.ayb.view.activity.eb.GoodsDetailActivity detail = next(com.zallalio.ayb.view.activity.eb.GoodsDetailActivity.class);
        TextView title = detail.findViewById(R.id.txtTitle);
        // The title is filled only once the goods has loaded, so this wait also waits for the
        // data.
        assertTrue(Screens.waitFor(() -> "厨房重油污清洁剂".contentEquals(title.getText()), 10));
        assertTrue(((TextView) detail.findViewById(R.id.txtPrice)).getText().toString().contains("29.9"));
        // "1/2" means the first of two pictures is shown.
        assertEquals("1/2", ((TextView) detail.findViewById(R.id.tvIndicator)).getText().toString());
        TextView spec = detail.findViewById(R.id.txtSpecSelect);
        assertEquals("请选择：规格,数量", spec.getHint().toString());

        // the spec picker: the dearer value shows its price
        click(spec);
        // The spec picker is a popup window. It is reached as the latest popup the application
        // recorded.
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        Screens.press(find(popup, TextView.class, "1L"));
        assertEquals("已选：1L", spec.getText().toString());
        // Picking 1L must show its price of ¥49.9 in the popup, which is higher than the 29.9
        // listed.
        assertTrue(shows(popup, "¥49.9"));

        // to the mall from the detail
        click(detail.findViewById(R.id.v_activity_right));
        MallActivity mall = next(MallActivity.class);
        assertTrue(Screens.waitFor(() -> shows(mall.getWindow().getDecorView(), "清洁用品"), 10));

        // a route by goods ID opens the goods page of that ID
        Intent route = new Intent(app, GoodsDetailRouteActivity.class).putExtra("id", "G102");
        started(Robolectric.buildActivity(GoodsDetailRouteActivity.class, route).setup());
        GoodsDetailActivity goods = next(GoodsDetailActivity.class);
        View page = goods.getWindow().getDecorView();
        assertTrue(Screens.waitFor(() -> shows(page, "浴室除垢剂") && shows(page, "¥19.9"), 10));

        // a goods the server doesn't have: the page says it is gone
        Intent gone = new Intent(app, com.zallalio.ayb.view.activity.eb.GoodsDetailActivity.class).putExtra("id", "G999");
        // G999 is an ID the server has no goods for. The page must then show its invalid-goods
        // layout.
        com.zallalio.ayb.view.activity.eb.GoodsDetailActivity missing = started(Robolectric.buildActivity(
                com.zallalio.ayb.view.activity.eb.GoodsDetailActivity.class, gone).setup());
        assertTrue(Screens.waitFor(() -> missing.findViewById(R.id.invalid_goods_layout).isShown(), 10));
    }

    /**
     * The h1200dp qualifier gives a 1200dp tall screen, so more of each list and page is laid out
     * without scrolling.
     */
    @Test
    @Config(qualifiers = "h1200dp")
    public void twoGoodsGoInTheCartWhereCountAndTotalFollow() throws Exception {
        // Each test passes its own number to phone, so tests run in the same second still get
        // different accounts.
        String phone = phone(3);
        SubjectActivity subject = start();
        Screens.press(subject.findViewById(R.id.tb_mall));
        View root = subject.getWindow().getDecorView();
        assertTrue(Screens.waitFor(() -> shows(root, "厨房重油污清洁剂"), 10));

        // logged out, adding asks for the login first, then adds
        addToCart(subject, "厨房重油污清洁剂", "1L", phone);
        // The first add logged in, so the second passes null and expects no login screen.
        addToCart(subject, "超细纤维抹布", "蓝色", null);

        click(subject.findViewById(R.id.fl_shop));
        com.zallalio.ayb.view.activity.eb.ShoppingCartActivity cart = next(com.zallalio.ayb.view.activity.eb.ShoppingCartActivity.class);
        RecyclerView lines = cart.findViewById(R.id.rv_shop_cart_list);
        // The two adds must give exactly two cart lines.
        assertTrue(Screens.waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 2, 10));
        // nothing checked yet: 全选, a total of 0 and 去结算（0） have their words
        TextView total = cart.findViewById(R.id.tv_total_price);
        assertEquals("全选", ((TextView) cart.findViewById(R.id.cb_all_select)).getText().toString());
        assertEquals("0", total.getText().toString());
        assertEquals("去结算（0）", ((TextView) cart.findViewById(R.id.tv_settlement)).getText().toString());
        ((android.widget.CheckBox) cart.findViewById(R.id.cb_all_select)).setChecked(true);
        // 59.8 is the 1L cleaner at 49.9 plus one cloth at 9.9.
        assertTrue(Screens.waitFor(() -> total.getText().toString().contains("59.8"), 5));
        // the two goods with their total, and no empty-cart notice or 去逛逛 beside them
        View cartRoot = cart.getWindow().getDecorView();
        assertTrue(lines.isShown() && total.isShown() && cart.findViewById(R.id.tv_settlement).isShown()
                && !cart.findViewById(R.id.tv_delete).isShown());
        assertTrue(!shows(cartRoot, "购物车还是空的") && !cart.findViewById(R.id.btn_go_on).isShown());

        // one more cloth: 49.9 + 2 × 9.9
        View cloth = find(lines, ViewGroup.class, "超细纤维抹布");
        while (cloth.getParent() != lines) cloth = (View) cloth.getParent();
        click(cloth.findViewById(R.id.btnPlus));
        assertTrue(Screens.waitFor(() -> total.getText().toString().contains("69.7"), 10));
        // The cloth's count went from 1 to 2.
        assertEquals("2", ((TextView) cloth.findViewById(R.id.txtCount)).getText().toString());

        // the cleaner tapped: its page has the title bar at the top and the count with 立即购买 at the bottom,
        // which buys the count chosen
        View line = find(lines, ViewGroup.class, "厨房重油污清洁剂");
        while (line.getParent() != lines) line = (View) line.getParent();
        // Tapping a cart line opens the GoodsDetailActivity of this package, not the eb one.
        click(line);
        GoodsDetailActivity detail = next(GoodsDetailActivity.class);
        View top = detail.findViewById(R.id.titleLayout), bottom = detail.findViewById(R.id.bottomLayout);
        assertTrue(Screens.waitFor(() -> bottom.isShown(), 10));
        // The title bar's top is at 0, and the bottom bar's lower edge equals its parent's height.
        // Both bars are therefore at the ends of the page.
        assertTrue(top.getTop() == 0 && bottom.getBottom() == ((View) bottom.getParent()).getHeight());
        // The plus raises the count to 2. ¥59.8 on the next screen matches two at the 29.9 the
        // detail page lists.
        click(detail.findViewById(R.id.btnPlus));
        click(labelled(bottom, "立即购买"));
        View buy = next(com.zallalio.ayb.view.activity.eb.EBConfirmActivity.class).getWindow().getDecorView();
        assertTrue(Screens.waitFor(() -> shows(buy, "厨房重油污清洁剂") && shows(buy, "合计：¥59.8"), 10));

        // remove the cleaner: edit, pick it alone, delete, confirm
        click(cart.findViewById(R.id.v_activity_right));
        // Pressing select-all here clears the selection carried over from before, so only the
        // cleaner gets checked. The later check that the cloth survives shows this.
        Screens.press(cart.findViewById(R.id.cb_all_select));
        View cleaner = find(lines, ViewGroup.class, "厨房重油污清洁剂");
        while (cleaner.getParent() != lines) cleaner = (View) cleaner.getParent();
        click(cleaner.findViewById(R.id.cbCheck));
        click(cart.findViewById(R.id.tv_delete));
        // The delete confirmation is the latest dialog Robolectric recorded.
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        click(labelled(confirm.getWindow().getDecorView(), "确认"));
        // Only the cloth must remain, still with count 2.
        assertTrue(Screens.waitFor(() -> lines.getAdapter().getItemCount() == 1 && !shows(lines, "厨房重油污清洁剂")
                && "2".contentEquals(((TextView) lines.getChildAt(0).findViewById(R.id.txtCount)).getText()), 10));

        // the cloth too: the empty cart shows only its notice with 去逛逛
        click(lines.getChildAt(0).findViewById(R.id.cbCheck));
        click(cart.findViewById(R.id.tv_delete));
        click(labelled(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
        // With the last line deleted, the empty notice and its button appear, and the list, total,
        // select-all and settle button disappear.
        assertTrue(Screens.waitFor(() -> shows(cartRoot, "购物车还是空的") && cart.findViewById(R.id.btn_go_on).isShown(), 10));
        assertTrue(!lines.isShown() && !total.isShown() && !cart.findViewById(R.id.cb_all_select).isShown()
                && !cart.findViewById(R.id.tv_settlement).isShown());
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void theCartIsCheckedOutToAnOrderThatGoesOnToItsPayment() throws Exception {
        // Test number 4 for phone.
        String phone = phone(4);
        SubjectActivity subject = start();
        Screens.press(subject.findViewById(R.id.tb_mall));
        assertTrue(Screens.waitFor(() -> shows(subject.getWindow().getDecorView(), "婴儿洗衣液"), 10));
        addToCart(subject, "婴儿洗衣液", "1L", phone);
        click(subject.findViewById(R.id.fl_shop));
        com.zallalio.ayb.view.activity.eb.ShoppingCartActivity cart = next(com.zallalio.ayb.view.activity.eb.ShoppingCartActivity.class);
        RecyclerView lines = cart.findViewById(R.id.rv_shop_cart_list);
        assertTrue(Screens.waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 1, 10));
        // Every line is checked so that settling takes the one goods.
        Screens.press(cart.findViewById(R.id.cb_all_select));
        click(cart.findViewById(R.id.tv_settlement));

        // the goods and the price from the server; no address yet: the order can't be placed
        com.zallalio.ayb.view.activity.eb.EBConfirmActivity confirm = next(com.zallalio.ayb.view.activity.eb.EBConfirmActivity.class);
        View page = confirm.getWindow().getDecorView();
        // ¥49 is the 1L baby detergent alone.
        assertTrue(Screens.waitFor(() -> shows(page, "婴儿洗衣液") && shows(page, "合计：¥49"), 10));
        TextView submit = labelled(page, "提交订单");
        assertTrue(Screens.waitFor(() -> confirm.findViewById(R.id.tv_house_set).isShown(), 10));
        assertTrue(shows(page, "请选择服务地址") && shows(page, "去设置"));
        // Without an address, the submit button must stay disabled.
        assertTrue(!submit.isEnabled());

        // an address kept on the server: settling again, the confirm screen takes it from the house list
        String token = json(admin("POST", "tokens", "phone=" + phone), "access_token");
        // The house goes up as a form field holding URL-encoded JSON, with the account's phone as
        // its contact number.
        api("/v2/house/put", token, "house=" + java.net.URLEncoder.encode("{\"linkman\":\"王女士\",\"phone\":\"" + phone
                + "\",\"cityName\":\"北京\",\"nameAddr\":\"望京花园\",\"detailAddr\":\"3号楼1201\"}", "UTF-8"));
        // and a mall coupon, which the confirm screen offers and takes off the total
        admin("POST", "pay/coupons", "code=M" + phone + "&name=" + java.net.URLEncoder.encode("商城立减券", "UTF-8") + "&amount=10&scode=AYB_GOODS");
        api("/v1/coupon/exchange", token, "code=M" + phone);
        // Backing out and settling again builds a new confirm screen, which loads the new house
        // and coupon. ¥39 is 49 less the coupon's 10.
        confirm.onBackPressed();
        click(cart.findViewById(R.id.tv_settlement));
        com.zallalio.ayb.view.activity.eb.EBConfirmActivity again = next(com.zallalio.ayb.view.activity.eb.EBConfirmActivity.class);
        View page2 = again.getWindow().getDecorView();
        TextView submit2 = labelled(page2, "提交订单");
        assertTrue(Screens.waitFor(() -> shows(page2, "王女士") && shows(page2, "望京花园") && submit2.isEnabled()
                && shows(page2, "1张可用") && shows(page2, "合计：¥39"), 10));

        // a remark
        click(again.findViewById(R.id.add_remark));
        // The remark screen is started for a result. The test takes that intent, builds the screen
        // itself and, after OK, passes the result code and intent back with receiveResult.
        Intent remarkIntent = shadowOf(again).getNextStartedActivityForResult().intent;
        com.zallalio.ayb.view.activity.eb.EBRemarkActivity remark = started(Robolectric.buildActivity(
                com.zallalio.ayb.view.activity.eb.EBRemarkActivity.class, remarkIntent).setup());
        ((TextView) remark.findViewById(R.id.et_remark)).setText("放门口");
        click(remark.findViewById(R.id.btnOk));
        // OK must finish the remark screen, which sets its result.
        assertTrue(remark.isFinishing());
        shadowOf(again).receiveResult(remarkIntent, shadowOf(remark).getResultCode(), shadowOf(remark).getResultIntent());

        // placed: on to its payment; the server holds the order and the cart is empty
        click(submit2);
        com.zallalio.ayb.view.activity.pay.ChannelPayActivity pay = next(com.zallalio.ayb.view.activity.pay.ChannelPayActivity.class);
        assertTrue(Screens.waitFor(() -> shows(pay.getWindow().getDecorView(), "¥39"), 10));
        // The admin order list must hold the goods, the remark and status code 401. The cart must
        // report zero rows, and the wallet lookup must contain status 2.
        String orders = admin("GET", "orders?phone=" + phone, null);
        assertTrue(orders, orders.contains("婴儿洗衣液") && orders.contains("放门口") && orders.contains("\"statusCode\":\"401\""));
        assertTrue(api("/v2/dianshang/cart/lists?count=0", token, null).contains("\"totalrows\":\"0\""));
        assertTrue(admin("GET", "pay/wallet?phone=" + phone, null).contains("\"status\":2"));

        // the payment given up: the mall order's detail, its goods, placed today, the coupon's 10 off and 39 to pay
        pay.onBackPressed();
        click(labelled(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去意已决"));
        View order = next(com.zallalio.ayb.view.activity.order.OrderDetailActivity.class).getWindow().getDecorView();
        // The date uses the default time zone in the yyyy-MM-dd form the page is expected to show.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertTrue(Screens.waitFor(() -> shows(order, "婴儿洗衣液") && shows(order, today), 10));
        // find returns the innermost ViewGroup holding each label, so each row is checked for its
        // own amount.
        assertTrue(shows(find(order, ViewGroup.class, "优惠劵"), "10") && shows(find(order, ViewGroup.class, "还需支付"), "39"));
    }

    @Test
    public void mallOrdersAreListedByTabReceivedWhenShippedAndReordered() throws Exception {
        String phone = phone(5);
        // two orders placed earlier (as the check-out job places them); the first one is shipped
        String token = json(admin("POST", "tokens", "phone=" + phone), "access_token");
        String house = json(api("/v2/house/put", token, "house=" + java.net.URLEncoder.encode("{\"linkman\":\"李先生\",\"phone\":\""
                + phone + "\",\"cityName\":\"北京\",\"nameAddr\":\"国贸公寓\",\"detailAddr\":\"2单元301\"}", "UTF-8")), "id");
        String shipped = json(api("/v2/dianshang/reserve", token, "data=" + java.net.URLEncoder.encode("{\"receiverAddrID\":\"" + house
                + "\",\"orderSKU\":[{\"SKUID\":\"G202-1\",\"count\":\"2\"}]}", "UTF-8")), "id");
        String waiting = json(api("/v2/dianshang/reserve", token, "data=" + java.net.URLEncoder.encode("{\"receiverAddrID\":\"" + house
                + "\",\"orderSKU\":[{\"SKUID\":\"G302-0\",\"count\":\"1\"}]}", "UTF-8")), "id");
        // Only the first order gets status 40.
        admin("POST", "orders/status", "order_id=" + shipped + "&status=40");

        SubjectActivity subject = start();
        // Logging in from the mine tab makes the order center load this phone's orders.
        click(subject.findViewById(R.id.tb_mine));
        click(subject.findViewById(R.id.phoneLogin));
        logIn(next(LoginActivity.class), phone);
        click(subject.findViewById(R.id.txtMallOrder));
        com.zallalio.ayb.view.activity.eb.MallOrderCenterActivity center = next(com.zallalio.ayb.view.activity.eb.MallOrderCenterActivity.class);
        ViewPager tabs = center.findViewById(R.id.mallOrderCenterViewPager);
        // Both order numbers must show before any tab is changed.
        assertTrue(Screens.waitFor(() -> shows(tabs, "订单号：" + shipped) && shows(tabs, "订单号：" + waiting), 10));
        // Moves to tab index 3.
        tabs.setCurrentItem(3);
        // The pager's children have no fixed order, so every page is checked. The wait succeeds
        // once some page shows "待收货" and no "待付款".
        assertTrue(Screens.waitFor(() -> {
            for (int i = 0; i < tabs.getChildCount(); i++) {
                if (shows(tabs.getChildAt(i), "待收货") && !shows(tabs.getChildAt(i), "待付款")) return true;
            }
            return false;
        }, 10));

        // the shipped order: its parcel, confirmed received, is done
        AdapterView<?> list = find(tabs, AdapterView.class, "订单号：" + shipped);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), shipped)) list.performItemClick(list.getChildAt(i), i, i);
        }
        com.zallalio.ayb.view.activity.order.OrderDetailActivity detail = next(com.zallalio.ayb.view.activity.order.OrderDetailActivity.class);
        View page = detail.getWindow().getDecorView();
        // The detail must show the state, the goods, the first waybill and the item count with
        // total.
        assertTrue(Screens.waitFor(() -> shows(page, "待收货") && shows(page, "纯棉毛巾") && shows(page, "运单1")
                && shows(page, "共2件商品，合计70元"), 10));
        // the parcel's carrier and tracking number are in its bill row
        assertTrue(shows(page.findViewById(R.id.llBill), "顺丰速运 - SF"));
        // 复制 puts that tracking number on the clipboard
        String bill = ((TextView) page.findViewById(R.id.txtWaybillID)).getText().toString();
        click(page.findViewById(R.id.txtCopy));
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) app.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals(bill.substring("顺丰速运 - ".length()), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Receiving asks for confirmation in a dialog, after which the page and the server's
        // status code 490 must follow.
        click(find(page, TextView.class, "确认收货"));
        View ask = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(labelled(ask, "确认"));
        assertTrue(Screens.waitFor(() -> shows(page, "已收货") && shows(page, "已签收"), 10));
        assertTrue(admin("GET", "orders?phone=" + phone, null).contains("\"statusCode\":\"490\""));

        // the waiting order, canceled from its detail, offers to order again: the mall
        detail.onBackPressed();
        click(subject.findViewById(R.id.txtMallOrder));
        com.zallalio.ayb.view.activity.eb.MallOrderCenterActivity again = next(com.zallalio.ayb.view.activity.eb.MallOrderCenterActivity.class);
        ViewPager tabs2 = again.findViewById(R.id.mallOrderCenterViewPager);
        assertTrue(Screens.waitFor(() -> shows(tabs2, "订单号：" + waiting), 10));
        AdapterView<?> list2 = find(tabs2, AdapterView.class, "订单号：" + waiting);
        for (int i = 0; i < list2.getChildCount(); i++) {
            if (shows(list2.getChildAt(i), waiting)) list2.performItemClick(list2.getChildAt(i), i, i);
        }
        com.zallalio.ayb.view.activity.order.OrderDetailActivity second = next(com.zallalio.ayb.view.activity.order.OrderDetailActivity.class);
        View page2 = second.getWindow().getDecorView();
        assertTrue(Screens.waitFor(() -> shows(page2, "待付款") && shows(page2, "奶瓶清洗剂"), 10));
        // The left button opens a cancel popup. The first reason is picked and the cancel
        // submitted, and the same popup must then show its reorder button, which leads to the
        // mall.
        click(second.findViewById(R.id.btnLeft));
        View cancel = shadowOf(app).getLatestPopupWindow().getContentView();
        Screens.press(cancel.findViewById(R.id.rbEB1));
        click(cancel.findViewById(R.id.txtCancel));
        assertTrue(Screens.waitFor(() -> cancel.findViewById(R.id.txtReorder).isShown(), 10));
        click(cancel.findViewById(R.id.txtReorder));
        MallActivity mall = next(MallActivity.class);
        assertTrue(Screens.waitFor(() -> shows(mall.getWindow().getDecorView(), "清洁用品"), 10));
        // After the cancel, the server must hold status code 498 for this phone's orders.
        assertTrue(admin("GET", "orders?phone=" + phone, null).contains("\"statusCode\":\"498\""));
    }

    /** From the mall page, the goods' detail, the spec, "加入购物车"; logs in by SMS when asked. */
    private void addToCart(SubjectActivity subject, String goods, String spec, String phone) throws Exception {
        // The goods is looked for in the tab screen's views, and every grid cell showing its name
        // is clicked.
        AdapterView<?> grid = find(subject.getWindow().getDecorView(), AdapterView.class, goods);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (shows(grid.getChildAt(i), goods)) grid.performItemClick(grid.getChildAt(i), i, i);
        }
        com.zallalio.ayb.view.activity.eb.GoodsDetailActivity detail = next(com.zallalio.ayb.view.activity.eb.GoodsDetailActivity.class);
        TextView title = detail.findViewById(R.id.txtTitle);
        // The title must equal the goods name, which proves the detail loaded the right goods.
        assertTrue(Screens.waitFor(() -> goods.contentEquals(title.getText()), 10));
        click(detail.findViewById(R.id.txtAddShopping));
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        // The spec label must match a view's whole text exactly. The add button is then found by
        // contained text.
        Screens.press(labelled(popup, spec));
        Screens.press(find(popup, TextView.class, "加入购物车"));
        // A non-null phone means the account is logged out, so the add first opens the login
        // screen.
        if (phone != null) {
            logIn(next(LoginActivity.class), phone);
        }
        // The toast is reset after its check so that a later add cannot pass on this add's toast.
        assertTrue(Screens.waitFor(() -> "成功加入购物车".equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())), 10));
        org.robolectric.shadows.ShadowToast.reset();
        // The detail is finished so that the next steps work on the tab screen again.
        detail.finish();
    }

    /** The SMS login: the phone, the code the server sent it, log in. */
    private void logIn(LoginActivity login, String phone) throws Exception {
        ((TextView) login.findViewById(R.id.et_phone_number)).setText(phone);
        // Requesting the code must raise the toast saying the SMS was sent before the code is
        // read.
        click(login.findViewById(R.id.btn_authcode));
        assertTrue(Screens.waitFor(() -> String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).startsWith("验证码短信已下发"), 10));
        // A one-slot array lets the lambda hand the code out.
        String[] code = new String[1];
        assertTrue(Screens.waitFor(() -> {
            try {
                // Polls the admin SMS log for the phone and takes the first quoted run of digits
                // under "code". Any failure counts as no code yet, and the poll retries until the
                // timeout.
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"code\":\"(\\d+)\"")
                        .matcher(admin("GET", "sms?phone=" + phone, null));
                code[0] = m.find() ? m.group(1) : null;
            } catch (Throwable e) {
                code[0] = null;
            }
            return code[0] != null;
        }, 10));
        ((TextView) login.findViewById(R.id.et_pass_word)).setText(code[0]);
        click(login.findViewById(R.id.btn_login));
        // A successful login finishes the login screen.
        assertTrue(Screens.waitFor(login::isFinishing, 10));
    }

    /** A request to the app's server with the account's access token; its answer. */
    private static String api(String path, String token, String form) throws Exception {
        // Every request carries the token and the city header beijing. A non-null form turns it
        // into a POST with that body.
        HttpURLConnection conn = (HttpURLConnection) new URL("https://api-gateway-cust.service.example" + path).openConnection();
        conn.setRequestProperty("Authorization", token);
        conn.setRequestProperty("City", "beijing");
        if (form != null) {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails the test.
        assertEquals(200, conn.getResponseCode());
        try (InputStream in = conn.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes the scanner read the whole body as one token. An empty body
            // gives "".
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        }
    }

    private static String json(String text, String name) {
        // Matches only a quoted string value for the name, and the name goes into the pattern
        // unescaped. If the value is absent, the test fails with the whole text as its message.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"" + name + "\":\"([^\"]*)\"").matcher(text);
        assertTrue(text, m.find());
        return m.group(1);
    }

    /** A phone of this test's own for each run, so the server's state of an earlier run stays apart. */
    private static String phone(int test) {
        // The phone is 13611, then the test number, then the current epoch seconds mod 100000,
        // padded to five digits. For example, test 3 at second 1234567 gives 13611334567. Runs
        // 100000 seconds apart repeat the same number.
        return "13611" + test + String.format("%05d", System.currentTimeMillis() / 1000 % 100000);
    }

    // ------------------------------ 从启动开始 ------------------------------

    /** First launch: permissions granted, the guide, Beijing chosen; the tab screen. */
    private SubjectActivity start() throws Exception {
        // The permissions are granted before MainActivity starts, so no permission request is
        // involved.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = started(Robolectric.buildActivity(MainActivity.class).setup());
        Screens.press(next(GuideNewActivity.class).findViewById(R.id.tv_next_new));
        // The tab screen must be asked for before the city list. next discards every non-matching
        // intent it passes, so asking for the city list first would throw away the tab screen's
        // intent.
        SubjectActivity subject = next(SubjectActivity.class);
        CityListActivity cities = next(CityListActivity.class);
        StickyListHeadersListView list = cities.findViewById(R.id.lvCity);
        assertTrue(Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 10));
        // The first city row sits right after any list headers, so its position is the header
        // count.
        list.getWrappedList().performItemClick(null, list.getHeaderViewsCount(), 0);
        assertTrue(Screens.waitFor(cities::isFinishing, 5));
        // By now the launch screen must have finished.
        assertTrue(main.isFinishing());
        return subject;
    }

    /**
     * The app's taps are let through one at a time (ButterKnife turns them back on from the main
     * loop); one left off by a test run before, whose loop has ended, is turned back on.
     */
    @org.junit.Before
    public void tapsOn() throws Exception {
        // The switch is a static field, so it is set by reflection on a null target.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * JUnit makes a new test instance for each test, so this list holds only the current test's
     * screens.
     */
    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> screens = new java.util.ArrayList<>();

    private <T extends Activity> T started(org.robolectric.android.controller.ActivityController<T> controller) {
        // The controller is kept so that closeScreens can destroy its screen after the test.
        screens.add(controller);
        return controller.get();
    }

    /** Screens left open end, so they hear no more of the app's events. */
    @org.junit.After
    public void closeScreens() {
        // Screens are closed in the order they were built. A RuntimeException means the app
        // already destroyed the screen.
        for (org.robolectric.android.controller.ActivityController<?> controller : screens) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already gone
            }
        }
    }

    /** Waits for the next screen the app starts (skipping the splash and others), and starts it. */
    private <T extends Activity> T next(Class<T> type) throws InterruptedException {
        // A one-slot array lets the lambda hand the matching intent out.
        Intent[] found = new Intent[1];
        assertTrue("expected " + type.getSimpleName(), Screens.waitFor(() -> {
            Intent started;
            // Each poll drains the queue. Intents of other classes, and ones with no component,
            // are dropped for good.
            while ((started = shadowOf(app).getNextStartedActivity()) != null) {
                if (started.getComponent() != null && type.getName().equals(started.getComponent().getClassName())) {
                    found[0] = started;
                    return true;
                }
            }
            return false;
        }, 10));
        // setup runs the new screen through its start-up to resumed and visible.
        return started(Robolectric.buildActivity(type, found[0]).setup());
    }

    private static RecyclerView pageList(ViewGroup group) {
        // Depth-first search that returns the first RecyclerView found, or null.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView) return (RecyclerView) child;
            if (child instanceof ViewGroup && pageList((ViewGroup) child) != null) return pageList((ViewGroup) child);
        }
        return null;
    }

    /** A tap; the app's click debouncing lets taps through one main-loop turn apart. */
    private static void click(View view) {
        // Running the main loop's pending work first lets the debounce switch turned off by the
        // previous tap come back on, so the press is not ignored. The press must report it was
        // handled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screens.press(view));
    }

    /** The text view whose whole text is this. */
    private static TextView labelled(View view, String text) {
        // Unlike find, this matches the whole text exactly and ignores visibility.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView inner = labelled(((ViewGroup) view).getChildAt(i), text);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    /** The view of this type that holds (or is) a view showing the text. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type, String text) {
        // When this view matches, its children are searched first, so the deepest matching view of
        // the type is returned. For example, a grid inside a page that both show the text gives
        // the grid.
        if (type.isInstance(view) && shows(view, text)) {
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    T inner = find(((ViewGroup) view).getChildAt(i), type, text);
                    if (inner != null) return inner;
                }
            }
            return (T) view;
        }
        // A view that doesn't match still passes the search on to its children.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T inner = find(((ViewGroup) view).getChildAt(i), type, text);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    /** An admin request to the server stand-in; its answer's body. */
    static String admin(String method, String path, String form) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("https://api-m.app.example/_admin/" + path).openConnection();
        // The method is set explicitly, so a GET can be asked for without a body. A non-null form
        // is written as the body.
        conn.setRequestMethod(method);
        if (form != null) {
            conn.setDoOutput(true);
            conn.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails the test.
        assertEquals(200, conn.getResponseCode());
        try (InputStream in = conn.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        }
    }
}
