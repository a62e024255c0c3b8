/*
 * Account record: a numeric status with its display name, a double value with its unit, and freeze
 * details.
 */
package com.zallalio.ayb.model.bean.dto;

public class AccountDto extends BaseDto {

    public String statusName, unitName;
    public int status;
    public double value;
    public String name,freezeRemark; //account name and freezeRemark
    public long freezeTime;
}
