/*
 * Adds a model ID and a list of IntentOrderRequest form items to the shared dock fields; the
 * constructor sets neither.
 */
package com.zallalio.ayb.model.bean.dock;

import com.zallalio.ayb.request.IntentOrderRequest;

import java.util.List;

/**
 * [u]意向接口专有[/u]
 */
public class IntentOrderDock extends BaseDock {

    public String modelID;

    public List<IntentOrderRequest.formItem> form;

    public IntentOrderDock(String name, String scode) {
        super(name, scode);
    }

}
