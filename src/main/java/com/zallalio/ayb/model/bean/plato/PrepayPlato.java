package com.zallalio.ayb.model.bean.plato;

/**
 * 提交订单页的预付 plato
 */
public class PrepayPlato extends BasePlato {

    /**
     * 预付金额，元；没有预付时为空或 0
     */
    private String price;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
