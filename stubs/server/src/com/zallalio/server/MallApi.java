// Stand-in for the app's server: the mall group: channels, channel pages, goods, the customer's cart, checking out and the mall orders.
package com.zallalio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.zallalio.server.ApiHandler.ApiError;
import static com.zallalio.server.ApiHandler.isEmpty;

/**
 * Goods belong to channel kinds (the part of a channel code after "_": TUIJIAN, QINGJIE ...), so
 * every city's channel of a kind shows the same goods. A goods has one spec (规格 or 颜色); each
 * value is one SKU, SKUID = goods ID + "-" + the value's index. Mall orders are kept with the
 * service orders (State), their status in the same codes: 20 待付款, 30 待发货, 40 已发货,
 * 60 已收货, 90 已取消.
 */
public class MallApi {

    static final String SCODE_GOODS = "AYB_GOODS";
    static final String CHANNEL_MALL = "ORDER_DIANSHANG_V2";
    // 频道页先给的商品数，其余的加载更多
    static final int PAGE_GOODS = 6;
    // 与 NetworkManager.Error 的代码一致
    static final int ERROR_GOODS_INEXISTENCE = 50003;
    static final int ERROR_GOODS_NO_STORES = 50001;

    /** One goods: its spec's values with the price and stock of each. */
    static class Goods {
        final String id;
        final String kind;
        final String title;
        final String subTitle;
        final String specName;
        final List<String> values;
        // 每个规格值的价格（元）和库存
        final double[] prices;
        final int[] stores;

        Goods(String id, String kind, String title, String subTitle, String specName, List<String> values,
              double[] prices, int[] stores) {
            this.id = id;
            this.kind = kind;
            this.title = title;
            this.subTitle = subTitle;
            this.specName = specName;
            this.values = values;
            this.prices = prices;
            this.stores = stores;
        }

        String skuId(int index) {
            return id + "-" + index;
        }
    }

    /** One line of a cart. */
    static class CartLine {
        final String id;
        final Goods goods;
        final int sku;
        int count;
        final long createdAt = System.currentTimeMillis();

        CartLine(String id, Goods goods, int sku, int count) {
            this.id = id;
            this.goods = goods;
            this.sku = sku;
            this.count = count;
        }
    }

    private final State state;
    // 商品，按上架顺序
    private final Map<String, Goods> goods = new LinkedHashMap<>();
    // 推荐频道的商品
    private final List<String> recommended = Arrays.asList("G101", "G201", "G301", "G103");
    // 购物车：手机号 → 购物车行，按加入顺序
    private final Map<String, List<CartLine>> carts = new HashMap<>();
    private int nextCartId = 1;

    MallApi(State state) {
        this.state = state;
        add(new Goods("G101", "QINGJIE", "厨房重油污清洁剂", "一喷一擦，油污不留", "规格",
                Arrays.asList("500ml", "1L"), new double[]{29.9, 49.9}, new int[]{50, 20}));
        add(new Goods("G102", "QINGJIE", "浴室除垢剂", "水垢皂垢一次清", "规格",
                Arrays.asList("500ml"), new double[]{19.9}, new int[]{40}));
        add(new Goods("G103", "QINGJIE", "超细纤维抹布", "吸水不掉毛，5 条装", "颜色",
                Arrays.asList("蓝色", "灰色"), new double[]{9.9, 9.9}, new int[]{100, 3}));
        add(new Goods("G104", "QINGJIE", "玻璃清洁剂", "不留水痕", "规格",
                Arrays.asList("500ml"), new double[]{15.9}, new int[]{30}));
        add(new Goods("G105", "QINGJIE", "地板清洁片", "30 片装", "规格",
                Arrays.asList("30片"), new double[]{39}, new int[]{25}));
        add(new Goods("G106", "QINGJIE", "马桶清洁啫喱", "花香型，3 支装", "规格",
                Arrays.asList("3支"), new double[]{12.9}, new int[]{60}));
        add(new Goods("G107", "QINGJIE", "不锈钢清洁膏", "锅底灶台亮如新", "规格",
                Arrays.asList("200g"), new double[]{25}, new int[]{15}));
        add(new Goods("G108", "QINGJIE", "除螨喷雾", "床品沙发都能用", "规格",
                Arrays.asList("300ml"), new double[]{45}, new int[]{10}));
        add(new Goods("G201", "RIYONG", "衣物收纳箱", "可折叠，带盖", "规格",
                Arrays.asList("中号", "大号"), new double[]{59, 79}, new int[]{20, 20}));
        add(new Goods("G202", "RIYONG", "纯棉毛巾", "3 条装", "颜色",
                Arrays.asList("白色", "米色"), new double[]{35, 35}, new int[]{40, 40}));
        add(new Goods("G203", "RIYONG", "防滑衣架", "20 只装", "规格",
                Arrays.asList("20只"), new double[]{29}, new int[]{30}));
        add(new Goods("G301", "MUYING", "婴儿洗衣液", "温和无添加", "规格",
                Arrays.asList("1L"), new double[]{49}, new int[]{30}));
        add(new Goods("G302", "MUYING", "奶瓶清洗剂", "食品级原料", "规格",
                Arrays.asList("500ml"), new double[]{32}, new int[]{30}));
    }

