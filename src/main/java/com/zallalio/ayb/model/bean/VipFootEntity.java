/*
 * Describes a member-privilege footer as nested beans: the entity holds one FooterBean, which
 * holds a list of IconsBean entries and one VipMoreBean. Each icon entry and the more entry pair a
 * title with a routerData string, so display text and navigation target travel together. Nothing
 * is built or validated here, and unset parts read as null.
 */
package com.zallalio.ayb.model.bean;

import java.util.List;

/**
 * 会员特权
 */
public class VipFootEntity extends BaseBean {

    private FooterBean footer;

    public FooterBean getFooter() {
        return footer;
    }

    public void setFooter(FooterBean footer) {
        this.footer = footer;
    }

    public static class FooterBean extends BaseBean {

        /**
         * Icon entries kept in list order; null when unset.
         */
        private List<IconsBean> icons;
        private VipMoreBean vipMore;

        public List<IconsBean> getIcons() {
            return icons;
        }

        public void setIcons(List<IconsBean> icons) {
            this.icons = icons;
        }

        public VipMoreBean getVipMore() {
            return vipMore;
        }

        public void setVipMore(VipMoreBean vipMore) {
            this.vipMore = vipMore;
        }

        public static class IconsBean extends BaseBean {

            private String icon;
            private String title;
            /**
             * Routing string passed through as text; this class does not parse it.
             */
            private String routerData;

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getRouterData() {
                return routerData;
            }

            public void setRouterData(String routerData) {
                this.routerData = routerData;
            }
        }

        /**
         * A single more entry with a title and route but no icon, unlike IconsBean.
         */
        public static class VipMoreBean extends BaseBean {

            private String title;
            private String routerData;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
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
