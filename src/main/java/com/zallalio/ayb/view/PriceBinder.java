/*
 * Static helpers that write booking-page prices, addresses and coupon info straight into the given
 * views. Each amount shown goes through MoneyUtils.format with a ¥ prefix, and the two totals
 * share one private sum over price times count. The helpers keep no state, so the order of calls
 * does not matter.
 */
package com.zallalio.ayb.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zallalio.ayb.bean.Preferential;
import com.zallalio.ayb.bean.PreferentialEvent;
import com.zallalio.ayb.bean.ProjectPrice;
import com.zallalio.ayb.bean.WashItem;
import com.zallalio.ayb.util.MoneyUtils;

import java.util.List;

/**
 * 预约页上价格、地址、优惠券的显示
 */
public class PriceBinder {

    /**
     * 项目起步价，如“¥50 起”
     */
    public static void bind(TextView priceView, ProjectPrice price, Context context) {
        // A missing view is tolerated, and a missing price hides the view rather than leaving old
        // text on it.
        if (priceView == null) {
            return;
        }
        if (price == null) {
            priceView.setVisibility(View.GONE);
            return;
        }
        priceView.setVisibility(View.VISIBLE);
        priceView.setText("¥" + MoneyUtils.format(price.price) + " 起");
    }

    public static void bindPriceIntro(TextView textView, ProjectPrice price, Context context) {
        // Precondition: textView and price must be non-null, because there is no guard here as
        // there is in bind.
        textView.setVisibility(View.VISIBLE);
        textView.setText(price.intro);
    }

    /**
     * 地址前面没有城市名时补上
     */
    public static void bindAddressText(TextView textView, String address, String city) {
        String text = MoneyUtils.nullToEmpty(address);
        // Example: city C and address X give CX. An address that already starts with C, or an
        // empty city, is left as it is.
        if (!TextUtils.isEmpty(city) && !text.startsWith(city)) {
            text = city + text;
        }
        textView.setText(text);
    }

    /**
     * 选中的优惠券：左边名称，右边抵扣金额
     */
    public static void bindPreferential(Preferential preferential, SetLink layout, Context context) {
        // With no coupon both sides are cleared, so the previous selection doesn't stay on screen.
        if (preferential == null) {
            layout.setLeftText("");
            layout.setRightText("");
            return;
        }
        layout.setLeftText(MoneyUtils.nullToEmpty(preferential.couponName));
        layout.setRightText("-¥" + MoneyUtils.format(preferential.money));
    }

    /**
     * 可用优惠券的张数；没有时显示活动名
     */
    public static void bindPreferentials(List<Preferential> preferentials, SetLink layout, Context context,
                                         boolean showPreferentialDialog, PreferentialEvent event) {
        // Checked in this order: a non-empty list wins (for example, three coupons give 3张可用),
        // then a named event, and otherwise the fixed no-coupon hint.
        if (preferentials != null && preferentials.size() > 0) {
            layout.setRightHint(preferentials.size() + "张可用");
        } else if (event != null && !TextUtils.isEmpty(event.getName())) {
            layout.setRightHint(event.getName());
        } else {
            layout.setRightHint("暂无可用");
        }
    }

    /**
     * 所选衣物的总价，如“¥45”
     */
    public static void bindWashItemPrice(List<WashItem> items, TextView priceView) {
        priceView.setText("¥" + MoneyUtils.format(sum(items)));
    }

    public static void showTotalPrice(List<WashItem> items, TextView priceView) {
        priceView.setText("总价 ¥" + MoneyUtils.format(sum(items)));
    }

    /**
     * A null list gives 0. Example: items priced 15 with count 2 and 15 with count 1 sum to 30 +
     * 15 = 45, which bindWashItemPrice shows as ¥ plus the formatted 45.
     */
    private static double sum(List<WashItem> items) {
        double total = 0;
        if (items != null) {
            for (WashItem item : items) {
                total += item.getPrice() * item.getCount();
            }
        }
        return total;
    }
}
