/*
 * Holds two logistics records for one order, each a LogisticsEntity with a name and a code, set
 * and read independently; either can be null when that leg has no record.
 */
package com.zallalio.ayb.model.bean;

/**
 * 洗护订单的物流信息
 * custLogistics 客户寄出，provLogistics 服务商寄回
 */
public class XihuOrderDetailEntity extends BaseBean {

    private LogisticsEntity custLogistics;
    private LogisticsEntity provLogistics;

    public LogisticsEntity getCustLogistics() {
        return custLogistics;
    }

    public void setCustLogistics(LogisticsEntity custLogistics) {
        this.custLogistics = custLogistics;
    }

    public LogisticsEntity getProvLogistics() {
        return provLogistics;
    }

    public void setProvLogistics(LogisticsEntity provLogistics) {
        this.provLogistics = provLogistics;
    }

    /**
     * One type serves both legs, so a field added here appears on outgoing and return records
     * alike.
     */
    public static class LogisticsEntity extends BaseBean {

        /**
         * name and code are plain strings; no format is checked.
         */
        private String name;
        private String code;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
