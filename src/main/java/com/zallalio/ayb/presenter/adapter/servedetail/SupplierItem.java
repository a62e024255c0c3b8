package com.zallalio.ayb.presenter.adapter.servedetail;

import me.drakeet.multitype.Item;

import com.zallalio.ayb.model.bean.servedetail.ServeDetailEntity;

/**
 * The supplier of the service, shown below its blocks.
 */
public class SupplierItem implements Item {

    public ServeDetailEntity.SupplierBean supplier;
}