    private void add(Goods one) {
        goods.put(one.id, one);
    }

    void register(ApiHandler api) {
        api.route("/v2/dianshang/channelpage/lists", false, this::channelList);
        api.route("/v2/dianshang/channelpage/detail", false, this::channelPage);
        api.route("/v2/dianshang/goods/lists4ChannelPage", false, this::moreGoods);
        api.route("/v2/dianshang/goods/detail", false, this::goodsDetail);
        api.route("/v2/dianshang/cart/lists", true, this::cartList);
        api.route("/v2/dianshang/cart/add", true, this::cartAdd);
        api.route("/v2/dianshang/cart/remove", true, this::cartRemove);
        api.route("/v2/dianshang/goods/list4Reserve", true, this::reserveGoods);
        api.route("/v2/dianshang/reserve", true, this::reserve);
        api.route("/v2/custorder/orderDshangDetail", true, this::orderDetail);
        api.route("/v2/custorder/receive", true, this::receive);
        // 计价：商城的商品这里算，其他的照旧
        ApiHandler.Endpoint others = api.endpoint("/v5/scode/calcu");
        api.route("/v5/scode/calcu", false, (account, params, headers) -> {
            JsonObject data = json(params.get("data"), "data");
            return SCODE_GOODS.equals(State.text(data, "scode")) ? calcu(data) : others.answer(account, params, headers);
        });
    }

    // 商城频道：City 头（或 cityID）的城市的频道，按 Tab 顺序，{cates:[{code,name,title,subtitle,image,score}]}；score 越大越靠前
    private JsonElement channelList(Account ignored, Map<String, String> params, Headers headers) throws ApiError {
        City city = ApiHandler.city(state, params, headers, true);
        JsonArray cates = new JsonArray();
        int count = city.channels.size();
        for (int i = 0; i < count; i++) {
            City.Channel channel = city.channels.get(i);
            JsonObject cate = new JsonObject();
            cate.addProperty("code", channel.code);
            cate.addProperty("name", channel.name);
            cate.addProperty("title", channel.title);
            cate.addProperty("subtitle", channel.subtitle);
            cate.addProperty("image", ApiHandler.image("channel_" + channel.code.toLowerCase(), 120, 120));
            cate.addProperty("score", String.valueOf(count - i));
            cates.add(cate);
        }
        JsonObject answer = new JsonObject();
        answer.add("cates", cates);
        return answer;
    }

    // 频道页：code 为频道代码，{channel:{name}, blocks:[{contentList:[前 PAGE_GOODS 个商品]}], goodsIDs:[频道全部商品]}；推荐频道另有分类块
    private JsonElement channelPage(Account ignored, Map<String, String> params, Headers headers) throws ApiError {
        String code = params.getOrDefault("code", "").trim();
        City.Channel channel = null;
        for (City city : state.cities()) {
            for (City.Channel one : city.channels) {
                if (one.code.equals(code)) {
                    channel = one;
                }
            }
        }
        if (channel == null) {
            throw new ApiError(404, ApiHandler.ERROR_SERVE_NO, 1, "频道不存在：" + code);
        }
        List<Goods> list = channelGoods(code);
        JsonArray contentList = new JsonArray();
        JsonArray ids = new JsonArray();
        for (int i = 0; i < list.size(); i++) {
            if (i < PAGE_GOODS) {
                contentList.add(content(list.get(i)));
            }
            ids.add(list.get(i).id);
        }
        JsonObject block = new JsonObject();
        block.add("contentList", contentList);
        JsonArray blocks = new JsonArray();
        blocks.add(block);
        if (code.endsWith("_TUIJIAN")) {
            blocks.add(cateBlock(code));
        }
        JsonObject name = new JsonObject();
        name.addProperty("name", channel.name);
        JsonObject answer = new JsonObject();
        answer.add("channel", name);
        answer.add("blocks", blocks);
        answer.add("goodsIDs", ids);
        return answer;
    }

