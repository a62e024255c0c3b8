package com.zallalio.ayb.widget.stickylistheaders;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * 带分组标题的列表数据：同一分组的项有相同的 headerId
 */
public interface StickyListAdapter extends StickyListHeadersAdapter {
}
