package com.zallalio.ayb.presenter.adapter.mall.item;

import me.drakeet.multitype.Item;

import com.zallalio.ayb.model.bean.mall.MallGoodsModeEntity;

/**
 * One goods block of the mall list.
 */
public class MallGoodsBlockItem implements Item {

    public MallGoodsModeEntity.BlocksBean block;
}
