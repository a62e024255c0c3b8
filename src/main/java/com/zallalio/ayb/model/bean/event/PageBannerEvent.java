/*
 * Event pairing a BannerPlato.BannerEntity with a code string; both are set only in the
 * constructor, and getEntity and getCode return them unchanged.
 */
package com.zallalio.ayb.model.bean.event;

import com.zallalio.ayb.model.bean.plato.BannerPlato;

public class PageBannerEvent extends BaseEvent {


    private BannerPlato.BannerEntity entity;
    private String code;


    public PageBannerEvent(BannerPlato.BannerEntity entity, String code) {
        this.entity = entity;
        this.code = code;
    }

    public BannerPlato.BannerEntity getEntity() {
        return entity;
    }


    public String getCode() {
        return code;
    }

}
