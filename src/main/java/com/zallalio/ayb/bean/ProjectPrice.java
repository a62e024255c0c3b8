/*
 * Serializable holder that pairs a project keyword and intro text with a price.
 */
package com.zallalio.ayb.bean;

import java.io.Serializable;

public class ProjectPrice implements Serializable {
    private static final long serialVersionUID = 1L;
    public String keyword;
    public String intro;
    public double price;
}
