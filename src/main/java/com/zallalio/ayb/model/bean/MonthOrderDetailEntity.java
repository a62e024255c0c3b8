/*
 * Holds one page of order rows together with a total row count, both exactly as set by the caller.
 * totalrows is text and is not tied to the list: nothing here checks it against datas.size(), so a
 * total of "25" can sit beside a list of ten rows. Each row is a flat record of string fields with
 * getters and setters, and none of them is parsed or validated.
 */
package com.zallalio.ayb.model.bean;

import java.util.List;

public class MonthOrderDetailEntity extends BaseBean{
    /**
     * Kept as text, so convert it to a number before comparing it with datas.size().
     */
    private String totalrows;
    /**
     * Null until setDatas is called. The getter returns the same list reference that was passed
     * in, so a change made through either side shows on the other.
     */
    private List<DatasBean> datas;

    public String getTotalrows() {
        return totalrows;
    }

    public void setTotalrows(String totalrows) {
        this.totalrows = totalrows;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * One order row. All fields are strings with no format checks, so money values such as
     * expense, svcAmt and the two write-off amounts must be parsed by whoever reads them.
     */
    public static class DatasBean {
        private String orderSN;
        private String addr;
        private String contractUuid;
        private String svcTime;
        private String statusV2Name;
        private String expense;
        private String serviceHero;
        private String scodeName;
        private String svcAmt;
        private String statusName;
        private String writeOffTime;
        private String writeOffRemark;
        /**
         * The before and after amounts are stored independently. Nothing here derives one from the
         * other or checks that they differ.
         */
        private String writeOffBeforeMoney;
        private String writeOffAfterMoney;

        public String getOrderSN() {
            return orderSN;
        }

        public void setOrderSN(String orderSN) {
            this.orderSN = orderSN;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getContractUuid() {
            return contractUuid;
        }

        public String getStatusV2Name() {
            return statusV2Name;
        }

        public void setStatusV2Name(String statusV2Name) {
            this.statusV2Name = statusV2Name;
        }

        public void setContractUuid(String contractUuid) {
            this.contractUuid = contractUuid;
        }

        public String getSvcTime() {
            return svcTime;
        }

        public void setSvcTime(String svcTime) {
            this.svcTime = svcTime;
        }

        public String getExpense() {
            return expense;
        }

        public void setExpense(String expense) {
            this.expense = expense;
        }

        public String getSvcAmt() {
            return svcAmt;
        }

        public void setSvcAmt(String svcAmt) {
            this.svcAmt = svcAmt;
        }

        public String getServiceHero() {
            return serviceHero;
        }

        public void setServiceHero(String serviceHero) {
            this.serviceHero = serviceHero;
        }

        public String getScodeName() {
            return scodeName;
        }

        public void setScodeName(String scodeName) {
            this.scodeName = scodeName;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public String getWriteOffTime() {
            return writeOffTime;
        }

        public void setWriteOffTime(String writeOffTime) {
            this.writeOffTime = writeOffTime;
        }

        public String getWriteOffRemark() {
            return writeOffRemark;
        }

        public void setWriteOffRemark(String writeOffRemark) {
            this.writeOffRemark = writeOffRemark;
        }

        public String getWriteOffBeforeMoney() {
            return writeOffBeforeMoney;
        }

        public void setWriteOffBeforeMoney(String writeOffBeforeMoney) {
            this.writeOffBeforeMoney = writeOffBeforeMoney;
        }

        public String getWriteOffAfterMoney() {
            return writeOffAfterMoney;
        }

        public void setWriteOffAfterMoney(String writeOffAfterMoney) {
            this.writeOffAfterMoney = writeOffAfterMoney;
        }
    }
}
