// Stand-in for the app's server: the pay group: pay channels of an order, paying by balance or prepaid card, provider pay signs and their checks, the bank-card agreement, recharge orders, balance and card records, gold membership.
package com.zallalio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static com.zallalio.server.ApiHandler.ApiError;

/**
 * Balance and prepaid-card payments are made here; the providers (WeChat Pay, Alipay, the bank's
 * page) are not: a pay sign is only marked paid by the provider's notice (the admin endpoint).
 */
public class PayApi {

    // 支付渠道，与 app 的 PaymentChannelView 一致
    static final String YUE = "YuE";
    static final String BYK = "Byk";
    static final String WEIXIN = "WeiXin";
    static final String ZHIFUBAO = "ZhiFuBao";
    static final String CMB = "CMB";
    // 付款时限，秒
    static final int PAY_SECONDS = 1800;
    // 招行一网通的支付页面
    static final String CMB_PAGE = "https://netpay.bank.example/netpayment/BaseHttp.dll?MB_EUserPay";

    private final State state;
    private final Payments payments;

    PayApi(State state) {
        this.state = state;
        this.payments = state.payments;
    }

    void register(ApiHandler api) {
        api.route("/v1/paych/order", true, this::channels);
        api.route("/v1/pay/balance", true, this::payByBalance);
        api.route("/v1/pay/bangyouka", true, this::payByCard);
        api.route("/v1/pay/sign", true, this::sign);
        api.route("/v1/pay/verify", true, this::verify);
        api.route("/v1/pay/cmb/cancelprotocol", true, this::cancelProtocol);
        api.route("/v1/recharge/reserve", true, this::rechargeOrder);
        api.route("/v1/customer/tradelists", true, this::tradeList);
        api.route("/v1/customer/bangyouka", true, this::cardList);
        api.route("/v1/customer/activatebangyouka", true, this::activateCard);
        api.route("/v1/vipcard/vipPage", true, this::vipPage);
        api.route("/v1/vipcard/buyGold", true, this::buyGold);
        api.route("/v1/order/payInfo", true, this::payInfo);
        api.route("/v4/conf/pay/channels", true, this::payChannels);
    }

    // 订单的支付信息（旧支付页，与渠道合并请求）：orderID；{payInfo:{remainingPay}, cust:{balance}, order}，整元
    private JsonElement payInfo(Account account, Map<String, String> params, Headers headers) throws ApiError {
        Payments.Bill bill = bill(account, params.get("orderID"));
        JsonObject payInfo = new JsonObject();
        payInfo.addProperty("remainingPay", bill.paid ? 0 : Math.round(bill.amount));
        JsonObject cust = new JsonObject();
        cust.addProperty("balance", (long) Math.floor(state.balance(account)));
        JsonObject order = new JsonObject();
        order.addProperty("id", bill.id);
        order.addProperty("scode", bill.scode);
        order.addProperty("scodeName", bill.name);
        // 198 已取消，30 已付，20 待付
        order.addProperty("status", bill.order != null && Order.CANCELED.equals(bill.order.status) ? 198 : bill.paid ? 30 : 20);
        JsonObject answer = new JsonObject();
        answer.add("payInfo", payInfo);
        answer.add("cust", cust);
        answer.add("order", order);
        return answer;
    }

