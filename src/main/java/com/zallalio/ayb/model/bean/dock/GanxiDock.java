/*
 * Extends BaseDock's phone and address with the chosen categories and a time array, and joins the
 * category names into one string.
 */
package com.zallalio.ayb.model.bean.dock;

import com.zallalio.ayb.model.bean.plato.GanxiPlato;

import java.util.List;

/**
 * 干洗下单
 */
public class GanxiDock extends BaseDock {

    public List<GanxiPlato.CategoryEntity> ganxiType;

    public long[] time;

    public GanxiDock(String phone, String addr) {
        super(phone, addr);
    }

    public String getCategories() {
        String ganxiTypeStr = "";
        if (ganxiType == null) {
            return ganxiTypeStr;
        }

        // Puts "、" between names but none after the last, so A, B, C gives "A、B、C". A null list
        // and an empty list both give "".
        for (int i = 0; i < ganxiType.size(); i++) {
            ganxiTypeStr += ganxiType.get(i).getName();
            if (i == ganxiType.size() - 1) continue;
            ganxiTypeStr += "、";
        }

        return ganxiTypeStr;
    }
}
