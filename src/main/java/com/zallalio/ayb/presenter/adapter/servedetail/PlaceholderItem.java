package com.zallalio.ayb.presenter.adapter.servedetail;

import me.drakeet.multitype.Item;

/**
 * An empty item at the top of a serve detail page, taking the place of its head.
 */
public class PlaceholderItem implements Item {
}
