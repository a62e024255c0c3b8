/*
 * Starts screens of the app: coupons, the link carried by a push, the latest order or the order
 * history, actions from web pages, evaluation and order detail. Each method puts its data in the
 * intent under the extra key that the target screen reads. A static list of weak references
 * records activities passed to addActivity and drops closed ones each time a new one is added.
 * When the context may not be an Activity, FLAG_ACTIVITY_NEW_TASK is added before starting.
 */
package com.zallalio.ayb.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zallalio.ayb.App;
import com.zallalio.ayb.activity.EvaluateActivity;
import com.zallalio.ayb.activity.EventActivity;
import com.zallalio.ayb.activity.FindEventActivity;
import com.zallalio.ayb.activity.MyHistoryOrderActivity;
import com.zallalio.ayb.activity.MyOrderDetailActivity;
import com.zallalio.ayb.activity.MyPreferentialActivity;
import com.zallalio.ayb.bean.Order;
import com.zallalio.ayb.bean.Push;
import com.zallalio.ayb.bean.UserStatus;
import com.zallalio.ayb.web.JsAction;
import com.zallalio.ayb.wxapi.WxApiHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 页面跳转
 */
public class ActivityUtils {

    /**
     * Weak references, so the list does not keep closed pages in memory; in the code shown, only
     * addActivity changes it.
     */
    private static List<WeakReference<Activity>> activities = new ArrayList<WeakReference<Activity>>();

    /**
     * 记下充值流程里打开的页面，已关闭的顺便去掉
     */
    public static void addActivity(Activity activity) {
        // Before the new page is added, entries that were cleared or are finishing are removed.
        // Adding the same activity twice gives two entries.
        Iterator<WeakReference<Activity>> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity old = iterator.next().get();
            if (old == null || old.isFinishing()) {
                iterator.remove();
            }
        }
        activities.add(new WeakReference<Activity>(activity));
    }

    /**
     * 我的优惠券
     */
    public static void openCoupons(Activity activity) {
        // The screen opens only when App.checkLogin returns true; "switch" is passed as 110.
        if (App.checkLogin(activity, 1)) {
            Intent intent = new Intent(activity, MyPreferentialActivity.class);
            intent.putExtra("switch", 110);
            activity.startActivity(intent);
        }
    }

    /**
     * 打开启动页面的推送里带的链接
     */
    public static void openLink(Activity activity) {
        // The push is read from the intent that started this activity; with no "push" extra it is
        // null and nothing opens.
        openLink(activity, (Push) activity.getIntent().getSerializableExtra("push"));
    }

    /**
     * 打开推送里带的链接
     */
    public static void openLink(Activity activity, Push push) {
        // A null push or one with an empty url is ignored.
        if (push != null && !TextUtils.isEmpty(push.url)) {
            Intent intent = new Intent(activity, EventActivity.class);
            intent.putExtra("url", push.url);
            intent.putExtra("title", push.title);
            activity.startActivity(intent);
        }
    }

    /**
     * 最新的订单；不知道是哪个订单时打开历史订单
     */
    public static void openOrder(Activity activity) {
        UserStatus status = JsonParser.getUserStatus(activity);
        // A null status or an order id of 0 or less opens the history instead; both screens are
        // started with request code 0.
        if (status != null && status.getOrderId() > 0) {
            Intent intent = new Intent(activity, MyOrderDetailActivity.class);
            intent.putExtra("orderid", status.getOrderId());
            activity.startActivityForResult(intent, 0);
        } else {
            activity.startActivityForResult(new Intent(activity, MyHistoryOrderActivity.class), 0);
        }
    }

    /**
     * 网页里的动作：url 打开详情页，wx 打开微信
     */
    public static void runJsAction(Context context, JsAction action) {
        if (action == null) {
            return;
        }
        // "wx" is checked first, so a "wx" action that also has a url only opens WeChat; an action
        // with neither opens nothing.
        if ("wx".equals(action.getAction())) {
            WxApiHelper.open(context);
        } else if (!TextUtils.isEmpty(action.getUrl())) {
            Intent intent = new Intent(context, FindEventActivity.class);
            intent.putExtra("JsAction", action);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * 评价订单，where: 100 评价完返回，101 评价完打开订单详情
     */
    public static void startEvaluate(Activity activity, Order order, int where) {
        Intent intent = new Intent(activity, EvaluateActivity.class);
        intent.putExtra("order", order);
        intent.putExtra("where", where);
        // where is sent both as an extra and as the request code, so onActivityResult can tell 100
        // from 101.
        activity.startActivityForResult(intent, where);
    }

    public static void startOrderDetail(Context context, Order order) {
        Intent intent = new Intent(context, MyOrderDetailActivity.class);
        intent.putExtra("order", order);
        // Needed because the context may not be an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
