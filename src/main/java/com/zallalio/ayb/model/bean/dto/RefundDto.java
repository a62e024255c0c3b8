/*
 * Holds the outcome of a refund check for one order, as three int amounts or flags plus two texts,
 * fineTip and tip. Values are stored as set, with no computation between them.
 */
package com.zallalio.ayb.model.bean.dto;

public class RefundDto extends BaseDto{
    private String orderID;
    /**
     * Primitive ints default to 0, so an unset needFine, needRefundCoupon or needRefund reads the
     * same as an explicit 0.
     */
    private int needFine;
    private int needRefundCoupon;
    private int needRefund;
    private String fineTip;
    private String tip;

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public int getNeedFine() {
        return needFine;
    }

    public void setNeedFine(int needFine) {
        this.needFine = needFine;
    }


    public int getNeedRefundCoupon() {
        return needRefundCoupon;
    }

    public void setNeedRefundCoupon(int needRefundCoupon) {
        this.needRefundCoupon = needRefundCoupon;
    }

    public int getNeedRefund() {
        return needRefund;
    }

    public void setNeedRefund(int needRefund) {
        this.needRefund = needRefund;
    }

    public String getFineTip() {
        return fineTip;
    }

    public void setFineTip(String fineTip) {
        this.fineTip = fineTip;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
