/*
 * Gives the order screens the dry-cleaning config, the cancel tips and the current city, all read
 * from PlatoModel or UserSession. getGanxiPrice turns the config's prepay price into a number, and
 * isGanxiTipShown depends on that price.
 */
package com.zallalio.ayb.util;

import com.zallalio.ayb.model.PlatoModel;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.model.bean.AppConfig;
import com.zallalio.ayb.model.bean.dto.CityDto;
import com.zallalio.ayb.model.bean.plato.GanxiPlato;

/**
 * 下单页用到的配置：干洗配置、取消说明、当前城市
 */
public class AppConfigUtils {

    /**
     * 最近加载的干洗配置，没有时 null
     */
    public static GanxiPlato getGanxiPlato() {
        return PlatoModel.getGanxiPlato();
    }

    /**
     * 干洗下单的预付金额，元；没有配置时 0
     */
    public static double getGanxiPrice() {
        GanxiPlato plato = getGanxiPlato();
        // With no config or no prepay, the price is 0, so no tip is shown.
        if (plato == null || plato.getPrepay() == null) {
            return 0D;
        }
        return StringUtils.toDouble(plato.getPrepay().getPrice());
    }

    /**
     * 有预付金额时提示
     */
    public static boolean isGanxiTipShown() {
        // Strictly above 0, so a price of 0 hides the tip.
        return getGanxiPrice() > 0;
    }

    public static AppConfig.CancelEntity.TipsEntity getCancelTips() {
        return UserSession.getCancelTips();
    }

    public static CityDto getCurrentCity() {
        return UserSession.getCurrentCity();
    }
}
