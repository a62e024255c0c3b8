/*
 * Shell pairing a list of coupon shells with account data, plus whatever BaseShell declares.
 */
package com.zallalio.ayb.model.bean;

import com.zallalio.ayb.model.bean.dto.AccountDto;
import com.zallalio.ayb.model.bean.shell.BaseShell;
import com.zallalio.ayb.model.bean.shell.CouponShell;

import java.util.List;

public class CouponsEntity extends BaseShell {
    public List<CouponShell> coupons;
    public AccountDto account;
}
