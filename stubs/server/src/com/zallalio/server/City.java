// Stand-in for the app's server: one city the service runs in, with what it offers there.
package com.zallalio.server;

import java.util.ArrayList;
import java.util.List;

public class City {

    final String id;
    final String pinyin;
    final String name;
    // 客服电话
    final String hotline;
    // 首页搜索框提示词
    final String cuewords;
    // 开通的服务，按首页顺序
    final List<Service> services;
    // 10 开通会员特权
    final int vipAttribute;
    // 我的页面的菜单，按显示顺序
    final List<Menu> menus = new ArrayList<>();
    // 商城的频道，按 Tab 顺序
    final List<Channel> channels = new ArrayList<>();
    // 会员充值档位，按金额
    final List<RechargeLevel> rechargeLevels = new ArrayList<>();

    City(String id, String pinyin, String name, String hotline, String cuewords, int vipAttribute,
         List<Service> services) {
        this.id = id;
        this.pinyin = pinyin;
        this.name = name;
        this.hotline = hotline;
        this.cuewords = cuewords;
        this.vipAttribute = vipAttribute;
        this.services = services;
    }

    /** One bookable service: its code, its name and the screen that books it. */
    static class Service {
        final String scode;
        final String name;
        // 预约页面的路由路径：baojie、zengzhi、xihu、ganxi、intention
        final String path;

        Service(String scode, String name, String path) {
            this.scode = scode;
            this.name = name;
            this.path = path;
        }
    }

    /** One row of the mine page's menu: its ID, texts and where it leads. */
    static class Menu {
        // mine_index_share、mine_index_recruit、mine_index_coupon_top …
        final String id;
        final String title;
        final String subtitle;
        // 跳转配置，{"jump":[{"path":…,"parameters":{…}}]}
        final String routerData;

        Menu(String id, String title, String subtitle, String routerData) {
            this.id = id;
            this.title = title;
            this.subtitle = subtitle;
            this.routerData = routerData;
        }
    }

    /** One channel of the mall: its code (the channel page's key) and names. */
    static class Channel {
        final String code;
        // Tab 上的名字
        final String name;
        // 频道页的标题和副标题
        final String title;
        final String subtitle;

        Channel(String code, String name, String title, String subtitle) {
            this.code = code;
            this.name = name;
            this.title = title;
            this.subtitle = subtitle;
        }
    }

    /** One recharge level: the amount paid and what is given on top of it. */
    static class RechargeLevel {
        final String key;
        // 充值金额，元
        final long amount;
        // 赠送金额，元，0 不送
        final long sendAmount;
        // 赠送的优惠券，每张一句
        final List<String> sendCoupons;

        RechargeLevel(String key, long amount, long sendAmount, List<String> sendCoupons) {
            this.key = key;
            this.amount = amount;
            this.sendAmount = sendAmount;
            this.sendCoupons = sendCoupons;
        }

        boolean hasGift() {
            return sendAmount > 0 || !sendCoupons.isEmpty();
        }
    }
}
