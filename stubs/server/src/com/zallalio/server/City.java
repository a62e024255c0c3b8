// Stand-in for the app's server: one city the service runs in, with what it offers there.
package com.zallalio.server;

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
        // 预约页面的路由路径：baojie、zengzhi、xihu
        final String path;

        Service(String scode, String name, String path) {
            this.scode = scode;
            this.name = name;
            this.path = path;
        }
    }
}
