package com.zallalio.ayb.presenter.adapter.mall.item;

import c.a.a.f;

import com.zallalio.ayb.model.bean.mall.MallGoodsModeEntity;

/**
 * One goods block of the mall list.
 */
public class MallGoodsBlockItem implements f {

    public MallGoodsModeEntity.BlocksBean block;
}
