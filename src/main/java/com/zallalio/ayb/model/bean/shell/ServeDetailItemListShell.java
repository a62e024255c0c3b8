/*
 * Holds a list of ServeDetailItem from the presenter adapter package, and extends BaseBean
 * directly.
 */
package com.zallalio.ayb.model.bean.shell;

import com.zallalio.ayb.model.bean.BaseBean;
import com.zallalio.ayb.presenter.adapter.servedetail.item.ServeDetailItem;

import java.util.List;

/**
 * 服务详情条目列表
 */
public class ServeDetailItemListShell extends BaseBean {
    public List<ServeDetailItem> itemList;
}
