/*
 * A category's title and code, both public strings.
 */
package com.zallalio.ayb.model.bean;

public class ServiceCategoryEntity extends BaseBean {

    public String title;
    public String code;
}
