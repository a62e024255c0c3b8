/*
 * Abstract base for every dock in this package; the constructor fixes name and scode, while house
 * and coupon stay null until a caller assigns them.
 */
package com.zallalio.ayb.model.bean.dock;

import com.zallalio.ayb.model.bean.BaseBean;
import com.zallalio.ayb.model.bean.dto.CouponDto;
import com.zallalio.ayb.model.bean.dto.HouseDto;

/**
 * 上一页面传给下一个页面所需要的信息
 */
public abstract class BaseDock extends BaseBean {

    public String name;
    public String scode;
    public HouseDto house;
    public CouponDto coupon;

    public BaseDock(String name, String scode) {
        this.name = name;
        this.scode = scode;
    }
}
