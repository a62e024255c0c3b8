/*
 * Maps order status codes to the text colour for an order's status. getStatusColor matches unified
 * codes directly. Mall codes are first converted to unified ones by toAppStatus and then go
 * through the same switch, so both families share one palette. Any code it does not know,
 * including null, yields NO_COLOR.
 */
package com.zallalio.ayb.lib;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ResourceUtils;

/**
 * 订单状态：统一状态码（appStatusV2）和商城订单状态码，对应订单详情里状态文字的颜色。
 * 10 待付款、20 待服务、40 服务中、90 已完成、99 已取消。
 */
public class OrderStatusMapper {

    /**
     * 全部订单，列表不按状态筛选
     */
    public static final String ALL = "";

    private static final String WAIT_PAY = "10";
    private static final String WAIT_SVC = "20";
    private static final String SVC_ING = "40";
    private static final String COMPLETE = "90";
    private static final String CANCEL = "99";

    /**
     * 不改颜色
     */
    private static final int NO_COLOR = -1;

    /**
     * 统一状态码对应的颜色：待付款橙色，待服务、服务中主题色，已完成、已取消灰色；不认识的不改颜色
     */
    public static int getStatusColor(String appStatusV2) {
        if (appStatusV2 == null) {
            return NO_COLOR;
        }
        switch (appStatusV2) {
            case WAIT_PAY:
                return ResourceUtils.getColor(R.color.font_orange);
            case WAIT_SVC:
            case SVC_ING:
                return ResourceUtils.getColor(R.color.theme_color);
            case COMPLETE:
            case CANCEL:
                return ResourceUtils.getColor(R.color.text_color_b);
            default:
                return NO_COLOR;
        }
    }

    /**
     * Returns the colour from getStatusColor, not a separate type value.
     */
    public static int getStatusType(String appStatusV2) {
        return getStatusColor(appStatusV2);
    }

    /**
     * Also returns the colour from getStatusColor.
     */
    public static int getStatusCode(String appStatusV2) {
        return getStatusColor(appStatusV2);
    }

    /**
     * 商城订单状态码（401 待支付、410 已支付、430 已发货、490 已完成、498/499 已取消）对应的颜色
     */
    public static int mapStatusCode(String statusCode) {
        // For example, 430 becomes 40 and so the theme colour, and 401 becomes 10, which is
        // orange. An unknown code becomes null and so NO_COLOR.
        return getStatusColor(toAppStatus(statusCode));
    }

    /**
     * 商城订单状态码换成统一状态码，不认识的返回 null
     */
    private static String toAppStatus(String statusCode) {
        if (statusCode == null) {
            return null;
        }
        switch (statusCode) {
            case "401":
                return WAIT_PAY;
            case "410":
            // 420, like paid 410 and shipped 430, counts as in service rather than waiting for
            // service.
            case "420":
            case "430":
                return SVC_ING;
            case "490":
                return COMPLETE;
            case "498":
            case "499":
                return CANCEL;
            default:
                return null;
        }
    }
}
