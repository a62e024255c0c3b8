package com.zallalio.ayb.presenter.adapter.servedetail.item;

import me.drakeet.multitype.Item;

/**
 * The closing line of the second serve detail page.
 */
public class ServiceFooterItem implements Item {
}