    // 旧支付页的渠道：orderID, scode, type（1 预付，2 支付）；{defaultChannel, channels}，余额够时默认余额
    private JsonElement payChannels(Account account, Map<String, String> params, Headers headers) throws ApiError {
        Payments.Bill bill = bill(account, params.get("orderID"));
        double balance = state.balance(account);
        JsonArray channels = new JsonArray();
        channels.add(channel(YUE, "余额支付", "可用余额" + Payments.money(balance) + "元", bill, balance));
        channels.add(channel(WEIXIN, "微信支付", "推荐微信用户使用", bill, 0));
        channels.add(channel(ZHIFUBAO, "支付宝", "推荐支付宝用户使用", bill, 0));
        channels.add(channel(CMB, "一网通银行卡支付", "招商银行一网通", bill, 0));
        for (JsonElement item : channels) {
            item.getAsJsonObject().addProperty("subTitleColor", "#999999");
            item.getAsJsonObject().addProperty("remainingPay", bill.paid ? 0 : Math.round(bill.amount));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("defaultChannel", balance >= bill.amount ? YUE : WEIXIN);
        answer.add("channels", channels);
        return answer;
    }

    // 订单的支付渠道：{payChannel:{defaultChannel, channels}, order, payFailCode, payFailMsg}；充值单只有第三方渠道
    private JsonElement channels(Account account, Map<String, String> params, Headers headers) throws ApiError {
        Payments.Bill bill = bill(account, params.get("orderID"));
        Payments.Wallet wallet = payments.wallet(account.phone);
        boolean recharge = Payments.TYPE_RECHARGE.equals(bill.type);
        JsonArray channels = new JsonArray();
        if (!recharge) {
            channels.add(channel(YUE, "余额支付", "可用余额" + Payments.money(state.balance(account)) + "元", bill, state.balance(account)));
            channels.add(channel(BYK, "帮友卡支付", "可用" + Payments.money(wallet.cardValue) + "元", bill, wallet.cardValue));
        }
        channels.add(channel(WEIXIN, "微信支付", "推荐微信用户使用", bill, 0));
        channels.add(channel(ZHIFUBAO, "支付宝", "推荐支付宝用户使用", bill, 0));
        channels.add(channel(CMB, "一网通银行卡支付", "招商银行一网通", bill, 0));
        JsonObject payChannel = new JsonObject();
        payChannel.addProperty("defaultChannel", recharge ? WEIXIN : YUE);
        payChannel.add("channels", channels);
        JsonObject answer = new JsonObject();
        answer.add("payChannel", payChannel);
        answer.add("order", orderInfo(bill));
        answer.addProperty("payFailCode", bill.paid ? 502 : 0);
        answer.addProperty("payFailMsg", bill.paid ? "订单已支付" : "");
        return answer;
    }

    private JsonObject channel(String name, String title, String subTitle, Payments.Bill bill, double balance) {
        JsonObject item = new JsonObject();
        item.addProperty("channel", name);
        item.addProperty("title", title);
        item.addProperty("subTitle", subTitle);
        item.addProperty("iconUrl", ApiHandler.image("pay_" + name.toLowerCase(), 96, 96));
        item.addProperty("isRecommend", 0);
        item.addProperty("recommendUrl", "");
        item.addProperty("remainingPay", bill.amount);
        item.addProperty("balance", balance);
        item.addProperty("freezeStatus", 0);
        return item;
    }

    /** The bill as the app's OrderInfoDto. */
    static JsonObject orderInfo(Payments.Bill bill) {
        long left = Math.max(0, PAY_SECONDS - (System.currentTimeMillis() - bill.createdAt) / 1000);
        JsonObject order = new JsonObject();
        order.addProperty("id", bill.id);
        order.addProperty("scode", bill.scode);
        order.addProperty("scodeName", bill.name);
        order.addProperty("type", bill.type);
        order.addProperty("status", bill.order != null && Order.CANCELED.equals(bill.order.status) ? 99 : bill.paid ? 30 : 20);
        order.addProperty("validLeftTime", left);
        order.addProperty("runCountDown", bill.paid ? 0 : 1);
        // 充值单的金额是整元
        order.addProperty("payAmount", Payments.TYPE_RECHARGE.equals(bill.type) ? (Number) Math.round(bill.amount) : (Number) bill.amount);
        order.addProperty("fromChannel", bill.type);
        return order;
    }

    // 余额支付：orderID；余额须够整单
    private JsonElement payByBalance(Account account, Map<String, String> params, Headers headers) throws ApiError {
        Payments.Bill bill = unpaid(account, params.get("orderID"));
        if (!payments.payFromBalance(state, account, bill)) {
            throw new ApiError(400, 400, 11, "余额不足，请充值后再支付");
        }
        return new JsonObject();
    }

    // 帮友卡支付：orderID；卡内余额须够整单
    private JsonElement payByCard(Account account, Map<String, String> params, Headers headers) throws ApiError {
        Payments.Bill bill = unpaid(account, params.get("orderID"));
        synchronized (payments) {
            Payments.Wallet wallet = payments.wallet(account.phone);
            if (wallet.cardValue < bill.amount) {
                throw new ApiError(400, 400, 12, "帮友卡余额不足，请充值后再支付");
            }
            wallet.cardValue -= bill.amount;
            wallet.cardTrades.add(0, new Payments.Record(bill.name, "-" + Payments.money(bill.amount)));
            payments.settle(state, bill, "帮友卡");
        }
        return new JsonObject();
    }

    // 第三方支付的签名：channel（wxpay、alipay、cmb），orderID；{paySignSN, 微信的 appid…sign, 支付宝的 payInfo, 网页的 url 和 postData（Base64）}
    private JsonElement sign(Account account, Map<String, String> params, Headers headers) throws ApiError {
        Payments.Bill bill = unpaid(account, params.get("orderID"));
        String channel = params.getOrDefault("channel", "");
        if (!channel.equals("wxpay") && !channel.equals("alipay") && !channel.equals("cmb")) {
            throw new ApiError(400, 400, 13, "不支持的支付方式");
        }
        Payments.Sign sign = payments.addSign(bill, channel);
        JsonObject answer = new JsonObject();
        answer.addProperty("paySignSN", sign.sn);
        String fee = String.valueOf(Math.round(bill.amount * 100));
        if (channel.equals("wxpay")) {
            answer.addProperty("appid", "wx_ayb");
            answer.addProperty("partnerid", "1900000109");
            answer.addProperty("prepayid", "wx" + sign.sn);
            answer.addProperty("package", "Sign=WXPay");
            answer.addProperty("noncestr", Integer.toHexString(sign.sn.hashCode()));
            answer.addProperty("timestamp", String.valueOf(ApiHandler.nowSeconds()));
            answer.addProperty("sign", Integer.toHexString((sign.sn + fee).hashCode()).toUpperCase());
        } else if (channel.equals("alipay")) {
            answer.addProperty("payInfo", "out_trade_no=\"" + sign.sn + "\"&subject=\"" + bill.name
                    + "\"&total_fee=\"" + Payments.money(bill.amount) + "\"");
        } else {
            payments.wallet(account.phone).cmbProtocol = true;
            String post = "jsonRequestData={\"orderNo\":\"" + sign.sn + "\",\"amount\":\"" + Payments.money(bill.amount)
                    + "\",\"mobile\":\"" + account.phone + "\"}";
            answer.addProperty("url", CMB_PAGE);
            answer.addProperty("postData", Base64.getEncoder().encodeToString(post.getBytes(StandardCharsets.UTF_8)));
        }
        return answer;
    }

    // 查询一次第三方支付：{payed}
    private JsonElement verify(Account account, Map<String, String> params, Headers headers) throws ApiError {
        Payments.Sign sign = payments.sign(params.get("paySignSN"));
        Payments.Bill bill = sign == null ? null : payments.bill(sign.billId);
        if (bill == null || !bill.phone.equals(account.phone)) {
            throw new ApiError(404, 404, 14, "没有这笔支付");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("payed", sign.paid);
        return answer;
    }

    // 解除一网通协议：用过一网通支付的账户才有协议
    private JsonElement cancelProtocol(Account account, Map<String, String> params, Headers headers) throws ApiError {
        Payments.Wallet wallet = payments.wallet(account.phone);
        if (!wallet.cmbProtocol) {
            throw new ApiError(400, 400, 15, "没有可以解除的银行卡");
        }
        wallet.cmbProtocol = false;
        JsonObject answer = new JsonObject();
        answer.addProperty("merch_serial", "M" + ApiHandler.nowSeconds());
        answer.addProperty("respcod", "SUC0000");
        answer.addProperty("respmsg", "已解除绑定");
        answer.addProperty("bank_serial", "B" + ApiHandler.nowSeconds());
        return answer;
    }

    // 充值单：amt 元，须是城市的一个档位；赠送按档位
    private JsonElement rechargeOrder(Account account, Map<String, String> params, Headers headers) throws ApiError {
        City city = ApiHandler.city(state, params, headers, true);
        long amount;
        try {
            amount = Long.parseLong(params.getOrDefault("amt", "").trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, 400, 1, "amt must be a number");
        }
        City.RechargeLevel level = null;
        for (City.RechargeLevel item : city.rechargeLevels) {
            if (item.amount == amount) {
                level = item;
            }
        }
        if (level == null) {
            throw new ApiError(400, 400, 2, "没有这个充值档位");
        }
        Payments.Bill bill = payments.addBill("R", account.phone, Payments.TYPE_RECHARGE, "AYB_RECHARGE",
                "充值" + amount + "元", amount, level.sendAmount);
        JsonObject answer = new JsonObject();
        answer.add("order", orderInfo(bill));
        return answer;
    }

    // 余额消费记录：limit="起始,条数"，{datas:[{title,money,time}]}
    private JsonElement tradeList(Account account, Map<String, String> params, Headers headers) throws ApiError {
        JsonObject answer = new JsonObject();
        answer.add("datas", records(payments.wallet(account.phone).trades, params.get("limit")));
        return answer;
    }

    // 帮友卡：{bangyouka:{value,status,…}, datas}
    private JsonElement cardList(Account account, Map<String, String> params, Headers headers) throws ApiError {
        Payments.Wallet wallet = payments.wallet(account.phone);
        JsonObject answer = new JsonObject();
        answer.add("bangyouka", ApiHandler.accountBean(wallet.cardValue));
        answer.add("datas", records(wallet.cardTrades, params.get("limit")));
        return answer;
    }

    // 激活帮友卡：cardNO（数字）、secret；卡值记入账户的帮友卡，回 {activationstate, city, bangyoucardid, money}
    private JsonElement activateCard(Account account, Map<String, String> params, Headers headers) throws ApiError {
        Payments.Card card = payments.card(params.get("cardNO"));
        if (card == null || !card.secret.equals(params.getOrDefault("secret", "").trim())) {
            throw new ApiError(400, 400, 21, "卡号或密码错误");
        }
        synchronized (payments) {
            if (card.activatedBy != null) {
                throw new ApiError(400, 400, 22, "这张卡已经激活过了");
            }
            card.activatedBy = account.phone;
            Payments.Wallet wallet = payments.wallet(account.phone);
            wallet.cardValue += card.value;
            wallet.cardTrades.add(0, new Payments.Record("激活帮友卡 " + card.cardNO, "+" + Payments.money(card.value)));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("activationstate", 1);
        answer.addProperty("city", city(account));
        answer.addProperty("bangyoucardid", card.cardNO);
        answer.addProperty("money", card.value);
        return answer;
    }

    // 黄金会员页：{cust, vipPriceconf, vipImgconf}
    private JsonElement vipPage(Account account, Map<String, String> params, Headers headers) {
        JsonObject price = new JsonObject();
        price.addProperty("id", "GOLD_YEAR");
        price.addProperty("discountPrice", (int) Payments.GOLD_PRICE);
        price.addProperty("originalCost", 199);
        price.addProperty("duration", Payments.GOLD_DAYS + "天");
        price.addProperty("valid", 1);
        price.addProperty("type", 20);
        JsonArray images = new JsonArray();
        for (String name : new String[]{"gold_privilege", "gold_coupon"}) {
            JsonObject image = new JsonObject();
            image.addProperty("url", ApiHandler.image(name, 750, 400));
            image.addProperty("width", "750");
            image.addProperty("height", "400");
            images.add(image);
        }
        JsonObject answer = new JsonObject();
        answer.add("cust", cust(state, account));
        answer.add("vipPriceconf", price);
        answer.add("vipImgconf", images);
        return answer;
    }

    // 买黄金会员：一张待付的会员单
    private JsonElement buyGold(Account account, Map<String, String> params, Headers headers) {
        Payments.Bill bill = payments.addBill("V", account.phone, Payments.TYPE_VIP, "AYB_VIP", "黄金会员", Payments.GOLD_PRICE, 0);
        JsonObject answer = new JsonObject();
        answer.add("order", orderInfo(bill));
        return answer;
    }

    /** The name of the city of the account's latest house, or empty. */
    private String city(Account account) {
        List<JsonObject> houses = state.houses(account);
        return houses.isEmpty() ? "" : State.text(houses.get(0), "cityName");
    }

    /** The customer as the app's UserDto.CustBean: vipType 20 while gold membership runs. */
    static JsonObject cust(State state, Account account) {
        long goldEnd = state.payments.wallet(account.phone).goldEnd;
        boolean gold = goldEnd > System.currentTimeMillis();
        JsonObject cust = new JsonObject();
        cust.addProperty("phone", account.phone);
        cust.addProperty("nickName", account.nickName);
        cust.addProperty("icon", account.icon);
        cust.addProperty("signature", account.signature);
        cust.addProperty("sex", account.sex);
        cust.addProperty("vipType", gold ? "20" : "10");
        cust.addProperty("vipStatus", gold ? "1" : "0");
        cust.addProperty("vipEndTime", goldEnd / 1000);
        cust.addProperty("showVipTag", true);
        return cust;
    }

    static JsonArray records(List<Payments.Record> all, String limit) throws ApiError {
        JsonArray datas = new JsonArray();
        for (Payments.Record record : OrderCenterApi.slice(all, limit)) {
            JsonObject item = new JsonObject();
            item.addProperty("title", record.title);
            item.addProperty("money", record.money);
            item.addProperty("time", record.time);
            datas.add(item);
        }
        return datas;
    }

    private Payments.Bill bill(Account account, String id) throws ApiError {
        Payments.Bill bill = payments.bill(id);
        if (bill == null) {
            Order order = state.order(account, id);
            bill = order == null ? null : payments.orderBill(order);
        }
        if (bill == null || !bill.phone.equals(account.phone)) {
            throw new ApiError(404, ApiHandler.ERROR_SERVE_NO, 3, "订单不存在");
        }
        return bill;
    }

    private Payments.Bill unpaid(Account account, String id) throws ApiError {
        Payments.Bill bill = bill(account, id);
        if (bill.paid || bill.order != null && !Order.WAIT_PAY.equals(bill.order.status)) {
            throw new ApiError(400, 400, 10, "订单当前状态不能支付");
        }
        return bill;
    }
}
