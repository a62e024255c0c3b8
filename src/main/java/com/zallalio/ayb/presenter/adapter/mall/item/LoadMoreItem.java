package com.zallalio.ayb.presenter.adapter.mall.item;

import c.a.a.f;

/**
 * The footer at the end of the mall goods list.
 */
public class LoadMoreItem implements f {

    /**
     * True while more goods can be loaded; the footer then reads "loading", else "no more".
     */
    public boolean hasMore = true;
}
