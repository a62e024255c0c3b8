/*
 * Holds one long balance value, which is 0 until setBalance is called; the unit is not fixed here.
 */
package com.zallalio.ayb.model.bean.dto;

/**
 * 客户信息
 */
public class CustDto extends BaseDto {

    /**
     * 账户余额
     */
    private long balance;

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }
}
