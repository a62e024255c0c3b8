package com.zallalio.ayb.presenter.adapter.servedetail.item;

import c.a.a.f;

/**
 * Blank space closing the first serve detail page.
 */
public class EmptyFooterItem implements f {
}
