package com.zallalio.ayb.presenter.adapter.servedetail;

import c.a.a.f;

import com.zallalio.ayb.model.bean.servedetail.ServeDetailEntity;

/**
 * The supplier of the service, shown below its blocks.
 */
public class SupplierItem implements f {

    public ServeDetailEntity.SupplierBean supplier;
}
