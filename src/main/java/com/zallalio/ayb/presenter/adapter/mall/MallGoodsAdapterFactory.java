package com.zallalio.ayb.presenter.adapter.mall;

import me.drakeet.multitype.Item;

import com.zallalio.ayb.model.bean.mall.MallGoodsModeEntity;
import com.zallalio.ayb.presenter.adapter.mall.item.MallGoodsBlockItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the mall goods adapter and turns goods blocks into its items.
 */
public class MallGoodsAdapterFactory {

    private static final MallGoodsAdapterFactory INSTANCE = new MallGoodsAdapterFactory();

    public static MallGoodsAdapterFactory getInstance() {
        return INSTANCE;
    }

    private MallGoodsAdapterFactory() {
    }

    /**
     * The adapter shows the given list itself.
     */
    public MallGoodsAdapter createAdapter(List<Item> items) {
        return new MallGoodsAdapter(items);
    }

    /**
     * One item per block that has goods; always a new list the caller may add to.
     */
    public List<Item> createItems(List<MallGoodsModeEntity.BlocksBean> blocks) {
        List<Item> items = new ArrayList<>();
        if (blocks != null) {
            for (MallGoodsModeEntity.BlocksBean block : blocks) {
                if (block != null && block.getContentList() != null && !block.getContentList().isEmpty()) {
                    MallGoodsBlockItem item = new MallGoodsBlockItem();
                    item.block = block;
                    items.add(item);
                }
            }
        }
        return items;
    }
}
