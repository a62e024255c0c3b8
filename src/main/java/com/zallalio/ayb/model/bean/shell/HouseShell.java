/*
 * Wraps one HouseDto and extends BaseBean rather than BaseShell.
 */
package com.zallalio.ayb.model.bean.shell;

import com.zallalio.ayb.model.bean.BaseBean;
import com.zallalio.ayb.model.bean.dto.HouseDto;

/**
 * 地址信息
 */
public class HouseShell extends BaseBean {
    public HouseDto house;
}
