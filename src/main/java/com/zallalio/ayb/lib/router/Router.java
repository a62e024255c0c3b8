/*
 * Turns jump configurations from any source into screens opened in order. open and route(String)
 * reduce an address, in-app link or JSON to a RouterInfoEntity. buildIntents maps each known path
 * through PAGES or TABS to an intent with string extras. route(List, String) either holds the
 * result as the single pending route or hands it to go. go switches the main screen's tab through
 * a PushPageResetEvent and starts the first remaining intent with the rest attached under
 * EXTRA_ROUTE. onSplashShown, dispatch and routePending hold pending routes until the splash ends
 * and the main screen is in ActivityStack.
 */
package com.zallalio.ayb.lib.router;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zallalio.ayb.app.AybApplication;
import com.zallalio.ayb.lib.ActivityStack;
import com.zallalio.ayb.model.bean.RouteEntity;
import com.zallalio.ayb.model.bean.event.PushPageResetEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * 路由：把运营位、推送、闪屏、网页里的跳转配置打开成页面。
 * <p>
 * A route is a list of jumps, {"jump":[{"path":"servedetail","parameters":{"scode":"..."}}, ...]}:
 * each path names a screen, its parameters become string extras, and the screens open one after
 * another (each carries the rest under "com.zallalio.ayb.route"). A path naming a tab of the main
 * screen switches to that tab. Also opened: http(s) addresses (in WebActivity) and in-app links
 * zallalio://inapp/&lt;path&gt;?&lt;parameters&gt;.
 * <p>
 * Until the main screen is up, and while the splash shows, a route waits as the pending one and
 * opens on dispatch().
 */
public enum Router {
    INSTANCE;

    private static final String TAG = "Router";
    public static final String EXTRA_ROUTE = "com.zallalio.ayb.route";
    public static final String SCHEME_IN_APP = "zallalio://inapp";

    /**
     * Routes wait for MAIN_ACTIVITY, the screen holding the tabs, to be on the stack;
     * LAUNCH_ACTIVITY is started only when no activity exists at all.
     */
    private static final String PKG = "com.zallalio.ayb.view.";
    private static final String MAIN_ACTIVITY = PKG + "activity.SubjectActivity";
    private static final String LAUNCH_ACTIVITY = PKG + "activity.MainActivity";
    public static final String PATH_WAP = "wap";

    /**
     * 路径 → 页面
     */
    private static final Map<String, String> PAGES = new HashMap<>();
    /**
     * 路径 → 主页面的标签
     */
    private static final Map<String, String> TABS = new HashMap<>();

    static {
        // Keys are lowercase because buildIntents trims and lowercases each path before looking it
        // up.
        PAGES.put(PATH_WAP, PKG + "activity.WebActivity");                      // url, title
        PAGES.put("login", PKG + "activity.LoginActivity");
        PAGES.put("servedetail", PKG + "activity.ServeDetailActivity");         // scode, name
        PAGES.put("goodsdetail", PKG + "activity.eb.GoodsDetailActivity");      // id
        PAGES.put("catemall", PKG + "activity.eb.CateMallPageActivity");        // channelId
        PAGES.put("services", PKG + "activity.ServicesActivity");               // categoryScode
        PAGES.put("catehome", PKG + "activity.CateHomePageActivity");           // cateCode
        PAGES.put("commonproblem", PKG + "activity.CommonProblemActivity");
        PAGES.put("baojie", PKG + "activity.baojie.BaojieActivity");            // scode, name
        PAGES.put("zengzhi", PKG + "activity.zengzhi.ZengzhiActivity");         // scode, name
        PAGES.put("xihu", PKG + "activity.xihu.XihuActivity");                  // scode, name
        PAGES.put("ganxi", PKG + "activity.ganxi.GanxiActivity");               // scode, name
        PAGES.put("intention", PKG + "activity.intentOrder.IntentConfirmActivity"); // scode, name
        PAGES.put("heromine", PKG + "activity.hero.HeroMineActivity");          // scode, name
        PAGES.put("coupon", PKG + "activity.mine.CouponActivity");
        PAGES.put("balance", PKG + "activity.mine.BalanceActivity");
        PAGES.put("orderlist", PKG + "activity.order.OrderCenterActivity");
        PAGES.put("orderdetail", PKG + "activity.order.OrderDetailActivity");   // orderID

        // A tab path maps to a fragment name rather than a screen: buildIntents gives it an intent
        // for MAIN_ACTIVITY, and go posts the fragment name.
        TABS.put("home", PKG + "fragment.HomePagerFragment");
        TABS.put("market", PKG + "fragment.MallFragment");
        TABS.put("vip", PKG + "fragment.SubVipFragment");
        TABS.put("mine", PKG + "fragment.MineFragment");
    }

