/*
 * Serializable VIP card status; isVip treats a balance of -1 as a non-member, so the default
 * balance of 0 reads as a member.
 */
package com.zallalio.ayb.bean;

import java.io.Serializable;

public class UserVipStatus implements Serializable {
    private static final long serialVersionUID = 1L;
    public String payStatus;
    public String typeCopy;
    public String intro;
    public double balance;
    public long id;
    public int status;
    public int type;

    //是否Vip
    public boolean isVip() {
        return this.balance != -1;
    }
}