    // 推荐频道的分类块：同城其他频道，各以标题、副标题、图片示出，点开进频道的分类页
    private JsonObject cateBlock(String code) {
        JsonArray contentList = new JsonArray();
        for (City city : state.cities()) {
            if (city.channels.stream().noneMatch(one -> one.code.equals(code))) {
                continue;
            }
            for (City.Channel one : city.channels) {
                if (!one.code.equals(code)) {
                    JsonObject content = new JsonObject();
                    content.addProperty("title", one.title);
                    content.addProperty("subTitle", one.subtitle);
                    JsonObject pic = new JsonObject();
                    pic.addProperty("url", ApiHandler.image("channel_" + one.code.toLowerCase(), 120, 120));
                    content.add("pic", pic);
                    content.addProperty("routerData", "{\"jump\":[{\"path\":\"catemall\",\"parameters\":{\"channelId\":\"" + one.code + "\"}}]}");
                    contentList.add(content);
                }
            }
        }
        JsonObject block = new JsonObject();
        block.add("contentList", contentList);
        return block;
    }

    // 加载更多：id 为逗号分隔的商品 ID，limit="起始,条数"，{totalrows, contentList}
    private JsonElement moreGoods(Account ignored, Map<String, String> params, Headers headers) throws ApiError {
        int[] limit = limit(params.get("limit"));
        List<Goods> list = new ArrayList<>();
        for (String id : params.getOrDefault("id", "").replaceAll("[\\[\\]\"\\s]", "").split(",")) {
            if (goods.containsKey(id)) {
                list.add(goods.get(id));
            }
        }
        JsonArray contentList = new JsonArray();
        for (int i = Math.max(0, limit[0]); i < Math.min(list.size(), limit[0] + limit[1]); i++) {
            contentList.add(content(list.get(i)));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("totalrows", String.valueOf(list.size()));
        answer.add("contentList", contentList);
        return answer;
    }

    // 商品详情：goodsID，GoodsEntity 的字段（规格、SKU、图片）
    private JsonElement goodsDetail(Account ignored, Map<String, String> params, Headers headers) throws ApiError {
        Goods one = goods(params.get("goodsID"));
        JsonObject answer = new JsonObject();
        answer.addProperty("goodId", one.id);
        answer.addProperty("title", one.title);
        answer.addProperty("subTitle", one.subTitle);
        answer.addProperty("price", fmt(one.prices[0]));
        answer.addProperty("minBuyAmt", "1");
        answer.addProperty("status", "10");
        int store = 0;
        for (int s : one.stores) {
            store += s;
        }
        answer.addProperty("store", String.valueOf(store));
        answer.addProperty("shareUrl", "https://m.app.example/goods/" + one.id);
        answer.addProperty("goldVipPriceSwitch", "0");
        answer.addProperty("goldMemberPrice", "");
        answer.add("pic", picture(one.id, 750, 750));
        JsonArray banners = new JsonArray();
        banners.add(picture(one.id, 750, 750));
        banners.add(picture(one.id + "_2", 750, 750));
        answer.add("goodsBanners", banners);
        JsonArray details = new JsonArray();
        details.add(picture(one.id + "_detail", 750, 1000));
        answer.add("detailPicUrl", details);
        answer.add("tags", new JsonArray());
        JsonObject spec = new JsonObject();
        spec.addProperty("name", one.specName);
        JsonArray values = new JsonArray();
        for (String value : one.values) {
            values.add(value);
        }
        spec.add("value", values);
        JsonArray specs = new JsonArray();
        specs.add(spec);
        answer.add("spec", specs);
        JsonArray skus = new JsonArray();
        for (int i = 0; i < one.values.size(); i++) {
            JsonObject sku = new JsonObject();
            sku.addProperty("SKUID", one.skuId(i));
            sku.addProperty("price", fmt(one.prices[i]));
            sku.addProperty("goldVipPrice", "0");
            sku.addProperty("store", String.valueOf(one.stores[i]));
            sku.addProperty("pic", ApiHandler.image("goods_" + one.id.toLowerCase(), 240, 240));
            JsonArray condition = new JsonArray();
            condition.add(one.values.get(i));
            sku.add("condition", condition);
            skus.add(sku);
        }
        answer.add("sku", skus);
        // 旧的详情页读的：goods:[{title, subtitle, image, price:{key, name, cost, unit_name}, leastCnt, detailPicUrl, routerData}]
        JsonObject price = new JsonObject();
        price.addProperty("key", one.skuId(0));
        price.addProperty("name", one.title);
        price.addProperty("cost", one.prices[0]);
        price.addProperty("unit_name", "件");
        JsonObject bean = new JsonObject();
        bean.addProperty("id", one.id);
        bean.addProperty("title", one.title);
        bean.addProperty("subtitle", one.subTitle);
        bean.addProperty("image", ApiHandler.image("goods_" + one.id.toLowerCase(), 750, 750));
        bean.add("price", price);
        bean.addProperty("leastCnt", 1);
        bean.add("detailPicUrl", details.deepCopy());
        bean.addProperty("routerData", "{\"jump\":[{\"path\":\"wap\",\"parameters\":{\"url\":\"https://m.app.example/goods/" + one.id + "\"}}]}");
        JsonArray beans = new JsonArray();
        beans.add(bean);
        answer.add("goods", beans);
        answer.addProperty("totalrow", "1");
        return answer;
    }

    // 购物车：count 为 0 时全部，否则前 count 行；totalrows 为行数
    private JsonElement cartList(Account account, Map<String, String> params, Headers headers) throws ApiError {
        int count = number(params.get("count"), "count");
        List<CartLine> lines = cart(account);
        JsonArray shopCart = new JsonArray();
        synchronized (state) {
            for (int i = 0; i < lines.size() && (count <= 0 || i < count); i++) {
                shopCart.add(cartLine(lines.get(i)));
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("totalrows", String.valueOf(lines.size()));
        answer.add("shopCart", shopCart);
        return answer;
    }

    // 加入购物车：没有 id 时加 SKUID 的 count 件（已在购物车里的累加），有 id 时把这一行改成 count 件
    private JsonElement cartAdd(Account account, Map<String, String> params, Headers headers) throws ApiError {
        int count = number(params.get("count"), "count");
        if (count < 1) {
            throw new ApiError(400, 400, 2, "请至少选择 1 件");
        }
        synchronized (state) {
            List<CartLine> lines = cart(account);
            CartLine line = null;
            if (!isEmpty(params.get("id"))) {
                line = cartLine(account, params.get("id"));
            } else {
                String[] sku = sku(params.get("SKUID"));
                for (CartLine one : lines) {
                    if (one.goods.id.equals(sku[0]) && one.sku == Integer.parseInt(sku[1])) {
                        line = one;
                        count += one.count;
                    }
                }
                if (line == null) {
                    line = new CartLine("C" + (nextCartId++), goods.get(sku[0]), Integer.parseInt(sku[1]), 0);
                    lines.add(line);
                }
            }
            if (count > line.goods.stores[line.sku]) {
                if (line.count == 0) {
                    lines.remove(line);
                }
                throw new ApiError(400, ERROR_GOODS_NO_STORES, ERROR_GOODS_NO_STORES, "库存不足，最多 " + line.goods.stores[line.sku] + " 件");
            }
            line.count = count;
            return cartRow(account, line);
        }
    }

    // 从购物车删除：id
    private JsonElement cartRemove(Account account, Map<String, String> params, Headers headers) throws ApiError {
        synchronized (state) {
            CartLine line = cartLine(account, params.get("id"));
            cart(account).remove(line);
            return cartRow(account, line);
        }
    }

    // 结算页的商品：SKUData=[{cartID, SKUID, count}]，{tip, goods:[{SKUID,title,image,sku,count,price,goldVipPrice}]}
    private JsonElement reserveGoods(Account account, Map<String, String> params, Headers headers) throws ApiError {
        JsonArray goodsList = new JsonArray();
        for (JsonObject item : skuData(params.get("SKUData"), "SKUData")) {
            String[] sku = sku(State.text(item, "SKUID"));
            Goods one = goods.get(sku[0]);
            int index = Integer.parseInt(sku[1]);
            JsonObject row = new JsonObject();
            row.addProperty("SKUID", one.skuId(index));
            row.addProperty("title", one.title);
            row.addProperty("image", ApiHandler.image("goods_" + one.id.toLowerCase(), 240, 240));
            row.addProperty("sku", one.values.get(index));
            row.addProperty("count", String.valueOf(number(State.text(item, "count"), "count")));
            row.addProperty("price", fmt(one.prices[index]));
            row.addProperty("goldVipPrice", "0");
            goodsList.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("tip", "商品由商家发货，满 99 元包邮");
        answer.add("goods", goodsList);
        return answer;
    }

    // 计价（AYB_GOODS）：data={scode, city, couponID, goods:[{key:SKUID, value:件数}]}，可用的优惠券抵扣
    private JsonElement calcu(JsonObject data) throws ApiError {
        double total = 0;
        int pieces = 0;
        JsonArray detail = new JsonArray();
        if (data.has("goods") && data.get("goods").isJsonArray()) {
            for (JsonElement element : data.getAsJsonArray("goods")) {
                JsonObject item = element.getAsJsonObject();
                String[] sku = sku(State.text(item, "key"));
                Goods one = goods.get(sku[0]);
                int index = Integer.parseInt(sku[1]);
                int count = (int) item.get("value").getAsDouble();
                JsonObject row = new JsonObject();
                row.addProperty("key", one.skuId(index));
                row.addProperty("name", one.title);
                row.addProperty("cost", one.prices[index]);
                row.addProperty("value", count);
                row.addProperty("unit_name", "件");
                row.addProperty("result", one.prices[index] * count);
                detail.add(row);
                total += one.prices[index] * count;
                pieces += count;
            }
        }
        if (pieces <= 0) {
            throw new ApiError(400, 400, 2, "请选择商品");
        }
        total = Math.round(total * 100) / 100.0;
        // 优惠券：couponID 为未使用、适用商城的券时减去面额
        Payments.Coupon coupon = state.payments.usableCoupon(null, State.text(data, "couponID"), SCODE_GOODS);
        double couponMoney = coupon == null ? 0 : Math.min(total, coupon.amount);
        JsonObject pay = new JsonObject();
        pay.addProperty("title", "在线支付");
        pay.addProperty("subTitle", "");
        pay.addProperty("payMoney", total);
        pay.addProperty("balancePayMoney", 0);
        pay.addProperty("couponMoney", couponMoney);
        pay.addProperty("needPayMoney", total - couponMoney);
        pay.addProperty("payType", 0);
        pay.addProperty("defaultPayType", true);
        JsonArray payMessage = new JsonArray();
        payMessage.add(pay);
        JsonObject answer = new JsonObject();
        answer.add("detail", detail);
        answer.addProperty("city", State.text(data, "city"));
        answer.addProperty("scode", SCODE_GOODS);
        answer.addProperty("total", (int) Math.round(total));
        answer.addProperty("desc", String.format("共 %d 件", pieces));
        answer.add("payMessage", payMessage);
        return answer;
    }

    // 下单：data={receiverAddrID, couponID, remark, orderSKU:[{cartID, SKUID, count}]}；地址须是自己的，库存须够；从购物车结算的行从购物车里去掉
    private JsonElement reserve(Account account, Map<String, String> params, Headers headers) throws ApiError {
        JsonObject data = json(params.get("data"), "data");
        JsonObject house = state.house(account, State.text(data, "receiverAddrID"));
        if (house == null) {
            throw new ApiError(400, 400, 2, "请选择收货地址");
        }
        List<JsonObject> items = new ArrayList<>();
        if (data.has("orderSKU") && data.get("orderSKU").isJsonArray()) {
            for (JsonElement element : data.getAsJsonArray("orderSKU")) {
                if (element.isJsonObject()) {
                    items.add(element.getAsJsonObject());
                }
            }
        }
        if (items.isEmpty()) {
            throw new ApiError(400, 400, 3, "请选择商品");
        }
        synchronized (state) {
            JsonArray lines = new JsonArray();
            double total = 0;
            for (JsonObject item : items) {
                String[] sku = sku(State.text(item, "SKUID"));
                Goods one = goods.get(sku[0]);
                int index = Integer.parseInt(sku[1]);
                int count = number(State.text(item, "count"), "count");
                if (count < 1 || count > one.stores[index]) {
                    throw new ApiError(400, ERROR_GOODS_NO_STORES, ERROR_GOODS_NO_STORES, one.title + " 库存不足");
                }
                JsonObject line = new JsonObject();
                line.addProperty("key", one.skuId(index));
                line.addProperty("name", one.title);
                line.addProperty("value", String.valueOf(count));
                line.addProperty("price", fmt(one.prices[index]));
                line.addProperty("cost", fmt(one.prices[index]));
                line.addProperty("unit_name", "件");
                line.addProperty("image", ApiHandler.image("goods_" + one.id.toLowerCase(), 240, 240));
                JsonArray spec = new JsonArray();
                spec.add(one.values.get(index));
                line.add("sku", spec);
                lines.add(line);
                total += one.prices[index] * count;
            }
            for (JsonObject item : items) {
                String[] sku = sku(State.text(item, "SKUID"));
                goods.get(sku[0]).stores[Integer.parseInt(sku[1])] -= number(State.text(item, "count"), "count");
                if (!isEmpty(State.text(item, "cartID"))) {
                    cart(account).removeIf(line -> line.id.equals(State.text(item, "cartID")));
                }
            }
            total = Math.round(total * 100) / 100.0;
            City city = state.city(State.text(house, "city"));
            Order created = state.addOrder(account, SCODE_GOODS, "商城订单", city == null ? "" : city.name, house,
                    System.currentTimeMillis(), 1, 1, State.text(data, "remark"), total);
            created.fromChannel = CHANNEL_MALL;
            created.goods = lines;
            // 用了优惠券（couponID）时券作废，待付的少券的面额
            Payments.Coupon coupon = state.payments.usableCoupon(account.phone, State.text(data, "couponID"), SCODE_GOODS);
            created.couponMoney = coupon == null ? 0 : Math.min(created.expense, state.payments.use(coupon));
            Payments.Bill bill = state.payments.orderBill(created);
            JsonObject info = new JsonObject();
            info.addProperty("id", created.id);
            info.addProperty("scode", SCODE_GOODS);
            info.addProperty("scodeName", created.scodeName);
            info.addProperty("type", CHANNEL_MALL);
            info.addProperty("status", 10);
            info.addProperty("validLeftTime", 1800);
            info.addProperty("runCountDown", 1);
            info.addProperty("payAmount", Order.WAIT_PAY.equals(created.status) ? bill.amount : 0);
            info.addProperty("fromChannel", CHANNEL_MALL);
            JsonObject answer = new JsonObject();
            answer.add("order", info);
            return answer;
        }
    }

    private JsonElement orderDetail(Account account, Map<String, String> params, Headers headers) throws ApiError {
        return userOrder(mallOrder(account, params.get("orderID")));
    }

    // 确认收货：orderID（goodsSupplierID 为包裹，只有一个包裹）；已发货的订单变成已收货
    private JsonElement receive(Account account, Map<String, String> params, Headers headers) throws ApiError {
        Order order = mallOrder(account, params.get("orderID"));
        synchronized (state) {
            if (!Order.WAIT_COMMENT.equals(order.status)) {
                throw new ApiError(400, 400, 2, "订单还没有发货");
            }
            state.setOrderStatus(order, Order.DONE);
            order.receivedAt = System.currentTimeMillis();
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("id", order.id);
        answer.addProperty("orderID", order.id);
        answer.addProperty("goodsSupplierID", order.id);
        answer.addProperty("trackingNO", order.orderSN);
        answer.addProperty("receiver", order.addrContact);
        answer.addProperty("receivingTime", String.valueOf(System.currentTimeMillis()));
        return answer;
    }

    /** The mall order as the app's UserOrderDto: orderRecord and orderDianShang. */
    static JsonObject userOrder(Order order) {
        String[] status = status(order);
        JsonObject record = new JsonObject();
        record.addProperty("orderID", order.id);
        record.addProperty("orderType", CHANNEL_MALL);
        record.addProperty("fromChannel", CHANNEL_MALL);
        record.addProperty("scode", order.scode);
        record.addProperty("scodeName", order.scodeName);
        record.addProperty("appStatusV2", status[1]);
        record.addProperty("appStatusV2Name", status[2]);
        record.addProperty("createtime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(order.createdAt)));
        JsonObject detail = new JsonObject();
        detail.addProperty("id", order.id);
        detail.addProperty("order_sn", order.orderSN);
        detail.addProperty("statusCode", status[0]);
        detail.addProperty("statusName", status[2]);
        detail.addProperty("statusNameV2", status[2]);
        detail.addProperty("payStatus", Order.WAIT_PAY.equals(order.status) ? "10" : "20");
        detail.addProperty("custPhone", order.addrPhone);
        detail.addProperty("addr", order.addr);
        detail.addProperty("addrID", order.addrID);
        detail.addProperty("city", order.city);
        detail.addProperty("expense", fmt(order.expense));
        detail.addProperty("createtime", order.createdAt / 1000);
        detail.addProperty("canPayEndTime", Order.WAIT_PAY.equals(order.status) ? order.createdAt + 1800000 : 0);
        if (order.cancelTime > 0) {
            detail.addProperty("cancelTime", order.cancelTime / 1000);
        }
        JsonObject house = new JsonObject();
        house.addProperty("linkman", order.addrContact);
        String expense = fmt(order.expense);
        String due = Payments.money(order.charge());
        boolean paid = !Order.WAIT_PAY.equals(order.status) && !Order.CANCELED.equals(order.status);
        JsonObject acct = new JsonObject();
        acct.addProperty("orderID", order.id);
        acct.addProperty("expense", expense);
        acct.addProperty("couponPayAmt", fmt(order.couponMoney));
        acct.addProperty("couponRefundAmt", "0");
        acct.addProperty("waitPayAmt", Order.WAIT_PAY.equals(order.status) ? due : "0");
        acct.addProperty("actuallyPayAmt", paid ? due : "0");
        acct.addProperty("actuallyRefundAmt", "0");
        acct.addProperty("refundAmt", "0");
        acct.addProperty("discountPayAmt", "0");
        JsonObject svcIns = new JsonObject();
        svcIns.addProperty("orderID", order.id);
        svcIns.addProperty("scode", order.scode);
        svcIns.addProperty("sendComment", order.remark);
        svcIns.add("goods", order.goods.deepCopy());
        JsonObject dianShang = new JsonObject();
        dianShang.add("orderDetail", detail);
        dianShang.add("house", house);
        dianShang.add("orderAcct", acct);
        dianShang.add("orderSvcIns", svcIns);
        // 发货后有一个包裹
        if (Order.WAIT_COMMENT.equals(order.status) || Order.DONE.equals(order.status)) {
            JsonObject send = new JsonObject();
            JsonArray names = new JsonArray();
            JsonArray pics = new JsonArray();
            int pieces = 0;
            for (JsonElement line : order.goods) {
                names.add(line.getAsJsonObject().get("name").getAsString());
                pics.add(line.getAsJsonObject().get("image").getAsString());
                pieces += Integer.parseInt(line.getAsJsonObject().get("value").getAsString());
            }
            send.add("goodsNames", names);
            send.add("goodsPics", pics);
            send.addProperty("goodsCount", String.valueOf(pieces));
            send.addProperty("carrier", "SF");
            send.addProperty("carrierName", "顺丰速运");
            send.addProperty("trackingNO", "SF" + order.orderSN);
            send.addProperty("status", Order.DONE.equals(order.status) ? "20" : "10");
            send.addProperty("statusName", Order.DONE.equals(order.status) ? "已签收" : "已发货");
            send.addProperty("goodsSupplierID", order.id);
            if (Order.DONE.equals(order.status)) {
                send.addProperty("opreateTime", order.receivedAt / 1000);
            }
            JsonArray sends = new JsonArray();
            sends.add(send);
            dianShang.add("orderSend", sends);
        }
        if (Order.CANCELED.equals(order.status)) {
            JsonObject cancel = new JsonObject();
            cancel.addProperty("reasonTypeName", "用户取消");
            cancel.addProperty("remarkForApp", order.cancelRemark);
            cancel.addProperty("time", order.cancelTime / 1000);
            dianShang.add("cancel", cancel);
        }
        JsonObject answer = new JsonObject();
        answer.add("orderRecord", record);
        answer.add("orderDianShang", dianShang);
        return answer;
    }

    /** True when the order is a mall order. */
    static boolean isMall(Order order) {
        return CHANNEL_MALL.equals(order.fromChannel);
    }

    /**
     * True when the mall order is in the list group: 10 待付款, 20 或 30 待发货（{20,30}）, 40 待收货,
     * 50 已收货, 99 已取消; another group (全部) takes every order.
     */
    static boolean inGroup(Order order, String group) {
        String[] groups = group == null ? new String[0] : group.replaceAll("[{}\\s]", "").split(",");
        List<String> known = Arrays.asList("10", "20", "30", "40", "50", "99");
        boolean filtered = false;
        for (String one : groups) {
            if (known.contains(one)) {
                filtered = true;
                if (one.equals(status(order)[3]) || ("30".equals(one) && "20".equals(status(order)[3]))) {
                    return true;
                }
            }
        }
        return !filtered;
    }

    /** The mall status of the order: detail code, unified code, name, list group. */
    private static String[] status(Order order) {
        switch (order.status) {
            case Order.WAIT_PAY: return new String[]{"401", "10", "待付款", "10"};
            case Order.WAIT_SERVICE: return new String[]{"410", "40", "待发货", "20"};
            case Order.WAIT_COMMENT: return new String[]{"430", "40", "待收货", "40"};
            case Order.DONE: return new String[]{"490", "90", "已收货", "50"};
            default: return new String[]{"498", "99", "已取消", "99"};
        }
    }

    private Order mallOrder(Account account, String orderID) throws ApiError {
        Order order = state.order(account, orderID);
        if (order == null || !isMall(order)) {
            throw new ApiError(404, ApiHandler.ERROR_SERVE_NO, 1, "订单不存在");
        }
        return order;
    }

    private List<Goods> channelGoods(String code) {
        String kind = code.substring(code.indexOf('_') + 1);
        List<Goods> list = new ArrayList<>();
        if (kind.equals("TUIJIAN")) {
            for (String id : recommended) {
                list.add(goods.get(id));
            }
            return list;
        }
        for (Goods one : goods.values()) {
            if (one.kind.equals(kind)) {
                list.add(one);
            }
        }
        return list;
    }

    private Goods goods(String id) throws ApiError {
        Goods one = id == null ? null : goods.get(id.trim());
        if (one == null) {
            throw new ApiError(404, ERROR_GOODS_INEXISTENCE, ERROR_GOODS_INEXISTENCE, "商品不存在或已下架");
        }
        return one;
    }

    /** The goods ID and value index of a SKUID. */
    private String[] sku(String skuId) throws ApiError {
        String[] parts = skuId == null ? new String[0] : skuId.trim().split("-");
        // 只有商品 ID 时是它的第一个规格
        if (parts.length == 1 && goods.containsKey(parts[0])) {
            return new String[]{parts[0], "0"};
        }
        try {
            if (parts.length == 2 && goods.containsKey(parts[0])
                    && Integer.parseInt(parts[1]) >= 0 && Integer.parseInt(parts[1]) < goods.get(parts[0]).values.size()) {
                return parts;
            }
        } catch (NumberFormatException e) {
            // 下面统一回答
        }
        throw new ApiError(404, ERROR_GOODS_INEXISTENCE, ERROR_GOODS_INEXISTENCE, "商品规格不存在：" + skuId);
    }

    private List<CartLine> cart(Account account) {
        synchronized (state) {
            List<CartLine> lines = carts.get(account.phone);
            if (lines == null) {
                lines = new ArrayList<>();
                carts.put(account.phone, lines);
            }
            return lines;
        }
    }

    private CartLine cartLine(Account account, String id) throws ApiError {
        for (CartLine line : cart(account)) {
            if (line.id.equals(id)) {
                return line;
            }
        }
        throw new ApiError(404, ApiHandler.ERROR_SERVE_NO, 1, "购物车里没有这件商品");
    }

    // 购物车的一行，MallShopCartBean.ShopCartBean 的字段
    private static JsonObject cartLine(CartLine line) {
        Goods one = line.goods;
        JsonObject row = new JsonObject();
        row.addProperty("cartId", line.id);
        row.addProperty("goodsId", one.id);
        row.addProperty("SKUId", one.skuId(line.sku));
        row.addProperty("title", one.title);
        row.addProperty("subTitle", one.subTitle);
        row.addProperty("desc", one.specName + "：" + one.values.get(line.sku));
        row.addProperty("price", fmt(one.prices[line.sku]));
        row.addProperty("stock", String.valueOf(one.stores[line.sku]));
        row.addProperty("minCount", "1");
        row.addProperty("count", String.valueOf(line.count));
        row.addProperty("SKUState", "10");
        row.addProperty("goodsState", "10");
        JsonObject pic = new JsonObject();
        pic.addProperty("url", ApiHandler.image("goods_" + one.id.toLowerCase(), 240, 240));
        pic.addProperty("width", "240");
        pic.addProperty("height", "240");
        row.add("pic", pic);
        JsonArray spec = new JsonArray();
        spec.add(one.values.get(line.sku));
        row.add("spec", spec);
        return row;
    }

    // 加入、删除购物车的回答：这一行
    private static JsonObject cartRow(Account account, CartLine line) {
        JsonObject row = new JsonObject();
        row.addProperty("id", line.id);
        row.addProperty("custUuid", account.userId);
        row.addProperty("goodsID", line.goods.id);
        row.addProperty("SKUID", line.goods.skuId(line.sku));
        row.addProperty("count", String.valueOf(line.count));
        row.addProperty("status", "1");
        row.addProperty("createtime", String.valueOf(line.createdAt / 1000));
        return row;
    }

    // 频道页的一个商品：标题、副标题、价格、图片，点开进商品详情
    private static JsonObject content(Goods one) {
        JsonObject content = new JsonObject();
        content.addProperty("title", one.title);
        content.addProperty("subTitle", one.subTitle);
        content.addProperty("price", "¥" + fmt(one.prices[0]));
        JsonObject pic = new JsonObject();
        pic.addProperty("url", ApiHandler.image("goods_" + one.id.toLowerCase(), 240, 240));
        content.add("pic", pic);
        content.add("tagMarket", new JsonArray());
        content.addProperty("routerData", "{\"jump\":[{\"path\":\"goodsdetail\",\"parameters\":{\"id\":\"" + one.id + "\"}}]}");
        return content;
    }

    private static JsonObject picture(String name, int width, int height) {
        JsonObject pic = new JsonObject();
        pic.addProperty("url", ApiHandler.image("goods_" + name.toLowerCase(), width, height));
        pic.addProperty("width", width);
        pic.addProperty("height", height);
        return pic;
    }

    private static JsonObject json(String text, String name) throws ApiError {
        try {
            JsonElement parsed = JsonParser.parseString(text == null ? "" : text);
            if (!parsed.isJsonObject()) {
                throw new JsonParseException("not an object");
            }
            return parsed.getAsJsonObject();
        } catch (JsonParseException e) {
            throw new ApiError(400, 400, 1, name + " must be a JSON object");
        }
    }

    private static List<JsonObject> skuData(String text, String name) throws ApiError {
        List<JsonObject> items = new ArrayList<>();
        try {
            JsonElement parsed = JsonParser.parseString(text == null ? "" : text);
            if (!parsed.isJsonArray()) {
                throw new JsonParseException("not an array");
            }
            for (JsonElement element : parsed.getAsJsonArray()) {
                items.add(element.getAsJsonObject());
            }
        } catch (JsonParseException | IllegalStateException e) {
            throw new ApiError(400, 400, 1, name + " must be a JSON array");
        }
        if (items.isEmpty()) {
            throw new ApiError(400, 400, 3, "请选择商品");
        }
        return items;
    }

    private static int[] limit(String limit) throws ApiError {
        if (isEmpty(limit)) {
            return new int[]{0, 10};
        }
        String[] parts = limit.split(",");
        return new int[]{number(parts[0], "limit"), parts.length > 1 ? number(parts[1], "limit") : 10};
    }

    private static int number(String text, String name) throws ApiError {
        try {
            return isEmpty(text) ? 0 : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, 400, 5, name + " must be a number");
        }
    }

    private static String fmt(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
