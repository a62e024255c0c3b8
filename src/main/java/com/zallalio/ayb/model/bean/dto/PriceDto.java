/*
 * Groups the GoodsDto items priced for one scode; the list is held as set and is null until
 * setItems is called.
 */
package com.zallalio.ayb.model.bean.dto;

import java.util.List;

/**
 * 服务价格
 */
public class PriceDto extends BaseDto {

    private String scode;
    private List<GoodsDto> items;

    public String getScode() {
        return scode;
    }

    public void setScode(String scode) {
        this.scode = scode;
    }

    public List<GoodsDto> getItems() {
        return items;
    }

    public void setItems(List<GoodsDto> items) {
        this.items = items;
    }
}
