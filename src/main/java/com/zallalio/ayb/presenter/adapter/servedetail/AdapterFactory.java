package com.zallalio.ayb.presenter.adapter.servedetail;

import me.drakeet.multitype.Item;

import com.zallalio.ayb.model.bean.servedetail.ServeDetailBlockEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the serve detail adapter and turns the detail blocks into its items.
 */
public class AdapterFactory {

    /**
     * One detail block as a list item.
     */
    public static class BlockItem implements Item {
        public ServeDetailBlockEntity block;
    }

    private static final AdapterFactory INSTANCE = new AdapterFactory();

    public static AdapterFactory getInstance() {
        return INSTANCE;
    }

    private AdapterFactory() {
    }

    public BlockAdapter createAdapter(List<Item> items) {
        return new BlockAdapter(items);
    }

    /**
     * One item per block, in order; a new list the caller may add to. null gives an empty list.
     */
    public List<Item> createItems(List<ServeDetailBlockEntity> blocks) {
        List<Item> items = new ArrayList<>();
        if (blocks != null) {
            for (ServeDetailBlockEntity block : blocks) {
                if (block != null) {
                    BlockItem item = new BlockItem();
                    item.block = block;
                    items.add(item);
                }
            }
        }
        return items;
    }
}
