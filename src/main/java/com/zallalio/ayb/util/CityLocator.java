package com.zallalio.ayb.util;

import com.baidu.location.BDLocation;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.model.bean.dto.CityDto;
import com.zallalio.ayb.model.bean.shell.CitiesShell;
import com.zallalio.ayb.model.bean.shell.CityShell;

/**
 * Matches a location or a city code against the city list last loaded.
 */
public class CityLocator {

    /**
     * The listed city whose Baidu code is the location's, or null.
     */
    public static CityDto toCityDto(BDLocation location) {
        CitiesShell cities = AppCache.getInstance().getCityList();
        if (location == null || location.getCityCode() == null || cities == null || cities.allCities == null) {
            return null;
        }
        for (CityShell shell : cities.allCities) {
            if (shell != null && shell.city != null && location.getCityCode().equals(shell.city.getBaiduCode())) {
                return shell.city;
            }
        }
        return null;
    }

    /**
     * Whether the city (its pinyin) is in the list.
     */
    public static boolean isCityOpen(String city) {
        CitiesShell cities = AppCache.getInstance().getCityList();
        if (city == null || cities == null || cities.allCities == null) {
            return false;
        }
        for (CityShell shell : cities.allCities) {
            if (shell != null && shell.city != null && city.equals(shell.city.getPinyin())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the user has a city.
     */
    public static boolean isCityLocated() {
        return !StringUtils.isEmpty(UserSession.getCity());
    }
}
