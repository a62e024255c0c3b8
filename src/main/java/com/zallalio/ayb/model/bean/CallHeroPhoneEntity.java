/*
 * Bean with one callPhone string, its accessors, and BaseBean's JSON toString.
 */
package com.zallalio.ayb.model.bean;

public class CallHeroPhoneEntity extends BaseBean {

    private String callPhone;

    public String getCallPhone() {
        return callPhone;
    }

    public void setCallPhone(String callPhone) {
        this.callPhone = callPhone;
    }
}
