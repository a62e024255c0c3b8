/*
 * Turns a list of order items into three newline-separated strings for names, unit prices and
 * counts, where line n of each string belongs to item n. It also tells whether a project keyword
 * is priced by area.
 */
package com.zallalio.ayb.util;

import com.zallalio.ayb.bean.Item;

import java.util.List;

/**
 * 订单项目的显示
 */
public class ItemUtils {

    /**
     * 按面积计价的项目（开荒保洁）
     */
    public static boolean isAreaProject(String keyword) {
        // Only the exact keyword "project_land_clearing" matches, and null gives false.
        return "project_land_clearing".equals(keyword);
    }

    /**
     * 每行一项的名称
     */
    public static String getItemNames(List<Item> items) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            appendLine(builder, items.get(i).name, i);
        }
        return builder.toString();
    }

    /**
     * 每行一项的单价，如 ￥15/件
     */
    public static String getItemPrices(List<Item> items) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            Item item = items.get(i);
            // The unit is appended only when present: with unit "件" a line reads "￥" + the
            // formatted price + "/件", and with no unit just "￥" + the formatted price.
            appendLine(builder, "￥" + MoneyUtils.format(item.price) + (item.unit != null ? "/" + item.unit : ""), i);
        }
        return builder.toString();
    }

    /**
     * 每行一项的数量，如 ×2
     */
    public static String getItemCounts(List<Item> items) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            // A null count still gives a line, "×" followed by nothing, so the line count stays in
            // step with the other columns.
            appendLine(builder, "×" + MoneyUtils.nullToEmpty(items.get(i).value), i);
        }
        return builder.toString();
    }

    private static void appendLine(StringBuilder builder, String text) {
        if (builder.length() > 0) {
            builder.append("\n");
        }
        builder.append(MoneyUtils.nullToEmpty(text));
    }

    private static void appendLine(StringBuilder builder, String text, int index) {
        // The separator depends on the index, not on what has been written, so an empty first
        // entry still leaves a newline before the second and the line count matches the item
        // count.
        if (index > 0) {
            builder.append("\n");
        }
        builder.append(MoneyUtils.nullToEmpty(text));
    }
}
