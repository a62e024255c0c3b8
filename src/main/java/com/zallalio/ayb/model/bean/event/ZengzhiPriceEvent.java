/*
 * Event carrying one PriceDto in a public field, null until set.
 */
package com.zallalio.ayb.model.bean.event;

import com.zallalio.ayb.model.bean.dto.PriceDto;

public class ZengzhiPriceEvent extends BaseEvent{

    public PriceDto price;
}
