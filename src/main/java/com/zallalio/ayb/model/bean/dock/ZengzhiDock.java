/*
 * Adds a comment, a time, an attachment list, an attention bean, a price and a payment type to the
 * shared dock fields.
 */
package com.zallalio.ayb.model.bean.dock;

import com.zallalio.ayb.model.bean.SvcAttentionBean;
import com.zallalio.ayb.model.bean.dto.PriceDto;

import java.util.List;

public class ZengzhiDock extends BaseDock {

    public String comment;
    public long time;
    /**
     * Defaults to true, so the time stays editable unless a caller clears it.
     */
    public boolean allowChangeTime = true;
    public List<String> attachment;

    public SvcAttentionBean svcAttentionBean;

    public PriceDto price;

    /**
     * Defaults to 0 here, unlike BaojieDock's -1.
     */
    public int payType;

    public ZengzhiDock(String name, String scode) {
        super(name, scode);
    }


}
