/*
 * A second model of the service detail payload, written with private fields and getters and
 * setters instead of public fields. The top level holds share settings, the order bar and two
 * block lists, and each part has its own nested classes, several with the same simple names as the
 * package-level beans. Inside BlocksOneBean and BlocksTwoBean those nested names shadow the
 * package classes, so the lists there hold the nested types rather than this package's
 * BannerListBean, ContentListBean or ContentListRowTableBean. None of these classes extends
 * BaseBean or implements Serializable.
 */
package com.zallalio.ayb.model.bean.servedetail;

import java.util.List;

public class TestBean {

    /**
     * All four fields start as null. Each setter stores the given reference and each getter
     * returns it unchanged, so the list read through getBlocksOne is the same object that was set.
     */
    private ShareBean share;
    private PlaceOrderBean placeOrder;
    /**
     * Unlike in ServeDetailEntity, the two block lists here have different element types,
     * BlocksOneBean and BlocksTwoBean, so a block cannot move from one list to the other without
     * being copied field by field.
     */
    private List<BlocksOneBean> blocksOne;
    private List<BlocksTwoBean> blocksTwo;

    public ShareBean getShare() {
        return share;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    public PlaceOrderBean getPlaceOrder() {
        return placeOrder;
    }

    public void setPlaceOrder(PlaceOrderBean placeOrder) {
        this.placeOrder = placeOrder;
    }

    public List<BlocksOneBean> getBlocksOne() {
        return blocksOne;
    }

    public void setBlocksOne(List<BlocksOneBean> blocksOne) {
        this.blocksOne = blocksOne;
    }

    public List<BlocksTwoBean> getBlocksTwo() {
        return blocksTwo;
    }

    public void setBlocksTwo(List<BlocksTwoBean> blocksTwo) {
        this.blocksTwo = blocksTwo;
    }

    /**
     * Has the same three fields as ServeDetailEntity.ShareBean but is a separate type, so one
     * cannot be assigned to the other. isShow is a String and reads back exactly as it was set.
     */
    public static class ShareBean {

        private String isShow;
        private String shareTitle;
        private String url;

        public String getIsShow() {
            return isShow;
        }

        public void setIsShow(String isShow) {
            this.isShow = isShow;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Holds the order bar. Here onlineServer is a String, whereas ServeDetailEntity.PlaceOrderBean
     * keeps it as a boolean, and this class has no chatter or isHaveOnlineServer field, so
     * converting between the two needs explicit mapping.
     */
    public static class PlaceOrderBean {

        private String isUp;
        private String price;
        private String subTitle;
        private String onlineServer;

        /**
         * These accessors come before the goOrder and goAppoint fields they use; Java resolves
         * fields anywhere in the class body, so the order has no effect.
         */
        public GoAppointBean getGoAppoint() {
            return goAppoint;
        }

        public void setGoAppoint(GoAppointBean goAppoint) {
            this.goAppoint = goAppoint;
        }

        public GoOrderBean getGoOrder() {
            return goOrder;
        }

        public void setGoOrder(GoOrderBean goOrder) {
            this.goOrder = goOrder;
        }

        private GoOrderBean goOrder;
        private GoAppointBean goAppoint;

        /**
         * price is a String, so a value such as "99.00" comes back as that exact text, and any
         * rounding or arithmetic is left to the caller.
         */
        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getIsUp() {
            return isUp;
        }

        public void setIsUp(String isUp) {
            this.isUp = isUp;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getOnlineServer() {
            return onlineServer;
        }

        public void setOnlineServer(String onlineServer) {
            this.onlineServer = onlineServer;
        }

        /**
         * GoOrderBean and GoAppointBean have identical fields but are distinct classes, so a
         * GoOrderBean cannot be passed to setGoAppoint.
         */
        public static class GoOrderBean {

            private String content;
            private String routerData;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getRouterData() {
                return routerData;
            }

            public void setRouterData(String routerData) {
                this.routerData = routerData;
            }
        }

        /**
         * Holds the button text and routing data for the appointment action, both null until set.
         */
        public static class GoAppointBean {

            private String content;
            private String routerData;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getRouterData() {
                return routerData;
            }

            public void setRouterData(String routerData) {
                this.routerData = routerData;
            }
        }
    }


    /**
     * A second-group block with header text, style and spacing values, nested blocks and table
     * rows. Its spacing field is named bellowInterval, so it does not match belowInterval in
     * ServeDetailBlockEntity by name.
     */
    public static class BlocksTwoBean {

        private String title;
        private String desc;
        private String routerData;
        private String style;
        private String bellowInterval;
        private String topInterval;
        private String table_style;
        /**
         * Both list element types resolve to the classes nested just below, which shadow the
         * package-level ContentListBlocksBean and ContentListRowTableBean, so a List of either
         * package class cannot be passed to these setters.
         */
        private List<ContentListBlocksBean> contentListBlocks;
        private List<ContentListRowTableBean> contentListRowTable;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStyle() {
            return style;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public String getTable_style() {
            return table_style;
        }

        public void setTable_style(String table_style) {
            this.table_style = table_style;
        }

        public String getTopInterval() {
            return topInterval;
        }

        public void setTopInterval(String topInterval) {
            this.topInterval = topInterval;
        }

        /**
         * The spacing value stays a String, so setBellowInterval("10") makes this getter return
         * "10".
         */
        public String getBellowInterval() {
            return bellowInterval;
        }

        public void setBellowInterval(String bellowInterval) {
            this.bellowInterval = bellowInterval;
        }

        /**
         * subtitle is declared after these accessors; where a field appears in the class body does
         * not affect them.
         */
        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        private String subtitle;

        public String getRouterData() {
            return routerData;
        }

        public void setRouterData(String routerData) {
            this.routerData = routerData;
        }

        public List<ContentListRowTableBean> getContentListRowTable() {
            return contentListRowTable;
        }

        /**
         * The setter keeps the caller's list, so later changes to that list are visible through
         * getContentListRowTable.
         */
        public void setContentListRowTable(List<ContentListRowTableBean> contentListRowTable) {
            this.contentListRowTable = contentListRowTable;
        }

        public List<ContentListBlocksBean> getContentListBlocks() {
            return contentListBlocks;
        }

        public void setContentListBlocks(List<ContentListBlocksBean> contentListBlocks) {
            this.contentListBlocks = contentListBlocks;
        }


        /**
         * One table row of a second-group block; each TableRowBean holds a title and routing data,
         * both null until set.
         */
        public static class ContentListRowTableBean {

            private List<TableRowBean> tableRow;

            public List<TableRowBean> getTableRow() {
                return tableRow;
            }

            public void setTableRow(List<TableRowBean> tableRow) {
                this.tableRow = tableRow;
            }

            public static class TableRowBean {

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

        /**
         * A nested block within a second-group block. Compared with the package-level
         * ContentListBlocksBean it adds blockIcon, and its lists hold the X-suffixed classes
         * defined inside it.
         */
        public static class ContentListBlocksBean {

            private String title;
            private String desc;
            private String style;
            private String topInterval ;
            private String bellowInterval;
            private String table_style;
            /**
             * blockIcon exists only on this nested class, so its values have no counterpart in
             * ServeDetailBlockEntity or in the package-level ContentListBlocksBean.
             */
            private String blockIcon;
            private List<BannerListBeanX> bannerList;
            private List<ContentListBeanX> contentList;
            private List<ContentListRowTableBeanX> contentListRowTable;

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getStyle() {
                return style;
            }

            public void setStyle(String style) {
                this.style = style;
            }

            public String getTopInterval() {
                return topInterval;
            }

            public void setTopInterval(String topInterval) {
                this.topInterval = topInterval;
            }

            public String getBellowInterval() {
                return bellowInterval;
            }

            public void setBellowInterval(String bellowInterval) {
                this.bellowInterval = bellowInterval;
            }

            public String getTable_style() {
                return table_style;
            }

            public void setTable_style(String table_style) {
                this.table_style = table_style;
            }

            public String getBlockIcon() {
                return blockIcon;
            }

            public void setBlockIcon(String blockIcon) {
                this.blockIcon = blockIcon;
            }

            public List<BannerListBeanX> getBannerList() {
                return bannerList;
            }

            public void setBannerList(List<BannerListBeanX> bannerList) {
                this.bannerList = bannerList;
            }

            public List<ContentListBeanX> getContentList() {
                return contentList;
            }

            public void setContentList(List<ContentListBeanX> contentList) {
                this.contentList = contentList;
            }

            public List<ContentListRowTableBeanX> getContentListRowTable() {
                return contentListRowTable;
            }

            public void setContentListRowTable(List<ContentListRowTableBeanX> contentListRowTable) {
                this.contentListRowTable = contentListRowTable;
            }

            /**
             * Carries only image and routerData. Unlike the package-level BannerListBean it has no
             * width or height, so size data is not kept here.
             */
            public static class BannerListBeanX {

                private String image;
                private String routerData;

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getRouterData() {
                    return routerData;
                }

                public void setRouterData(String routerData) {
                    this.routerData = routerData;
                }
            }

            /**
             * Holds only a title; tag, tagType, tagBul, subtitle and routerData from the other
             * content beans have no place here.
             */
            public static class ContentListBeanX {

                private String title;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }

            /**
             * Same shape as BlocksTwoBean.ContentListRowTableBean, but a separate class with its
             * own TableRowBeanX, so rows from one cannot be placed in the other's list.
             */
            public static class ContentListRowTableBeanX {

                private List<TableRowBeanX> tableRow;

                public List<TableRowBeanX> getTableRow() {
                    return tableRow;
                }

                public void setTableRow(List<TableRowBeanX> tableRow) {
                    this.tableRow = tableRow;
                }

                /**
                 * Holds the title and routing data for one cell, each null until its setter runs.
                 */
                public static class TableRowBeanX {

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
    }

    /**
     * A first-group block with header text, style, spacing, text lines and banners. Unlike
     * BlocksTwoBean it has no routerData, table_style, table rows or nested blocks.
     */
    public static class BlocksOneBean {

        private String title;
        private String desc;
        private String bellowInterval;
        private String style;
        /**
         * Within this class, ContentListBean and BannerListBean name the classes nested inside
         * BlocksOneBean, not the package-level beans, because member classes shadow package types
         * with the same name.
         */
        private List<ContentListBean> contentList;
        private List<BannerListBean> bannerList;
        private String topInterval;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getStyle() {
            return style;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public String getTopInterval() {
            return topInterval;
        }

        public void setTopInterval(String topInterval) {
            this.topInterval = topInterval;
        }

        public String getBellowInterval() {
            return bellowInterval;
        }

        public void setBellowInterval(String bellowInterval) {
            this.bellowInterval = bellowInterval;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<BannerListBean> getBannerList() {
            return bannerList;
        }

        public void setBannerList(List<BannerListBean> bannerList) {
            this.bannerList = bannerList;
        }

        public List<ContentListBean> getContentList() {
            return contentList;
        }

        public void setContentList(List<ContentListBean> contentList) {
            this.contentList = contentList;
        }

        /**
         * One text line of a first-group block, with the same six String fields as the
         * package-level ContentListBean, all null until set.
         */
        public static class ContentListBean {

            private String title;
            private String tag;
            private String tagType;
            private String tagBul;
            private String routerData;


            public String getTagBul() {
                return tagBul;
            }

            public void setTagBul(String tagBul) {
                this.tagBul = tagBul;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getTagType() {
                return tagType;
            }

            public void setTagType(String tagType) {
                this.tagType = tagType;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            /**
             * Declared after its accessors, which Java allows; getSubtitle still returns the
             * stored value.
             */
            private String subtitle;

            public String getRouterData() {
                return routerData;
            }

            public void setRouterData(String routerData) {
                this.routerData = routerData;
            }
        }

        /**
         * Holds a banner image and its routing data only, with no width or height, unlike the
         * package-level BannerListBean.
         */
        public static class BannerListBean {

            private String image;
            private String routerData;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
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
