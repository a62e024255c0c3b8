/*
 * Holds one order summary row with a String type, a double payAmount and its own two-digit status
 * scale of 10, 90 and 99. That scale differs from the three-digit codes in OrderDto, and isCancel
 * is the class's only logic.
 */
package com.zallalio.ayb.model.bean.dto;

/**
 * 首页 -> 我的订单 -> 返回model
 */
public class OrderInfoDto extends BaseDto {

    private String id;
    private String scode;
    private String scodeName;
    private String type;
    private int status;
    /**
     * Both counters default to 0 when never set, and no method here changes them over time.
     */
    private int validLeftTime;
    private int runCountDown;
    private double payAmount;
    private String fromChannel;

    /**
     * 99 means cancelled here, while OrderDto uses 198 and 398, so status values from the two
     * classes must not be compared directly.
     */
    public static final int ORDER_STATUS_CONFIRM = 10;//待确认
    public static final int ORDER_STATUS_COMPLETE = 90;//已完成
    public static final int ORDER_STATUS_CANCEL = 99;//已取消

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getScode() {
        return scode;
    }

    public void setScode(String scode) {
        this.scode = scode;
    }

    public String getScodeName() {
        return scodeName;
    }

    public void setScodeName(String scodeName) {
        this.scodeName = scodeName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getValidLeftTime() {
        return validLeftTime;
    }

    public void setValidLeftTime(int validLeftTime) {
        this.validLeftTime = validLeftTime;
    }

    public int getRunCountDown() {
        return runCountDown;
    }

    public void setRunCountDown(int runCountDown) {
        this.runCountDown = runCountDown;
    }

    public String getFromChannel() {
        return fromChannel;
    }

    public void setFromChannel(String fromChannel) {
        this.fromChannel = fromChannel;
    }

    /**
     * True only when status is 99; 10, 90 and the default 0 all give false.
     */
    public boolean isCancel() {
        return status == ORDER_STATUS_CANCEL;
    }


}
