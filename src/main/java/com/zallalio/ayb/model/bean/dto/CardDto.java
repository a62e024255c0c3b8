/*
 * Card record behind private fields with plain getters and setters: activation state, city, the
 * bangyoucardid number and a money balance.
 */
package com.zallalio.ayb.model.bean.dto;

public class CardDto extends BaseDto {
    private int activationstate;

    public int getActivationstate() {
        return activationstate;
    }

    public void setActivationstate(int activationstate) {
        this.activationstate = activationstate;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * city : 北京
     * bangyoucardid : 10001
     * money : 0.0
     */

    private String city;
    /**
     * An int, so values above Integer.MAX_VALUE cannot be held; 0 until set.
     */
    private int bangyoucardid;
    /**
     * Stored as a double, so cent amounts can carry binary rounding; format before display.
     */
    private double money;


    public int getBangyoucardid() {
        return bangyoucardid;
    }

    public void setBangyoucardid(int bangyoucardid) {
        this.bangyoucardid = bangyoucardid;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}
