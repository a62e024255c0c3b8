/*
 * Carries the order-submission response for a cleaning order: a PrepayPlato for payment data and a
 * ConfEntity of booking settings, both null until their setters run.
 */
package com.zallalio.ayb.model.bean.plato;

import java.io.Serializable;

/**
 * 提交订单页（保洁）后台返回的Plato
 *
 * @see com.zallalio.ayb.model.bean.plato.PrepayPlato
 */
public class BaojiePlato extends BasePlato {

    private PrepayPlato prepay;
    private ConfEntity conf;

    public void setPrepay(PrepayPlato prepay) {
        this.prepay = prepay;
    }

    public void setConf(ConfEntity conf) {
        this.conf = conf;
    }

    public PrepayPlato getPrepay() {
        return prepay;
    }

    public ConfEntity getConf() {
        return conf;
    }

    /**
     * Every setting is kept as a String, so values that read as numbers or times come back
     * unchanged. For example, setAyi_max("3") makes getAyi_max return the text "3", and the caller
     * must parse it before doing any arithmetic.
     */
    public static class ConfEntity implements Serializable {

        private String reserve_start_time;
        private String ayi_max;
        private String service_duration;
        private String suit_moeny;

        public void setReserve_start_time(String reserve_start_time) {
            this.reserve_start_time = reserve_start_time;
        }

        public void setAyi_max(String ayi_max) {
            this.ayi_max = ayi_max;
        }

        public void setService_duration(String service_duration) {
            this.service_duration = service_duration;
        }

        public void setSuit_moeny(String suit_moeny) {
            this.suit_moeny = suit_moeny;
        }

        public String getReserve_start_time() {
            return reserve_start_time;
        }

        public String getAyi_max() {
            return ayi_max;
        }

        public String getService_duration() {
            return service_duration;
        }

        public String getSuit_moeny() {
            return suit_moeny;
        }
    }
}
