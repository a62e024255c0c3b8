package com.zallalio.ayb.presenter.adapter.mall.item;

import me.drakeet.multitype.Item;

/**
 * The footer at the end of the mall goods list.
 */
public class LoadMoreItem implements Item {

    /**
     * True while more goods can be loaded; the footer then reads "loading", else "no more".
     */
    public boolean hasMore = true;
}
