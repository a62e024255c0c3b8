/*
 * Holds a service detail page payload: page schema, place-order data, share settings and content
 * blocks. Each field is a plain reference with a getter and setter and no checks, so a null is
 * stored and returned as given.
 */
package com.zallalio.ayb.model.bean.module;

import com.zallalio.ayb.model.bean.BaseBean;
import com.zallalio.ayb.model.bean.HomeSchemaEntity;
import com.zallalio.ayb.model.bean.ServicePlaceOrderEntity;
import com.zallalio.ayb.model.bean.ShareConfigEntity;

import java.util.List;

public class ModuleServiceDetailEntity extends BaseBean {
    private HomeSchemaEntity schema;

    private ServicePlaceOrderEntity placeOrder;

    private ShareConfigEntity share;

    public ShareConfigEntity getShare() {
        return share;
    }

    public void setShare(ShareConfigEntity share) {
        this.share = share;
    }

    /**
     * The getter returns the same list instance that was set, not a copy.
     */
    private List<ModuleBlocksEntity> blocks;

    public HomeSchemaEntity getSchema() {
        return schema;
    }

    public void setSchema(HomeSchemaEntity schema) {
        this.schema = schema;
    }

    public ServicePlaceOrderEntity getPlaceOrder() {
        return placeOrder;
    }

    public void setPlaceOrder(ServicePlaceOrderEntity placeOrder) {
        this.placeOrder = placeOrder;
    }

    public List<ModuleBlocksEntity> getBlocks() {
        return blocks;
    }

    public void setBlocks(List<ModuleBlocksEntity> blocks) {
        this.blocks = blocks;
    }
}
