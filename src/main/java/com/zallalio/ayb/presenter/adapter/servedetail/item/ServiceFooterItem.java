package com.zallalio.ayb.presenter.adapter.servedetail.item;

import c.a.a.f;

/**
 * The closing line of the second serve detail page.
 */
public class ServiceFooterItem implements f {
}
