/*
 * Models a list of monthly bills for a signed service: the outer bean only wraps the datas list,
 * and each DatasBean row carries an id, the contract it belongs to, the month with its day range,
 * three amounts and a status label. All row fields are Strings, so dates and amounts reach callers
 * as text and must be parsed before any arithmetic or ordering.
 */
package com.zallalio.ayb.model.bean;

import java.util.List;

/**
 * 签约服务月账单列表
 */
public class SignServeBillBean extends BaseBean {

    /**
     * Null until setDatas is called, so callers that iterate it guard for that first.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public static class DatasBean extends BaseBean {

        private String id;
        private String contractUuid;
        private String yearMonth;
        /**
         * Start and end of the billed span are separate strings; nothing here checks that start
         * comes before end.
         */
        private String yearMonthDayStart;
        private String yearMonthDayEnd;
        /**
         * money, orderMoney and writeOffMoney are held as text with no unit or format enforced.
         */
        private String money;
        private String orderMoney;
        private String writeOffMoney;
        /**
         * Display text for the status rather than a code, so it can be shown as is.
         */
        private String statusName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContractUuid() {
            return contractUuid;
        }

        public void setContractUuid(String contractUuid) {
            this.contractUuid = contractUuid;
        }

        public String getYearMonth() {
            return yearMonth;
        }

        public void setYearMonth(String yearMonth) {
            this.yearMonth = yearMonth;
        }

        public String getYearMonthDayStart() {
            return yearMonthDayStart;
        }

        public void setYearMonthDayStart(String yearMonthDayStart) {
            this.yearMonthDayStart = yearMonthDayStart;
        }

        public String getYearMonthDayEnd() {
            return yearMonthDayEnd;
        }

        public void setYearMonthDayEnd(String yearMonthDayEnd) {
            this.yearMonthDayEnd = yearMonthDayEnd;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getOrderMoney() {
            return orderMoney;
        }

        public void setOrderMoney(String orderMoney) {
            this.orderMoney = orderMoney;
        }

        public String getWriteOffMoney() {
            return writeOffMoney;
        }

        public void setWriteOffMoney(String writeOffMoney) {
            this.writeOffMoney = writeOffMoney;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }
    }
}
