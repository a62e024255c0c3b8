package com.zallalio.ayb.model.bean.mall;

import com.zallalio.ayb.model.bean.BaseBean;

/**
 * Data 结构
 */
public class MallGoodsBlockBean extends BaseBean {
}
