/*
 * Serializable configuration bean holding cancellation tips and payment channel options, each a
 * nested static entity with plain getters and setters. CancelEntity wraps a list of tips, each
 * with a key, a text, a switch flag and a flow type. PayChannelEntity names a default channel and
 * lists the channels with display text, recommendation data and an icon URL. The nested classes
 * implement Serializable themselves, so the whole tree can be serialized along with BaseBean.
 */
package com.zallalio.ayb.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AppConfig extends BaseBean {

    /**
     * Stays null when nothing sets it, so readers of getCancel must handle null before reaching
     * the tips.
     */
    private CancelEntity cancel;

    private PayChannelEntity payChannel;

    public void setPayChannel(PayChannelEntity payChannel) {
        this.payChannel = payChannel;
    }

    public void setCancel(CancelEntity cancel) {
        this.cancel = cancel;
    }

    public PayChannelEntity getPayChannel() {
        return payChannel;
    }

    public CancelEntity getCancel() {
        return cancel;
    }

    /**
     * Static and Serializable, so an instance needs no outer AppConfig and serializes on its own
     * or inside the config.
     */
    public static class CancelEntity implements Serializable{

        private List<TipsEntity> tips;

        public void setTips(List<TipsEntity> tips) {
            this.tips = tips;
        }

        public List<TipsEntity> getTips() {
            return tips;
        }

        public static class TipsEntity implements Serializable{
            private String key;
            private String tip;
            /**
             * Gson maps this field to the JSON key switch, since switch is a Java keyword and
             * cannot name a field.
             */
            @SerializedName("switch")
            private String switchX;
            /**
             * Like the other tip fields this is a plain string, with its accessors declared after
             * the rest.
             */
            private String flowType;

            public void setKey(String key) {
                this.key = key;
            }

            public void setTip(String tip) {
                this.tip = tip;
            }

            public void setSwitchX(String switchX) {
                this.switchX = switchX;
            }

            public String getKey() {
                return key;
            }

            public String getTip() {
                return tip;
            }

            public String getSwitchX() {
                return switchX;
            }

            public String getFlowType() {
                return flowType;
            }

            public void setFlowType(String flowType) {
                this.flowType = flowType;
            }
        }
    }

    public static class PayChannelEntity implements Serializable{
        /**
         * Held as a string; nothing here checks that it equals the channel value of any entry in
         * channels.
         */
        private String defaultChannel;

        /**
         * May be null or empty; the entities put no limit on its size.
         */
        private List<ChannelsEntity> channels;

        public void setDefaultChannel(String defaultChannel) {
            this.defaultChannel = defaultChannel;
        }

        public void setChannels(List<ChannelsEntity> channels) {
            this.channels = channels;
        }

        public String getDefaultChannel() {
            return defaultChannel;
        }

        public List<ChannelsEntity> getChannels() {
            return channels;
        }

        /**
         * One payment option: display title and subTitle, channel as its identifier, a
         * recommendation flag with its URL, and an icon URL.
         */
        public static class ChannelsEntity implements Serializable{
            private String title;
            private String subTitle;
            private String channel;
            /**
             * An int, so it is 0 when the source omits it, while the string fields stay null.
             */
            private int isRecommend;
            private String recommendUrl;
            private String iconUrl;

            public void setTitle(String title) {
                this.title = title;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public void setChannel(String channel) {
                this.channel = channel;
            }

            public void setIsRecommend(int isRecommend) {
                this.isRecommend = isRecommend;
            }

            public void setRecommendUrl(String recommendUrl) {
                this.recommendUrl = recommendUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public String getTitle() {
                return title;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getChannel() {
                return channel;
            }

            public int getIsRecommend() {
                return isRecommend;
            }

            public String getRecommendUrl() {
                return recommendUrl;
            }

            public String getIconUrl() {
                return iconUrl;
            }
        }
    }
}
