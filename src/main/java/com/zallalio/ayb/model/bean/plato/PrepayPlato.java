package com.zallalio.ayb.model.bean.plato;

/**
 * 提交订单页的预付 plato
 */
public class PrepayPlato extends BasePlato {
}
