/*
 * Order event that adds a PayInfoDto, pay, to the inherited fields.
 */
package com.zallalio.ayb.model.bean.event;

import com.zallalio.ayb.model.bean.dto.PayInfoDto;

public class OrderSubmitEvent extends BaseOrderEvent {
    public PayInfoDto pay;

}
