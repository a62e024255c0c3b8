/*
 * Adds a GoodsValue list, a send remark and a payment type, which defaults to 0, to the shared
 * dock fields.
 */
package com.zallalio.ayb.model.bean.dock;

import com.zallalio.ayb.model.bean.GoodsValue;

import java.util.List;

public class XihuDock extends BaseDock {

    public List<GoodsValue> goods;
    public String sendRemark;
    public int payType;

    public XihuDock(String name, String scode) {
        super(name, scode);
    }


}
