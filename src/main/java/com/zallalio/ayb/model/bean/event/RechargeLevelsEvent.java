/*
 * Event wrapping one VipRechargeLevelPlato, which the constructor takes and getPlato returns as
 * is.
 */
package com.zallalio.ayb.model.bean.event;

import com.zallalio.ayb.model.bean.plato.VipRechargeLevelPlato;

public class RechargeLevelsEvent extends BaseEvent {

    private VipRechargeLevelPlato plato;

    public RechargeLevelsEvent(VipRechargeLevelPlato plato) {
        this.plato = plato;
    }

    public VipRechargeLevelPlato getPlato() {
        return plato;
    }
}
