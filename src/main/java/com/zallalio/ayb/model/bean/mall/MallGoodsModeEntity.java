/*
 * Models a mall channel page as a tree: the entity holds a ChannelBean name, a list of BlocksBean
 * and a list of goods ids. Each block holds ContentListBean entries, and each entry carries title,
 * subtitle, price text, a PicBean url, a list of Tag markers and a routerData string. Callers walk
 * channel, then blocks, then each block's contentList; any level reads null if unset, so each step
 * needs a guard.
 */
package com.zallalio.ayb.model.bean.mall;

import com.zallalio.ayb.model.bean.BaseBean;
import com.zallalio.ayb.model.bean.Tag;

import java.util.List;

/**
 * 商城频道页
 */
public class MallGoodsModeEntity extends BaseBean {

    private ChannelBean channel;
    /**
     * Blocks in page order; each holds its own content list.
     */
    private List<BlocksBean> blocks;
    /**
     * 加载更多时使用的商品id
     */
    private List<String> goodsIDs;

    public ChannelBean getChannel() {
        return channel;
    }

    public void setChannel(ChannelBean channel) {
        this.channel = channel;
    }

    public List<BlocksBean> getBlocks() {
        return blocks;
    }

    public void setBlocks(List<BlocksBean> blocks) {
        this.blocks = blocks;
    }

    /**
     * Returns the stored list itself, so edits made by the caller change this entity.
     */
    public List<String> getGoodsIDs() {
        return goodsIDs;
    }

    public void setGoodsIDs(List<String> goodsIDs) {
        this.goodsIDs = goodsIDs;
    }

    /**
     * Holds only the channel's display name.
     */
    public static class ChannelBean extends BaseBean {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class BlocksBean extends BaseBean {

        /**
         * Entries in display order; null when the block has none.
         */
        private List<ContentListBean> contentList;

        public List<ContentListBean> getContentList() {
            return contentList;
        }

        public void setContentList(List<ContentListBean> contentList) {
            this.contentList = contentList;
        }

        public static class ContentListBean extends BaseBean {

            private String title;
            private String subTitle;
            /**
             * Price is display text, not a number.
             */
            private String price;
            /**
             * The image sits in its own bean, so reading the url goes through getPic().getUrl()
             * and needs a null check on pic.
             */
            private PicBean pic;
            /**
             * Reuses the shared Tag bean; one entry may carry several tags.
             */
            private List<Tag> tagMarket;
            /**
             * Navigation target as text, in the same role as routerData in VipFootEntity.
             */
            private String routerData;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public PicBean getPic() {
                return pic;
            }

            public void setPic(PicBean pic) {
                this.pic = pic;
            }

            public List<Tag> getTagMarket() {
                return tagMarket;
            }

            public void setTagMarket(List<Tag> tagMarket) {
                this.tagMarket = tagMarket;
            }

            public String getRouterData() {
                return routerData;
            }

            public void setRouterData(String routerData) {
                this.routerData = routerData;
            }

            /**
             * Holds only the image url.
             */
            public static class PicBean extends BaseBean {

                private String url;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }
}
