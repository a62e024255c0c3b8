/*
 * Serializable VIP card offer with a name, summary, intro, type, and money and presentMoney
 * amounts.
 */
package com.zallalio.ayb.bean;

import java.io.Serializable;

public class VipCard implements Serializable {
    private static final long serialVersionUID = 1L;

    public String summary;
    public String name;
    public double money;
    public int type;
    public double presentMoney;
    public String intro;

}
