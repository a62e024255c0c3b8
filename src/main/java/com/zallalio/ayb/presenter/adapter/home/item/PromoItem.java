package com.zallalio.ayb.presenter.adapter.home.item;

/**
 * A promoted category entry with a corner tag.
 */
public class PromoItem extends CategoryItem {

    /**
     * Corner tag text, e.g. "特惠".
     */
    public String tag;
}
