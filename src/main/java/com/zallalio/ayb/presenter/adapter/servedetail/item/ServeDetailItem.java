package com.zallalio.ayb.presenter.adapter.servedetail.item;

import me.drakeet.multitype.Item;

/**
 * An item of a serve detail list, as ServeDetailItemListShell holds them.
 */
public class ServeDetailItem implements Item {
}
