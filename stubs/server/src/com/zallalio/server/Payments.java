// Stand-in for the app's server: the money side of the accounts: bills to pay, pay signs, balance and card records, prepaid cards, coupons and gold membership.
package com.zallalio.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Payments {

    // 单的种类：服务订单、黄金会员、充值
    static final String TYPE_OC = "ORDER_OC";
    static final String TYPE_VIP = "ORDER_VIP";
    static final String TYPE_RECHARGE = "recharge";
    // 黄金会员的价格（元）和时长（天）
    static final double GOLD_PRICE = 99;
    static final int GOLD_DAYS = 365;

    /** Something to pay: a service order, a membership or a recharge. */
    static class Bill {
        final String id;
        final String phone;
        final String type;
        final String scode;
        final String name;
        final double amount;
        // 充值的赠送（元）
        final double gift;
        Order order;
        final long createdAt = System.currentTimeMillis();
        boolean paid;

        Bill(String id, String phone, String type, String scode, String name, double amount, double gift, Order order) {
            this.id = id;
            this.phone = phone;
            this.type = type;
            this.scode = scode;
            this.name = name;
            this.amount = amount;
            this.gift = gift;
            this.order = order;
        }
    }

    /** One payment started with a provider; paid once the provider says so. */
    static class Sign {
        final String sn;
        final String billId;
        final String channel;
        boolean paid;

        Sign(String sn, String billId, String channel) {
            this.sn = sn;
            this.billId = billId;
            this.channel = channel;
        }
    }

    /** One line of a balance or card list: title, money as text, time in seconds. */
    static class Record {
        final String title;
        final String money;
        final long time = System.currentTimeMillis() / 1000;

        Record(String title, String money) {
            this.title = title;
            this.money = money;
        }
    }

    /** A prepaid card the server sold: activated once, by its number and secret. */
    static class Card {
        final String cardNO;
        final String secret;
        final double value;
        String activatedBy;

        Card(String cardNO, String secret, double value) {
            this.cardNO = cardNO;
            this.secret = secret;
            this.value = value;
        }
    }

    /** A coupon of an account; status 1 unused, 2 used, 3 expired. */
    static class Coupon {
        final String id;
        final String name;
        final int amount;
        final String scode;
        final long endtime;
        int status = 1;

        Coupon(String id, String name, int amount, String scode, long endtime) {
            this.id = id;
            this.name = name;
            this.amount = amount;
            this.scode = scode;
            this.endtime = endtime;
        }
    }

    /** A code that gives a coupon when redeemed. */
    static class CouponCode {
        final String code;
        final String name;
        final int amount;
        final String scode;
        final int days;

        CouponCode(String code, String name, int amount, String scode, int days) {
            this.code = code;
            this.name = name;
            this.amount = amount;
            this.scode = scode;
            this.days = days;
        }
    }

    /** What the account holds besides its balance. */
    static class Wallet {
        final List<Record> trades = new ArrayList<>();
        final List<Record> recharges = new ArrayList<>();
        final List<Record> cardTrades = new ArrayList<>();
        final List<Coupon> coupons = new ArrayList<>();
        final List<String> redeemed = new ArrayList<>();
        double cardValue;
        // 黄金会员到期时间，毫秒；0 为不是会员
        long goldEnd;
        boolean cmbProtocol;
    }

    private final Map<String, Bill> bills = new HashMap<>();
    private final Map<String, Sign> signs = new HashMap<>();
    private final Map<String, Wallet> wallets = new HashMap<>();
    private final Map<String, Card> cards = new LinkedHashMap<>();
    private final Map<String, CouponCode> couponCodes = new LinkedHashMap<>();
    private int nextId = 1;

    public synchronized Wallet wallet(String phone) {
        Wallet wallet = wallets.get(phone);
        if (wallet == null) {
            wallet = new Wallet();
            wallets.put(phone, wallet);
        }
        return wallet;
    }

    /** The bill of a service order, what the order charges, made on first use. */
    public synchronized Bill orderBill(Order order) {
        Bill bill = bills.get(order.id);
        if (bill == null) {
            bill = new Bill(order.id, order.phone, MallApi.isMall(order) ? MallApi.CHANNEL_MALL : TYPE_OC, order.scode, order.scodeName,
                    order.charge(), 0, order);
            bill.paid = !Order.WAIT_PAY.equals(order.status);
            bills.put(bill.id, bill);
        }
        return bill;
    }

    public synchronized Bill addBill(String prefix, String phone, String type, String scode, String name, double amount, double gift) {
        Bill bill = new Bill(prefix + (nextId++), phone, type, scode, name, amount, gift, null);
        bills.put(bill.id, bill);
        return bill;
    }

    public synchronized Bill bill(String id) {
        return id == null ? null : bills.get(id);
    }

    public synchronized Sign addSign(Bill bill, String channel) {
        Sign sign = new Sign(String.format("PS%010d", nextId++), bill.id, channel);
        signs.put(sign.sn, sign);
        return sign;
    }

    public synchronized Sign sign(String sn) {
        return sn == null ? null : signs.get(sn);
    }

    /** The phone's latest pay sign, or null. */
    public synchronized Sign lastSign(String phone) {
        Sign last = null;
        for (Sign sign : signs.values()) {
            if (bills.get(sign.billId).phone.equals(phone) && (last == null || sign.sn.compareTo(last.sn) > 0)) {
                last = sign;
            }
        }
        return last;
    }

    public synchronized Card addCard(String cardNO, String secret, double value) {
        Card card = new Card(cardNO, secret, value);
        cards.put(cardNO, card);
        return card;
    }

    public synchronized Card card(String cardNO) {
        return cardNO == null ? null : cards.get(cardNO.trim());
    }

    public synchronized CouponCode addCouponCode(String code, String name, int amount, String scode, int days) {
        CouponCode couponCode = new CouponCode(code, name, amount, scode, days);
        couponCodes.put(code, couponCode);
        return couponCode;
    }

    public synchronized CouponCode couponCode(String code) {
        return code == null ? null : couponCodes.get(code.trim());
    }

    public synchronized Coupon addCoupon(Wallet wallet, String name, int amount, String scode, int days) {
        Coupon coupon = new Coupon("C" + (nextId++), name, amount, scode,
                System.currentTimeMillis() + days * 86400000L);
        wallet.coupons.add(0, coupon);
        return coupon;
    }

    /** The unused, unexpired coupon of this ID that fits the service (of the phone's, if given), or null. */
    public synchronized Coupon usableCoupon(String phone, String id, String scode) {
        for (Map.Entry<String, Wallet> entry : wallets.entrySet()) {
            if (phone != null && !phone.equals(entry.getKey())) {
                continue;
            }
            Wallet wallet = entry.getValue();
            for (Coupon coupon : wallet.coupons) {
                if (coupon.id.equals(id) && coupon.status == 1 && coupon.endtime >= System.currentTimeMillis()
                        && (coupon.scode.isEmpty() || coupon.scode.equals(scode))) {
                    return coupon;
                }
            }
        }
        return null;
    }

    /** Marks the coupon used; its amount. */
    public synchronized int use(Coupon coupon) {
        coupon.status = 2;
        return coupon.amount;
    }

    public synchronized int unusedCoupons(String phone) {
        int count = 0;
        for (Coupon coupon : wallet(phone).coupons) {
            count += coupon.status == 1 && coupon.endtime >= System.currentTimeMillis() ? 1 : 0;
        }
        return count;
    }

    /**
     * Settles a bill paid in full: the order waits for its service, a membership runs a year
     * longer, a recharge adds the amount and its gift to the balance.
     */
    public synchronized void settle(State state, Bill bill, String channelName) {
        if (bill.paid) {
            return;
        }
        bill.paid = true;
        Account account = state.account(bill.phone);
        Wallet wallet = wallet(bill.phone);
        if (bill.order != null) {
            state.setOrderStatus(bill.order, Order.WAIT_SERVICE);
        } else if (TYPE_VIP.equals(bill.type)) {
            wallet.goldEnd = Math.max(wallet.goldEnd, System.currentTimeMillis()) + GOLD_DAYS * 86400000L;
        } else if (TYPE_RECHARGE.equals(bill.type)) {
            state.setBalance(bill.phone, account.balance + bill.amount + bill.gift);
            wallet.recharges.add(0, new Record(channelName + "充值", money(bill.amount + bill.gift)));
        }
    }

    /** Pays the bill from the account's balance when it covers the whole bill; true when paid. */
    public synchronized boolean payFromBalance(State state, Account account, Bill bill) {
        double balance = state.balance(account);
        if (balance < bill.amount) {
            return false;
        }
        state.setBalance(account.phone, balance - bill.amount);
        wallet(account.phone).trades.add(0, new Record(bill.name, "-" + money(bill.amount)));
        settle(state, bill, "余额");
        return true;
    }

    static String money(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format("%.2f", value);
    }
}
