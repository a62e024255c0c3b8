/*
 * Event carrying one CityDto in a public field, null until set.
 */
package com.zallalio.ayb.model.bean.event;

import com.zallalio.ayb.model.bean.dto.CityDto;

public class CityChooseEvent extends BaseEvent {

    public CityDto cityDto;
}
