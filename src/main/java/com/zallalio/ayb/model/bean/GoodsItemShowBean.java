/*
 * Mutable display holder for one goods item, all fields public strings.
 */
package com.zallalio.ayb.model.bean;

public class GoodsItemShowBean {
    public String id;
    public String ic;
    public String title;
    public String price;
    public String count;
    public String sku;

    public GoodsItemShowBean() {

    }

    /**
     * Arguments are assigned in declaration order; the no-arg constructor leaves every field null.
     */
    public GoodsItemShowBean(String id, String ic, String title, String price, String count, String sku) {
        this.id = id;
        this.ic = ic;
        this.title = title;
        this.price = price;
        this.count = count;
        this.sku = sku;
    }
}
