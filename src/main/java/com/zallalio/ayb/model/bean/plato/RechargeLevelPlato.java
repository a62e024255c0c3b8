/*
 * Describes recharge tiers as nested beans. It holds a list of LevelsEntity, each with an id, key,
 * amount, title, icon, a showGift string and a GiftEntity that is null unless set. A GiftEntity
 * names a gift title, a sent amount and a list of coupon strings. Every accessor stores or returns
 * values unchanged.
 */
package com.zallalio.ayb.model.bean.plato;

import java.io.Serializable;
import java.util.List;

/**
 * 余额充值档位
 */
public class RechargeLevelPlato extends BasePlato {

    /**
     * Stays null until setLevels runs, and getLevels returns this same list.
     */
    private List<LevelsEntity> levels;

    public void setLevels(List<LevelsEntity> levels) {
        this.levels = levels;
    }

    public List<LevelsEntity> getLevels() {
        return levels;
    }

    public static class LevelsEntity implements Serializable {
        private String id;
        private String key;
        /**
         * amount is a long, while GiftEntity.sendAmount is a String, so adding a gift to the tier
         * amount needs parsing.
         */
        private long amount;
        private String title;
        private String icon;
        /**
         * showGift is a String, not a boolean, and is stored independently of gift, so a tier can
         * have one without the other.
         */
        private String showGift;
        private GiftEntity gift;

        public void setId(String id) {
            this.id = id;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setAmount(long amount) {
            this.amount = amount;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setShowGift(String showGift) {
            this.showGift = showGift;
        }

        public void setGift(GiftEntity gift) {
            this.gift = gift;
        }

        public String getId() {
            return id;
        }

        public String getKey() {
            return key;
        }

        public long getAmount() {
            return amount;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public String getShowGift() {
            return showGift;
        }

        public GiftEntity getGift() {
            return gift;
        }

        public static class GiftEntity implements Serializable {
            private String giftTitle;
            private String sendAmount;
            /**
             * Holds plain strings, and getSendCoupons returns the stored list itself, or null if
             * it was never set.
             */
            private List<String> sendCoupons;

            public void setGiftTitle(String giftTitle) {
                this.giftTitle = giftTitle;
            }

            public void setSendAmount(String sendAmount) {
                this.sendAmount = sendAmount;
            }

            public void setSendCoupons(List<String> sendCoupons) {
                this.sendCoupons = sendCoupons;
            }

            public String getGiftTitle() {
                return giftTitle;
            }

            public String getSendAmount() {
                return sendAmount;
            }

            public List<String> getSendCoupons() {
                return sendCoupons;
            }
        }
    }
}
