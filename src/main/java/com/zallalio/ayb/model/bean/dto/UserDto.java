/*
 * Bundles a customer profile with three account summaries: cust is a CustBean of contact, profile
 * and membership fields, while balance, bangyouka and coupon each reuse AccountBean for a value, a
 * status and freeze details. Because one type serves all three accounts, status and freeze data
 * are read the same way for each. Membership type and status are strings while account status is
 * an int, so one is compared as text and the other as a number.
 */
package com.zallalio.ayb.model.bean.dto;

import com.zallalio.ayb.model.bean.BaseBean;

/**
 * 客户信息及账户余额
 */
public class UserDto extends BaseDto {

    /**
     * Null until setCust is called.
     */
    private CustBean cust;
    /**
     * 余额、帮友卡、优惠券各一个账户，status 为 40 时显示
     */
    private AccountBean balance;
    /**
     * Same AccountBean shape as balance; each account can be null independently of the others.
     */
    private AccountBean bangyouka;
    private AccountBean coupon;

    public CustBean getCust() {
        return cust;
    }

    public void setCust(CustBean cust) {
        this.cust = cust;
    }

    public AccountBean getBalance() {
        return balance;
    }

    public void setBalance(AccountBean balance) {
        this.balance = balance;
    }

    public AccountBean getBangyouka() {
        return bangyouka;
    }

    public void setBangyouka(AccountBean bangyouka) {
        this.bangyouka = bangyouka;
    }

    public AccountBean getCoupon() {
        return coupon;
    }

    public void setCoupon(AccountBean coupon) {
        this.coupon = coupon;
    }

    /**
     * Profile text is stored as given; no field here is validated.
     */
    public static class CustBean extends BaseBean {

        private String phone;
        private String nickName;
        private String icon;
        private String signature;
        private String sex;
        private String remind;
        /**
         * 10 普通会员，20 黄金会员
         */
        private String vipType;
        /**
         * 4 会员被冻结
         */
        private String vipStatus;
        /**
         * Expiry as a long that defaults to 0 when absent; the unit is not set by this class.
         */
        private long vipEndTime;
        /**
         * Held apart from vipType, so the tag flag can be true or false whatever the type value.
         */
        private boolean showVipTag;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getRemind() {
            return remind;
        }

        public void setRemind(String remind) {
            this.remind = remind;
        }

        /**
         * Returns the raw code; "10" and "20" are the values named in the field note, compared as
         * text.
         */
        public String getVipType() {
            return vipType;
        }

        public void setVipType(String vipType) {
            this.vipType = vipType;
        }

        /**
         * Per the field note "4" marks a frozen membership; other values pass through unchanged.
         */
        public String getVipStatus() {
            return vipStatus;
        }

        public void setVipStatus(String vipStatus) {
            this.vipStatus = vipStatus;
        }

        public long getVipEndTime() {
            return vipEndTime;
        }

        public void setVipEndTime(long vipEndTime) {
            this.vipEndTime = vipEndTime;
        }

        public boolean isShowVipTag() {
            return showVipTag;
        }

        public void setShowVipTag(boolean showVipTag) {
            this.showVipTag = showVipTag;
        }
    }

    public static class AccountBean extends BaseBean {

        /**
         * Amount as a double, so decimal rounding applies to money values.
         */
        private double value;
        /**
         * Int code; 40 is the value named on the balance field.
         */
        private int status;
        /**
         * Paired with freezeRemark to describe a freeze; the time unit is not fixed here.
         */
        private long freezeTime;
        private String freezeRemark;

        public double getValue() {
            return value;
        }

        public void setValue(double value) {
            this.value = value;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getFreezeTime() {
            return freezeTime;
        }

        public void setFreezeTime(long freezeTime) {
            this.freezeTime = freezeTime;
        }

        public String getFreezeRemark() {
            return freezeRemark;
        }

        public void setFreezeRemark(String freezeRemark) {
            this.freezeRemark = freezeRemark;
        }
    }
}
