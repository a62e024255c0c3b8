/*
 * Adds a goods list of SKUValue entries and a send remark to the shared dock fields; both stay
 * null until set.
 */
package com.zallalio.ayb.model.bean.dock;

import com.zallalio.ayb.model.bean.SKUValue;

import java.util.List;

public class EBDock extends BaseDock {

    public List<SKUValue> goods;
    public String sendRemark;

    public EBDock(String name, String scode) {
        super(name, scode);
    }


}
