/*
 * Holds a home page payload: a page schema, share settings and an ordered list of content blocks.
 * Getters return the stored references unchanged, so changing a returned list changes this entity.
 */
package com.zallalio.ayb.model.bean.module;

import com.zallalio.ayb.model.bean.BaseBean;
import com.zallalio.ayb.model.bean.HomeSchemaEntity;
import com.zallalio.ayb.model.bean.ShareConfigEntity;

import java.util.List;

public class HomeModuleEntity extends BaseBean {

    private HomeSchemaEntity schema;

    private ShareConfigEntity share;

    /**
     * Stays null until setBlocks is called or the field is filled in.
     */
    private List<ModuleBlocksEntity> blocks;

    public HomeSchemaEntity getSchema() {
        return schema;
    }

    public void setSchema(HomeSchemaEntity schema) {
        this.schema = schema;
    }

    public ShareConfigEntity getShare() {
        return share;
    }

    public void setShare(ShareConfigEntity share) {
        this.share = share;
    }

    public List<ModuleBlocksEntity> getBlocks() {
        return blocks;
    }

    public void setBlocks(List<ModuleBlocksEntity> blocks) {
        this.blocks = blocks;
    }
}