    /**
     * Only one route waits at a time; a newer route replaces the one waiting.
     */
    private List<Intent> pendingIntents;
    private String pendingPath;
    private boolean splashShowing;

    /**
     * Opens an address, an in-app link or a route; false when there is nothing to open.
     */
    public boolean open(String target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        }
        String text = target.trim();
        // An address becomes a single wap jump with the address as its url parameter.
        if (text.startsWith("http://") || text.startsWith("https://")) {
            Map<String, String> parameters = new HashMap<>();
            parameters.put("url", text);
            return routeInfo(jump(PATH_WAP, parameters));
        }
        if (text.startsWith(SCHEME_IN_APP)) {
            Uri uri = Uri.parse(text);
            String path = uri.getPath() == null ? "" : uri.getPath().replaceAll("^/+|/+$", "");
            Map<String, String> parameters = new HashMap<>();
            for (String name : uri.getQueryParameterNames()) {
                parameters.put(name, uri.getQueryParameter(name));
            }
            return routeInfo(jump(path, parameters));
        }
        // Text starting with "{" is read as route JSON; any other text returns false without
        // routing.
        if (text.startsWith("{")) {
            return routeInfo(parse(text));
        }
        return false;
    }

    /**
     * 按跳转配置（JSON）打开页面
     */
    public void route(String routerData) {
        routeInfo(parse(routerData));
    }

    /**
     * Same as route(String); routing's success is not reported.
     */
    public void navigate(String routerData) {
        route(routerData);
    }

    /**
     * Opens the intents one after another; firstPath is the path of the first jump, and a tab
     * path switches the main screen to that tab first.
     */
    public void route(List<Intent> intents, String firstPath) {
        if (intents == null || intents.isEmpty()) {
            return;
        }
        // While the splash shows or the main screen is absent, the route waits; the copy keeps it
        // apart from the caller's list.
        if (splashShowing || !ActivityStack.INSTANCE.contains(MAIN_ACTIVITY)) {
            pendingIntents = new ArrayList<>(intents);
            pendingPath = firstPath;
            // With no activity at all, the launch screen is started in a new task; the waiting
            // route opens once routePending finds the main screen up.
            if (ActivityStack.INSTANCE.getTopActivity() == null) {
                Context context = AybApplication.getAppContext();
                Intent launch = new Intent().setComponent(new ComponentName(context, LAUNCH_ACTIVITY));
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launch);
            }
            return;
        }
        // go removes items from the list it receives, so it gets a copy.
        go(new ArrayList<>(intents), firstPath);
    }

    /**
     * 是否有等待打开的路由
     */
    public boolean hasPending() {
        return pendingIntents != null;
    }

    /**
     * 闪屏显示中：之后的路由等闪屏结束再打开
     */
    public void onSplashShown() {
        splashShowing = true;
    }

    /**
     * 闪屏结束（或没有闪屏）：打开等待的路由
     */
    public void dispatch() {
        // The flag is cleared before routePending runs so that it can proceed; the route still
        // waits if the main screen is not on the stack.
        splashShowing = false;
        routePending();
    }

    /**
     * Opens the pending route once the main screen is up and no splash shows.
     */
    public void routePending() {
        if (pendingIntents == null || splashShowing || !ActivityStack.INSTANCE.contains(MAIN_ACTIVITY)) {
            return;
        }
        // The pending fields are cleared before go, so each waiting route opens at most once.
        List<Intent> intents = pendingIntents;
        String path = pendingPath;
        pendingIntents = null;
        pendingPath = null;
        go(intents, path);
    }

    /**
     * The intents of the jumps whose path is known, in order; a tab jump gives an intent of the
     * main screen.
     */
    public List<Intent> buildIntents(RouteEntity.RouterDataEntity.RouterInfoEntity info) {
        List<Intent> intents = new ArrayList<>();
        if (info == null || info.getJump() == null) {
            return intents;
        }
        Context context = AybApplication.getAppContext();
        for (RouteEntity.RouterDataEntity.RouterInfoEntity.JumpEntity jump : info.getJump()) {
            // A null jump or path becomes "", which is in neither map and is skipped before its
            // parameters are read; " ServeDetail " becomes servedetail.
            String path = jump == null || jump.getPath() == null ? "" : jump.getPath().trim().toLowerCase();
            String page = TABS.containsKey(path) ? MAIN_ACTIVITY : PAGES.get(path);
            // A wap jump without a url is skipped like an unknown path, so the list can be shorter
            // than the jumps; callers do nothing when it is empty.
            if (page == null || (PATH_WAP.equals(path) && (jump.getParameters() == null
                    || TextUtils.isEmpty(jump.getParameters().get("url"))))) {
                Log.w(TAG, "no page for jump " + path);
                continue;
            }
            Intent intent = new Intent().setComponent(new ComponentName(context, page));
            if (jump.getParameters() != null) {
                for (Map.Entry<String, String> entry : jump.getParameters().entrySet()) {
                    intent.putExtra(entry.getKey(), entry.getValue());
                }
            }
            intents.add(intent);
        }
        return intents;
    }

    /**
     * The path of the first jump, or null.
     */
    public String getFirstPath(RouteEntity.RouterDataEntity.RouterInfoEntity info) {
        // This takes the first jump even when buildIntents skips it; tab paths are never skipped,
        // so the tab test in go still matches the first intent.
        if (info == null || info.getJump() == null || info.getJump().isEmpty() || info.getJump().get(0) == null) {
            return null;
        }
        String path = info.getJump().get(0).getPath();
        return path == null ? null : path.trim().toLowerCase();
    }

    private boolean routeInfo(RouteEntity.RouterDataEntity.RouterInfoEntity info) {
        List<Intent> intents = buildIntents(info);
        if (intents.isEmpty()) {
            return false;
        }
        route(intents, getFirstPath(info));
        return true;
    }

    private void go(List<Intent> intents, String firstPath) {
        // For a tab first jump, the intent built for it is dropped; the stack pops back to the
        // main screen, and the tab's fragment name and extras, as strings, are posted as a
        // PushPageResetEvent.
        if (firstPath != null && TABS.containsKey(firstPath)) {
            Intent tab = intents.remove(0);
            ActivityStack.INSTANCE.popTo(MAIN_ACTIVITY);
            Map<String, String> params = new HashMap<>();
            Bundle extras = tab.getExtras();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    Object value = extras.get(key);
                    params.put(key, value == null ? null : value.toString());
                }
            }
            EventBus.getDefault().post(new PushPageResetEvent(TABS.get(firstPath), params));
        }
        // A route made only of a tab jump ends after the tab switch.
        if (intents.isEmpty()) {
            return;
        }
        Intent first = intents.get(0);
        // The remaining intents go as one ArrayList extra under EXTRA_ROUTE on the first screen;
        // with a single intent no extra is added.
        ArrayList<Intent> rest = new ArrayList<>(intents.subList(1, intents.size()));
        if (!rest.isEmpty()) {
            first.putParcelableArrayListExtra(EXTRA_ROUTE, rest);
        }
        // Started from the top activity when there is one; the application context needs
        // FLAG_ACTIVITY_NEW_TASK.
        Activity top = ActivityStack.INSTANCE.getTopActivity();
        if (top != null) {
            top.startActivity(first);
        } else {
            first.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AybApplication.getAppContext().startActivity(first);
        }
    }

    /**
     * Wraps one path and its parameters as a one-jump route, the shape open builds for addresses
     * and in-app links.
     */
    private static RouteEntity.RouterDataEntity.RouterInfoEntity jump(String path, Map<String, String> parameters) {
        RouteEntity.RouterDataEntity.RouterInfoEntity.JumpEntity jump = new RouteEntity.RouterDataEntity.RouterInfoEntity.JumpEntity();
        jump.setPath(path);
        jump.setParameters(parameters);
        List<RouteEntity.RouterDataEntity.RouterInfoEntity.JumpEntity> jumps = new ArrayList<>();
        jumps.add(jump);
        RouteEntity.RouterDataEntity.RouterInfoEntity info = new RouteEntity.RouterDataEntity.RouterInfoEntity();
        info.setJump(jumps);
        return info;
    }

    /**
     * Reads {"jump":[...]}, or a whole router data object {"routerInfo":{"jump":[...]}}.
     */
    private static RouteEntity.RouterDataEntity.RouterInfoEntity parse(String routerData) {
        if (TextUtils.isEmpty(routerData)) {
            return null;
        }
        try {
            Gson gson = new Gson();
            // Gson ignores unknown fields, so a whole router data object parses here with a null
            // jump list and falls through to the second read.
            RouteEntity.RouterDataEntity.RouterInfoEntity info = gson.fromJson(routerData,
                    RouteEntity.RouterDataEntity.RouterInfoEntity.class);
            if (info != null && info.getJump() != null) {
                return info;
            }
            RouteEntity.RouterDataEntity data = gson.fromJson(routerData, RouteEntity.RouterDataEntity.class);
            return data == null ? null : data.getRouterInfo();
        } catch (JsonSyntaxException e) {
            Log.w(TAG, "bad router data " + routerData);
            return null;
        }
    }
}
