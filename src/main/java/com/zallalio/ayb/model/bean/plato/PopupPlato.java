package com.zallalio.ayb.model.bean.plato;

/**
 * 首页弹窗 plato
 */
public class PopupPlato extends BasePlato {
}
