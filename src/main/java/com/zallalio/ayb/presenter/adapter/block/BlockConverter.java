package com.zallalio.ayb.presenter.adapter.block;

import com.zallalio.ayb.model.bean.module.ModuleBlocksEntity;
import com.zallalio.ayb.model.bean.module.ModuleStatusBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the module blocks of a page into list items for ServiceDetailAdapter. A block becomes one
 * item; blocks without any content are left out, and each block gets its fold state.
 */
public class BlockConverter {

    private static final BlockConverter INSTANCE = new BlockConverter();

    public static BlockConverter getInstance() {
        return INSTANCE;
    }

    private BlockConverter() {
    }

    /**
     * A null list gives null; otherwise a new list, possibly empty.
     */
    public List<Object> convert(List<ModuleBlocksEntity> blocks) {
        if (blocks == null) {
            return null;
        }
        List<Object> items = new ArrayList<>();
        for (ModuleBlocksEntity block : blocks) {
            if (block == null || block.getContentList() == null || block.getContentList().isEmpty()) {
                continue;
            }
            if (block.getStatusBean() == null) {
                block.setStatusBean(new ModuleStatusBean());
            }
            if (!block.getStatusBean().isInit) {
                // A block the server marks as foldable starts folded.
                block.getStatusBean().isInit = true;
                block.getStatusBean().showFold = block.isFold();
                block.getStatusBean().folding = block.isFold();
            }
            items.add(block);
        }
        return items;
    }
}
