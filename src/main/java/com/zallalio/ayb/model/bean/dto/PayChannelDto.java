/*
 * Lists payment channels with one default: the outer DTO holds the default channel name and a list
 * of ChannelsBean entries, whose public fields carry title, icon, recommendation, amounts and
 * freeze state.
 */
package com.zallalio.ayb.model.bean.dto;

import com.zallalio.ayb.model.bean.BaseBean;

import java.util.List;

/**
 * 支付渠道
 */
public class PayChannelDto extends BaseDto {

    /**
     * Holds a channel name; nothing here checks that it matches an entry in channels.
     */
    private String defaultChannel;
    private List<ChannelsBean> channels;

    public String getDefaultChannel() {
        return defaultChannel;
    }

    public void setDefaultChannel(String defaultChannel) {
        this.defaultChannel = defaultChannel;
    }

    public List<ChannelsBean> getChannels() {
        return channels;
    }

    public void setChannels(List<ChannelsBean> channels) {
        this.channels = channels;
    }

    /**
     * Exposes public fields with no accessors, unlike the outer class.
     */
    public static class ChannelsBean extends BaseBean {
        /**
         * WeiXin、ZhiFuBao、CMB、YuE、Byk、FuWuHou
         */
        public String channel;
        public String title;
        public String subTitle;
        public String subTitleColor;
        public String iconUrl;
        /**
         * 1 表示推荐
         */
        public int isRecommend;
        public String recommendUrl;
        /**
         * 应付金额
         */
        public double remainingPay;
        /**
         * 余额、帮友卡的可用金额
         */
        public double balance;
        /**
         * 40 表示已冻结
         */
        public int freezeStatus;
        /**
         * freezeTime and freezeRemark go with freezeStatus; freezeTime is a long whose unit is not
         * fixed here.
         */
        public long freezeTime;
        public String freezeRemark;
    }
}
