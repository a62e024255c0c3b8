/*
 * Pairs the card account, held as a BangyoukaBean, with its spending records, which reuse
 * BalanceConsumeEntity.DatasBean rather than a type of their own.
 */
package com.zallalio.ayb.model.bean;

import java.util.List;

/**
 * 帮友卡余额及列表
 */
public class ByCardListEntity extends BaseBean {

    private BangyoukaBean bangyouka;
    private List<BalanceConsumeEntity.DatasBean> datas;

    public BangyoukaBean getBangyouka() {
        return bangyouka;
    }

    public void setBangyouka(BangyoukaBean bangyouka) {
        this.bangyouka = bangyouka;
    }

    public List<BalanceConsumeEntity.DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<BalanceConsumeEntity.DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * status 为 40 时帮友卡已冻结
     */
    public static class BangyoukaBean extends BaseBean {

        /**
         * The balance is a double, unlike the String money of each spending record.
         */
        private double value;
        private int status;
        /**
         * freezeTime and freezeRemark are plain fields; this class keeps them independent of
         * status, so they are set or read whatever the status value is.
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
