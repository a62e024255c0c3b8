package com.zallalio.ayb.model.bean.shell;

import com.zallalio.ayb.model.bean.BaseBean;

import java.util.List;

/**
 * 全部服务
 */
public class ServicesShell extends BaseShell {

    private CategoryEntity category;

    public CategoryEntity getCategory() {
        return category;
    }

    public void setCategory(CategoryEntity category) {
        this.category = category;
    }

    public static class CategoryEntity extends BaseBean {

        private String catekey;
        private String title;
        private List<ItemsEntity> items;

        public String getCatekey() {
            return catekey;
        }

        public void setCatekey(String catekey) {
            this.catekey = catekey;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<ItemsEntity> getItems() {
            return items;
        }

        public void setItems(List<ItemsEntity> items) {
            this.items = items;
        }

        public static class ItemsEntity extends BaseBean {

            private SvcmetaEntity svcmeta;

            public SvcmetaEntity getSvcmeta() {
                return svcmeta;
            }

            public void setSvcmeta(SvcmetaEntity svcmeta) {
                this.svcmeta = svcmeta;
            }

            public static class SvcmetaEntity extends BaseBean {

                private String name;
                private String desc;
                private String icon;
                private String flowType;
                private String detail;
                private String routerData;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public String getFlowType() {
                    return flowType;
                }

                public void setFlowType(String flowType) {
                    this.flowType = flowType;
                }

                public String getDetail() {
                    return detail;
                }

                public void setDetail(String detail) {
                    this.detail = detail;
                }

                public String getRouterData() {
                    return routerData;
                }

                public void setRouterData(String routerData) {
                    this.routerData = routerData;
                }
            }
        }
    }
}
