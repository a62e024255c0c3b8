/*
 * Holds a list of PriceShell, each wrapping one PriceDto.
 */
package com.zallalio.ayb.model.bean.shell;

import java.util.List;

/**
 * 服务报价列表
 */
public class PricesShell extends BaseShell {
    public List<PriceShell> svcmetas;
}
