/*
 * Keeps one process-wide map from order ID to a pay deadline in epoch milliseconds. The map is
 * filled from an explicit deadline, from a countdown in seconds on a new order, or from a default
 * window for list orders seen for the first time. Readers ask for one order's remaining time,
 * whether any deadline is still ahead, and a minutes:seconds string. Instance methods that are not
 * synchronized only delegate to ones that are, so the map is always touched under the instance
 * lock.
 */
package com.zallalio.ayb.model;

import com.zallalio.ayb.model.bean.dto.OrderDto;
import com.zallalio.ayb.model.bean.dto.OrderInfoDto;
import com.zallalio.ayb.model.bean.shell.OrderShell;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 待支付订单的支付截止时间，按订单号；页面据此显示剩余支付时间。
 */
public class PayCountdownManager {

    /**
     * 没有给出截止时间的订单，从第一次见到起可支付 30 分钟
     */
    private static final long DEFAULT_PAY_WINDOW = 30 * 60 * 1000L;
    private static final int RUN_COUNT_DOWN = 1;
    /**
     * Marker for no deadline; getRemainingTime shifts a real -1 to -2 so the two never collide.
     */
    private static final long NO_COUNTDOWN = -1;

    private static class SingletonHolder {
        private static PayCountdownManager instance = new PayCountdownManager();
    }

    public static PayCountdownManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 订单号 → 截止时间，毫秒
     */
    private final Map<String, Long> payEndTimes = new HashMap<>();

    private PayCountdownManager() {
    }

    /**
     * @param payEndTime 毫秒；0 表示不用倒计时
     */
    public synchronized void setPayEndTime(String orderID, long payEndTime) {
        if (orderID == null) {
            return;
        }
        // A zero or negative deadline removes the entry, so the order then reads as having no
        // countdown.
        if (payEndTime > 0) {
            payEndTimes.put(orderID, payEndTime);
        } else {
            payEndTimes.remove(orderID);
        }
    }

    public void putPayEndTime(String orderID, long payEndTime) {
        setPayEndTime(orderID, payEndTime);
    }

    public void startCountdown(String orderID, long payEndTime) {
        setPayEndTime(orderID, payEndTime);
    }

    /**
     * 下单返回的订单：需要倒计时的，从现在起 validLeftTime 秒
     */
    public void setOrder(OrderInfoDto order) {
        if (order == null) {
            return;
        }
        // Example: runCountDown 1 and validLeftTime 90 store now + 90000 ms; any other
        // runCountDown passes 0, which removes the order.
        setPayEndTime(order.getId(), order.getRunCountDown() == RUN_COUNT_DOWN
                ? System.currentTimeMillis() + order.getValidLeftTime() * 1000L : 0);
    }

    /**
     * 旧版订单：第一次见到时开始计时，已有的不变
     */
    public synchronized void put(OrderDto order) {
        // An existing deadline is kept, so reloading a list does not restart the 30-minute window.
        if (order != null && order.getId() != null && !payEndTimes.containsKey(order.getId())) {
            payEndTimes.put(order.getId(), System.currentTimeMillis() + DEFAULT_PAY_WINDOW);
        }
    }

    public void putOrder(OrderDto order) {
        put(order);
    }

    public void setOrders(List<OrderShell> orders) {
        if (orders == null) {
            return;
        }
        for (OrderShell shell : orders) {
            // Elements must be non-null; a shell whose order is null is skipped by put.
            put(shell.order);
        }
    }

    /**
     * 有还没到截止时间的订单
     */
    public synchronized boolean hasUnfinishedOrders() {
        long now = System.currentTimeMillis();
        for (Long end : payEndTimes.values()) {
            if (end > now) {
                return true;
            }
        }
        return false;
    }

    /**
     * 剩余的毫秒；不用倒计时的订单为 -1，已过截止时间的为负数（不会是 -1）
     */
    public synchronized long getRemainingTime(String orderID) {
        Long end = orderID == null ? null : payEndTimes.get(orderID);
        if (end == null) {
            return NO_COUNTDOWN;
        }
        long remaining = end - System.currentTimeMillis();
        return remaining == NO_COUNTDOWN ? NO_COUNTDOWN - 1 : remaining;
    }

    /**
     * 按 "分:秒" 填进 format，如 "剩余 %s" → "剩余 29:59"
     */
    public static String formatTime(String format, long millis) {
        // Negative time prints as 00:00; 125000 ms gives 125 s and "02:05"; minutes are not capped
        // at 59, so 90 minutes prints "90:00".
        long seconds = Math.max(0, millis) / 1000;
        return String.format(format, String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60));
    }

    public static String formatRemaining(String format, long millis) {
        return formatTime(format, millis);
    }

    public static String formatRemainingTime(long millis) {
        return formatTime("%s", millis);
    }
}
