/*
 * Holds one page of goods list content plus the total row count, kept as text.
 */
package com.zallalio.ayb.model.bean.mall;

import com.zallalio.ayb.model.bean.BaseBean;

import java.util.List;

/**
 * 商品列表加载更多外壳
 */
public class MallGoodsLoadMoreShell extends BaseBean{

	public String totalrows;
	public List<MallGoodsModeEntity.BlocksBean.ContentListBean> contentList;
}
