/*
 * Holds a list of coupon shells in a public field, extending BaseShell.
 */
package com.zallalio.ayb.model.bean.shell;

import java.util.List;

public class CouponsShell extends BaseShell {

    public List<CouponShell> coupons;
}
