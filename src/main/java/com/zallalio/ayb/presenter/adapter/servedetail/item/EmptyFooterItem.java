package com.zallalio.ayb.presenter.adapter.servedetail.item;

import me.drakeet.multitype.Item;

/**
 * Blank space closing the first serve detail page.
 */
public class EmptyFooterItem implements Item {
}
