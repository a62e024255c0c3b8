/*
 * Plain holder for a recharge order number and a list of price amounts.
 */
package com.zallalio.ayb.bean;

import java.util.List;

public class Recharge {
    public String orderSn;
    public List<Double> price;
}
