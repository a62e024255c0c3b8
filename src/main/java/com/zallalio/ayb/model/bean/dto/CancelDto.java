/*
 * Carries what the cancel flow needs: a confirm flag, a tip text and the list of cancel reasons as
 * plain strings. Each value is stored as given, and unset values read as null or false.
 */
package com.zallalio.ayb.model.bean.dto;

import com.zallalio.ayb.model.bean.BaseBean;

import java.util.List;

/**
 * 取消订单提示及取消原因
 */
public class CancelDto extends BaseDto {

    /**
     * 为 true 时先弹出提示再选择原因
     */
    private boolean bConfirm;
    private String tip;
    /**
     * Reasons are plain strings kept in list order; null until set.
     */
    private List<String> cancelReasons;

    /**
     * The accessors are named isbConfirm and setbConfirm after the b prefix on the field.
     */
    public boolean isbConfirm() {
        return bConfirm;
    }

    public void setbConfirm(boolean bConfirm) {
        this.bConfirm = bConfirm;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public List<String> getCancelReasons() {
        return cancelReasons;
    }

    public void setCancelReasons(List<String> cancelReasons) {
        this.cancelReasons = cancelReasons;
    }

    public static class CancelReasonsBean extends BaseBean {

        private String key;
        private String desc;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
