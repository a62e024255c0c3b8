// Stand-in for the app's server: everything it knows, kept in memory while it runs.
package com.zallalio.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class State {

    // 已发布的安装包，按加入顺序
    private final List<Release> releases = new ArrayList<>();
    // 启动时发布的个数：reset 保留这些
    private int startReleases = 0;

    // 访问令牌有效期
    static final long ACCESS_TTL_SECONDS = 7200;
    private final SecureRandom random = new SecureRandom();
    // 账户，按手机号
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Account.Token> byAccessToken = new HashMap<>();
    private final Map<String, Account.Token> byRefreshToken = new HashMap<>();

    // 短信验证码：手机号 → {验证码, 发送时间毫秒}；登录用掉后删除
    private final Map<String, String[]> smsCodes = new HashMap<>();
    // 服务地址：手机号 → 地址 ID → 地址（app 的 HouseDto 字段）
    private final Map<String, Map<String, JsonObject>> houses = new HashMap<>();
    private int nextHouseId = 1;
    // 订单，按下单顺序
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private int nextOrderId = 1;
    // 日常保洁每小时的价格和会员价，元
    static final double BAOJIE_PRICE = 50;
    static final double BAOJIE_VIP_PRICE = 45;

    // 开通的城市，按拼音
    private final Map<String, City> cities = new LinkedHashMap<>();
    // 运营位（闪屏、弹窗、Banner），按加入顺序
    private final List<Ad> ads = new ArrayList<>();
    private int nextAdId = 1;
    // 首页模块的版本号，模块变了就加一
    private int homeVersion = 1;
    // 取消订单的提示，按业务：key, tip, switch, flowType
    private final List<String[]> cancelTips = new ArrayList<>();
    // 支付渠道：channel, title, subTitle；第一个是默认渠道
    private final List<String[]> payChannels = new ArrayList<>();
    // 推送：登记的设备（platform:pushid → 字段）和回报的消息状态
    private final Map<String, Map<String, String>> pushDevices = new LinkedHashMap<>();
    private final List<Map<String, String>> pushStatuses = new ArrayList<>();
    // 统计服务收到的点击（ayb 的 JSON），按到达顺序
    private final List<String> stats = new ArrayList<>();
    // 旧版 app 的地址、订单和流水
    final HomeserviceOrders homeservice = new HomeserviceOrders();

    public State() {
        City.Service baojie = new City.Service("AYB_BAOJIE", "日常保洁", "baojie");
        City.Service zengzhi = new City.Service("AYB_ZENGZHI", "家电清洗", "zengzhi");
        City.Service xihu = new City.Service("AYB_XIHU", "洗护", "xihu");
        City.Service ganxi = new City.Service(BookingApi.SCODE_GANXI, "干洗服务", "ganxi");
        City.Service baomu = new City.Service(IntentionApi.SCODE_BAOMU, "住家保姆", "intention");
        City beijing = new City("1", "beijing", "北京", "400-010-0001", "保洁 家电清洗 洗护", 10,
                Arrays.asList(baojie, zengzhi, xihu, ganxi, baomu));
        City shanghai = new City("2", "shanghai", "上海", "400-021-0002", "保洁 家电清洗", 10,
                Arrays.asList(baojie, zengzhi));
        City guangzhou = new City("3", "guangzhou", "广州", "400-020-0003", "保洁", 0,
                Arrays.asList(baojie));
        addCity(beijing);
        addCity(shanghai);
        addCity(guangzhou);
        // 我的页面菜单：邀请好友各城市都有，阿姨招募、领券中心看城市
        for (City city : Arrays.asList(beijing, shanghai, guangzhou)) {
            city.menus.add(new City.Menu("mine_index_share", "邀请好友", "好友下单，双方各得优惠券",
                    wap("https://activity.homeservice.example/invite/?city=" + city.pinyin)));
        }
        beijing.menus.add(new City.Menu("mine_index_recruit", "阿姨招募", "北京招募家政阿姨",
                wap("https://activity.homeservice.example/recruit/?city=beijing")));
        shanghai.menus.add(new City.Menu("mine_index_recruit", "阿姨招募", "上海招募家政阿姨",
                wap("https://activity.homeservice.example/recruit/?city=shanghai")));
        beijing.menus.add(new City.Menu("mine_index_coupon_top", "领券中心", "会员每月领券",
                "{\"jump\":[{\"path\":\"coupon\"}]}"));
        beijing.menus.add(new City.Menu("mine_index_hero", "我的阿姨", "服务过您家的阿姨",
                "{\"jump\":[{\"path\":\"heromine\",\"parameters\":{\"scode\":\"AYB_BAOJIE\",\"name\":\"日常保洁\"}}]}"));
        shanghai.menus.add(new City.Menu("mine_index_coupon_top", "领券中心", "会员每月领券",
                "{\"jump\":[{\"path\":\"coupon\"}]}"));
        // 商城频道：第一个是推荐
        beijing.channels.add(new City.Channel("BJ_TUIJIAN", "推荐", "北京精选", "家政师傅推荐的好物"));
        beijing.channels.add(new City.Channel("BJ_QINGJIE", "清洁用品", "清洁用品", "厨房卫浴一擦就净"));
        beijing.channels.add(new City.Channel("BJ_RIYONG", "家居日用", "家居日用", "收纳、毛巾、衣架"));
        beijing.channels.add(new City.Channel("BJ_MUYING", "母婴", "母婴用品", "宝宝洗护"));
        shanghai.channels.add(new City.Channel("SH_TUIJIAN", "推荐", "上海精选", "家政师傅推荐的好物"));
        shanghai.channels.add(new City.Channel("SH_QINGJIE", "清洁用品", "清洁用品", "厨房卫浴一擦就净"));
        shanghai.channels.add(new City.Channel("SH_RIYONG", "家居日用", "家居日用", "收纳、毛巾、衣架"));
        guangzhou.channels.add(new City.Channel("GZ_TUIJIAN", "推荐", "广州精选", "家政师傅推荐的好物"));
        guangzhou.channels.add(new City.Channel("GZ_QINGJIE", "清洁用品", "清洁用品", "厨房卫浴一擦就净"));
        // 会员充值档位（元）：充得多送得多；广州没有会员特权，只有不送的档位
        for (City city : Arrays.asList(beijing, shanghai)) {
            city.rechargeLevels.add(new City.RechargeLevel("R500", 500, 50,
                    Arrays.<String>asList()));
            city.rechargeLevels.add(new City.RechargeLevel("R1000", 1000, 120,
                    Arrays.asList("保洁 20 元优惠券 × 2")));
            city.rechargeLevels.add(new City.RechargeLevel("R2000", 2000, 300,
                    Arrays.asList("保洁 20 元优惠券 × 4", "家电清洗 50 元优惠券 × 1")));
        }
        guangzhou.rechargeLevels.add(new City.RechargeLevel("R300", 300, 0, Arrays.<String>asList()));
        guangzhou.rechargeLevels.add(new City.RechargeLevel("R500", 500, 0, Arrays.<String>asList()));
        cancelTips.add(new String[]{"AYB_BAOJIE", "服务开始前 2 小时内取消将扣除 20 元", "1", "AYB_BAOJIE"});
        cancelTips.add(new String[]{"AYB_ZENGZHI", "服务开始前 4 小时内取消将扣除 30 元", "1", "AYB_ZENGZHI"});
        payChannels.add(new String[]{"wxpay", "微信支付", "推荐微信用户使用"});
        payChannels.add(new String[]{"alipay", "支付宝", "推荐支付宝用户使用"});
        payChannels.add(new String[]{"balance", "余额支付", ""});
    }

    private void addCity(City city) {
        cities.put(city.pinyin, city);
    }

    // 打开网页的跳转配置
    private static String wap(String url) {
        return "{\"jump\":[{\"path\":\"wap\",\"parameters\":{\"url\":\"" + url + "\"}}]}";
    }

    /** The city of this pinyin or ID; null when the service does not run there. */
    public synchronized City city(String pinyinOrId) {
        if (pinyinOrId == null || pinyinOrId.trim().isEmpty()) {
            return null;
        }
        String key = pinyinOrId.trim().toLowerCase();
        if (cities.containsKey(key)) {
            return cities.get(key);
        }
        for (City city : cities.values()) {
            if (city.id.equals(key)) {
                return city;
            }
        }
        return null;
    }

    public synchronized int homeVersion() {
        return homeVersion;
    }

    public synchronized List<String[]> cancelTips() {
        return new ArrayList<>(cancelTips);
    }

    public synchronized List<String[]> payChannels() {
        return new ArrayList<>(payChannels);
    }

    /** All cities the service runs in, in the order they were opened. */
    public synchronized List<City> cities() {
        return new ArrayList<>(cities.values());
    }

    /** Sends (keeps) a new 4-digit code for the phone; a later code replaces the earlier one. */
    public synchronized String sendSms(String phone) {
        return sendSms(phone, 4);
    }

    /** Sends (keeps) a new code of so many digits for the phone. */
    public synchronized String sendSms(String phone, int digits) {
        String code = String.format("%0" + digits + "d", random.nextInt((int) Math.pow(10, digits)));
        smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis())});
        return code;
    }

    /** The code last sent to the phone and when, or null. */
    public synchronized String[] sms(String phone) {
        String[] sent = smsCodes.get(phone);
        return sent == null ? null : sent.clone();
    }

    /** True when the code is the one last sent to the phone; a matching code is used up. */
    public synchronized boolean useSms(String phone, String code) {
        String[] sent = smsCodes.get(phone);
        if (sent == null || code == null || !sent[0].equals(code.trim())) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    public synchronized double balance(Account account) {
        return account.balance;
    }

    /** Sets the balance of the phone's account (made on first use), in yuan. */
    public synchronized Account setBalance(String phone, double balance) {
        Account account = account(phone);
        account.balance = balance;
        return account;
    }

    /** The account's houses, newest first. */
    public synchronized List<JsonObject> houses(Account account) {
        List<JsonObject> list = new ArrayList<>();
        Map<String, JsonObject> own = houses.get(account.phone);
        if (own != null) {
            for (JsonObject house : own.values()) {
                list.add(0, house.deepCopy());
            }
        }
        return list;
    }

    public synchronized JsonObject house(Account account, String id) {
        Map<String, JsonObject> own = houses.get(account.phone);
        JsonObject house = own == null || id == null ? null : own.get(id);
        return house == null ? null : house.deepCopy();
    }

    /** Keeps a house under a new ID, or replaces the account's house of the same ID. */
    public synchronized JsonObject putHouse(Account account, JsonObject house, boolean isNew) {
        Map<String, JsonObject> own = houses.get(account.phone);
        if (own == null) {
            own = new LinkedHashMap<>();
            houses.put(account.phone, own);
        }
        JsonObject kept = house.deepCopy();
        if (isNew) {
            kept.addProperty("id", "H" + (nextHouseId++));
        }
        kept.addProperty("custID", account.userId);
        own.put(kept.get("id").getAsString(), kept);
        return kept.deepCopy();
    }

    /** Removes the account's house; null when it has none of this ID. */
    public synchronized JsonObject deleteHouse(Account account, String id) {
        Map<String, JsonObject> own = houses.get(account.phone);
        return own == null || id == null ? null : own.remove(id);
    }

    /** Keeps a new order under the next ID and order number. */
    public synchronized Order addOrder(Account account, String scode, String scodeName, String city,
                                       JsonObject house, long svcTime, double duration, int heroCnt,
                                       String remark, double price) {
        String id = "O" + (nextOrderId++);
        String orderSN = String.format("72%012d", nextOrderId - 1);
        Order order = new Order(id, orderSN, account.phone, scode, scodeName, city,
                house.get("id").getAsString(), address(house), text(house, "linkman"), text(house, "phone"),
                svcTime, duration, heroCnt, remark, price);
        orders.put(id, order);
        return order;
    }

    /** The account's orders that are not deleted, newest first. */
    public synchronized List<Order> orders(Account account) {
        List<Order> list = new ArrayList<>();
        for (Order order : orders.values()) {
            if (order.phone.equals(account.phone) && !order.deleted) {
                list.add(0, order);
            }
        }
        return list;
    }

    /** Every order of this phone, deleted ones too, newest first. */
    public synchronized List<Order> ordersOf(String phone) {
        List<Order> list = new ArrayList<>();
        for (Order order : orders.values()) {
            if (order.phone.equals(phone)) {
                list.add(0, order);
            }
        }
        return list;
    }

    /** The account's order of this ID, or null. */
    public synchronized Order order(Account account, String id) {
        Order order = id == null ? null : orders.get(id);
        return order == null || !order.phone.equals(account.phone) || order.deleted ? null : order;
    }

    public synchronized Order orderById(String id) {
        return id == null ? null : orders.get(id);
    }

    /** Moves the order to the status (used by the admin endpoint for what happens off the app). */
    public synchronized void setOrderStatus(Order order, String status) {
        order.status = status;
    }

    public synchronized boolean cancelOrder(Order order, String remark) {
        if (!order.cancelable()) {
            return false;
        }
        order.paidBeforeCancel = order.paid();
        order.status = Order.CANCELED;
        order.cancelTime = System.currentTimeMillis();
        order.cancelRemark = remark;
        return true;
    }

    public synchronized boolean deleteOrder(Order order) {
        if (!order.deletable()) {
            return false;
        }
        order.deleted = true;
        return true;
    }

    static String address(JsonObject house) {
        return text(house, "cityName") + text(house, "nameAddr") + text(house, "detailAddr");
    }

    static String text(JsonObject object, String name) {
        return object.has(name) && object.get(name).isJsonPrimitive() ? object.get(name).getAsString() : "";
    }

    /** Adds an ad under a new ID. */
    public synchronized Ad addAd(Map<String, String> fields) {
        Ad ad = Ad.fromFields(String.valueOf(nextAdId), fields);
        nextAdId++;
        ads.add(ad);
        if (!"splash".equals(ad.pos) && !"popup_ad".equals(ad.pos)) {
            homeVersion++;
        }
        return ad;
    }

    /** The ads of this slot shown now in this city, by order. */
    public synchronized List<Ad> ads(String pos, String city, long nowSeconds) {
        List<Ad> list = new ArrayList<>();
        for (Ad ad : ads) {
            if (ad.matches(pos, city == null ? "" : city, nowSeconds)) {
                list.add(ad);
            }
        }
        list.sort(Comparator.comparingInt(ad -> ad.order));
        return list;
    }

    public synchronized List<Ad> allAds() {
        return new ArrayList<>(ads);
    }

    public synchronized void clearAds() {
        ads.clear();
        homeVersion++;
    }

    /** Registers a device for push; a later registration of the same id replaces it. */
    public synchronized void registerPush(Map<String, String> fields) {
        pushDevices.put(fields.getOrDefault("platform", "") + ":" + fields.getOrDefault("pushid", ""),
                new LinkedHashMap<>(fields));
    }

    public synchronized void pushStatus(Map<String, String> fields) {
        pushStatuses.add(new LinkedHashMap<>(fields));
    }

    public synchronized List<Map<String, String>> pushDevices() {
        return new ArrayList<>(pushDevices.values());
    }

    public synchronized List<Map<String, String>> pushStatuses() {
        return new ArrayList<>(pushStatuses);
    }

    public synchronized void addRelease(Release release) {
        releases.add(release);
    }

    /** Marks the releases added so far as the ones the server started with. */
    public synchronized void started() {
        startReleases = releases.size();
    }

    /** Drops every release added after the start. */
    public synchronized void reset() {
        releases.subList(startReleases, releases.size()).clear();
    }

    public synchronized List<Release> releases() {
        return new ArrayList<>(releases);
    }

    /**
     * The release with the highest version code among those for this app and channel; of equal
     * codes the one added last. Null when none matches.
     */
    public synchronized Release latestRelease(String appId, String channel) {
        Release latest = null;
        for (Release release : releases) {
            if (release.matches(appId, channel)
                    && (latest == null || release.versionCode >= latest.versionCode)) {
                latest = release;
            }
        }
        return latest;
    }

    public synchronized Release releaseByFileName(String fileName) {
        for (Release release : releases) {
            if (release.fileName().equals(fileName)) {
                return release;
            }
        }
        return null;
    }

    /** The account of this phone, made on first use. */
    public synchronized Account account(String phone) {
        Account account = accounts.get(phone);
        if (account == null) {
            account = new Account(phone, String.valueOf(100000 + accounts.size() + 1));
            accounts.put(phone, account);
        }
        return account;
    }

    /** A new token pair for the account; its earlier pairs stay valid until they expire. */
    public synchronized Account.Token issueTokens(Account account, long ttlSeconds) {
        Account.Token token = new Account.Token(newToken(), newToken(), account,
                System.currentTimeMillis() + ttlSeconds * 1000);
        byAccessToken.put(token.accessToken, token);
        byRefreshToken.put(token.refreshToken, token);
        return token;
    }

    /** The account the access token belongs to; null when it is unknown or expired. */
    public synchronized Account accountByAccessToken(String accessToken) {
        Account.Token token = accessToken == null ? null : byAccessToken.get(accessToken);
        return token == null || token.expired() ? null : token.account;
    }

    /**
     * Trades a refresh token for a new pair and retires the old pair. Null when the refresh token
     * is unknown or was used already.
     */
    public synchronized Account.Token refresh(String refreshToken) {
        Account.Token old = refreshToken == null ? null : byRefreshToken.remove(refreshToken);
        if (old == null) {
            return null;
        }
        byAccessToken.remove(old.accessToken);
        return issueTokens(old.account, ACCESS_TTL_SECONDS);
    }

    /** Expires one access token (its refresh token stays usable); false when it is unknown. */
    public synchronized boolean expireAccessToken(String accessToken) {
        Account.Token token = byAccessToken.get(accessToken);
        if (token == null) {
            return false;
        }
        token.expiresAt = 0;
        return true;
    }

    /** Forgets every token pair. */
    public synchronized void clearTokens() {
        byAccessToken.clear();
        byRefreshToken.clear();
    }

    /** True when the phone has an account. */
    public synchronized boolean hasAccount(String phone) {
        return phone != null && accounts.containsKey(phone);
    }

    /** The account bound to this WeChat openid, or null. */
    public synchronized Account accountByOpenid(String openid) {
        for (Account account : accounts.values()) {
            if (openid != null && openid.equals(account.openid)) {
                return account;
            }
        }
        return null;
    }

    /** Moves the account, its houses and orders to the new phone; its tokens are retired. */
    public synchronized void changePhone(Account account, String newPhone) {
        String old = account.phone;
        accounts.remove(old);
        account.phone = newPhone;
        accounts.put(newPhone, account);
        Map<String, JsonObject> own = houses.remove(old);
        if (own != null) {
            houses.put(newPhone, own);
        }
        for (Order order : orders.values()) {
            if (order.phone.equals(old)) {
                order.phone = newPhone;
            }
        }
        dropTokens(account);
    }

    /** Forgets the account, its houses and tokens, and unlinks its orders; its phone logs into a new account later. */
    public synchronized void removeAccount(Account account) {
        accounts.remove(account.phone);
        houses.remove(account.phone);
        for (Order order : orders.values()) {
            if (order.phone.equals(account.phone)) {
                order.phone = "";
            }
        }
        dropTokens(account);
    }

    private void dropTokens(Account account) {
        byAccessToken.values().removeIf(token -> token.account == account);
        byRefreshToken.values().removeIf(token -> token.account == account);
    }

    private String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    public synchronized void addStat(String ayb) {
        stats.add(ayb);
    }

    public synchronized List<String> stats() {
        return new ArrayList<>(stats);
    }

    /** Helpers booked for the service in the city over part of [start, end), canceled orders left out. */
    public synchronized int heroesBooked(String cityName, String scode, long start, long end) {
        int booked = 0;
        for (Order order : orders.values()) {
            if (order.city.equals(cityName) && order.scode.equals(scode) && !Order.CANCELED.equals(order.status)
                    && order.svcTime < end && order.svcTime + (long) (order.duration * 3600000) > start) {
                booked += order.heroCnt;
            }
        }
        return booked;
    }

    // 账户的钱：待付的单、第三方支付、记录、帮友卡、优惠券、黄金会员
    final Payments payments = new Payments();
    // 图片下载请求带的 Authorization，按图片名记最近一次
    final Map<String, String> imageAuthorizations = new java.util.concurrent.ConcurrentHashMap<>();

    /** Whether an order that chose the helper, still to be served, covers part of [start, end). */
    public synchronized boolean heroBusy(String heroID, long start, long end) {
        for (Order order : orders.values()) {
            if (heroID.equals(order.heroID) && order.cancelable()
                    && order.svcTime < end && order.svcTime + (long) (order.duration * 3600000) > start) {
                return true;
            }
        }
        return false;
    }

    /** Commented orders that chose the helper, the latest comment first. */
    public synchronized List<Order> heroComments(String heroID) {
        List<Order> list = new ArrayList<>();
        for (Order order : orders.values()) {
            if (heroID.equals(order.heroID) && order.commentTime > 0) list.add(order);
        }
        list.sort((a, b) -> Long.compare(b.commentTime, a.commentTime));
        return list;
    }

    /** Orders that chose the helper, canceled ones left out. */
    public synchronized int heroOrders(String heroID) {
        int count = 0;
        for (Order order : orders.values()) {
            if (heroID.equals(order.heroID) && !Order.CANCELED.equals(order.status)) count++;
        }
        return count;
    }
}
