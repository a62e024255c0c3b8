/*
 * Identifies one cart line by cart id, SKU id and count, all strings set together by the single
 * constructor. There is no no-argument constructor, so every instance must be built with all three
 * values. The setters can change them later.
 */
package com.zallalio.ayb.model.bean;

public class SKUValue extends BaseBean {
    private String cartID;
    private String SKUID;
    private String count;

    public SKUValue(String cartID,String skuId,String count){
        super();
        this.cartID = cartID;
        this.SKUID  = skuId;
        this.count  = count;
    }

    public String getCartID() {
        return cartID;
    }

    public void setCartID(String cartID) {
        this.cartID = cartID;
    }

    public String getSKUID() {
        return SKUID;
    }

    public void setSKUID(String skuId) {
        this.SKUID = skuId;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
