package com.zallalio.ayb.model.bean.module;

import com.zallalio.ayb.model.bean.BaseBean;

import java.util.List;

/**
 * 服务模块组件
 */
public class ModuleBlocksEntity extends BaseBean {

    private String style;
    private String title;
    /**
     * 是否可折叠
     */
    private boolean fold;
    private List<ModuleContentListEntity> contentList;
    private ModuleStatusBean statusBean;

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isFold() {
        return fold;
    }

    public void setFold(boolean fold) {
        this.fold = fold;
    }

    public List<ModuleContentListEntity> getContentList() {
        return contentList;
    }

    public void setContentList(List<ModuleContentListEntity> contentList) {
        this.contentList = contentList;
    }

    public ModuleStatusBean getStatusBean() {
        return statusBean;
    }

    public void setStatusBean(ModuleStatusBean statusBean) {
        this.statusBean = statusBean;
    }
}
