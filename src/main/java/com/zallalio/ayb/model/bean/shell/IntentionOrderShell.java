/*
 * Holds an order list and a bMore String, and has no superclass.
 */
package com.zallalio.ayb.model.bean.shell;

import com.zallalio.ayb.model.bean.dto.IntentionOrderDto;

import java.util.List;

public class IntentionOrderShell {
    public List<IntentionOrderDto> orderList;
    public String bMore;
}
