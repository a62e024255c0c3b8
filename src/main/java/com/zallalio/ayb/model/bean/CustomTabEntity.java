/*
 * Describes one tab by status name and code, a value with its unit, and the contract it belongs
 * to.
 */
package com.zallalio.ayb.model.bean;

public class CustomTabEntity extends BaseBean {
    private String contractUuid;
    private String statusCode;
    private String statusName;
    private String unit;
    private String values;

    /**
     * Parameters run name, code, values, unit, contract id, unlike the field order. Every argument
     * is a String, so swapping statusName and statusCode still compiles. Nothing here checks for
     * null.
     */
    public CustomTabEntity(String statusName, String statusCode, String values, String unit, String contractUuid) {
        this.statusName = statusName;
        this.statusCode = statusCode;
        this.values = values;
        this.unit = unit;
        this.contractUuid = contractUuid;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setValues(String values) {
        this.values = values;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setContractUuid(String contractUuid) {
        this.contractUuid = contractUuid;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getValues() {
        return values;
    }

    public String getUnit() {
        return unit;
    }

    public String getContractUuid() {
        return contractUuid;
    }
}
