/*
 * Groups content blocks under one service category, together with the category's display name and
 * code. Fields are stored and returned as given, with no copying or validation.
 */
package com.zallalio.ayb.model.bean.module;

import com.zallalio.ayb.model.bean.BaseBean;

import java.util.List;

public class ServicesEntity extends BaseBean {

    private String cateName;

    private String categoryScode;

    public String getCategoryScode() {
        return categoryScode;
    }

    public void setCategoryScode(String categoryScode) {
        this.categoryScode = categoryScode;
    }

    /**
     * The setter keeps the caller's list, so later changes to that list show here.
     */
    private List<ModuleBlocksEntity> blocks;

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public List<ModuleBlocksEntity> getBlocks() {
        return blocks;
    }

    public void setBlocks(List<ModuleBlocksEntity> blocks) {
        this.blocks = blocks;
    }
}
