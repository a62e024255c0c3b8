/*
 * Event carrying one HeroDto in a public field, null until set.
 */
package com.zallalio.ayb.model.bean.event;

import com.zallalio.ayb.model.bean.dto.HeroDto;

public class HeroEvent extends BaseEvent {
    public HeroDto heroDto;
}
