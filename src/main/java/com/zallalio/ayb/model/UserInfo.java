/*
 * Serializable record of the logged-in user with plain getters and setters. Gson maps employerId
 * and traceId from snake-case JSON keys.
 */
package com.zallalio.ayb.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 登录用户
 */
public class UserInfo implements Serializable {

    /**
     * A fixed id stops Java serialization from deriving one from the class shape.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    @SerializedName("employer_id")
    private long employerId;
    private String phone;
    // 联系方式，反馈时带上
    private String contact;
    private String token;
    @SerializedName("trace_id")
    private String traceId;
    private long loginTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getEmployerId() {
        return employerId;
    }

    public void setEmployerId(long employerId) {
        this.employerId = employerId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * 没有单独的联系方式时用手机号
     */
    public String getContact() {
        // A null or empty contact returns the phone instead, and the phone may itself be null.
        return contact == null || contact.length() == 0 ? phone : contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTraceId() {
        // This never returns null: a missing trace id reads as an empty string.
        return traceId == null ? "" : traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }
}
