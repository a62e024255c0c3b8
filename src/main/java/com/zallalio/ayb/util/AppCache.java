/*
 * Holds data for this run that screens share. Part of it sits in static fields (config info, home
 * config, the city-changed flag) and part in fields of the one instance (city list, services).
 * Most getters only forward to UserSession. clearCityCache drops what belongs to the old city and
 * leaves the city list in place.
 */
package com.zallalio.ayb.util;

import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.model.bean.AppConfig;
import com.zallalio.ayb.model.bean.BannerEntity;
import com.zallalio.ayb.model.bean.CityConfigEntity;
import com.zallalio.ayb.model.bean.HomeConfigEntity;
import com.zallalio.ayb.model.bean.dto.CityDto;
import com.zallalio.ayb.model.bean.dto.UserDto;
import com.zallalio.ayb.model.bean.module.ModuleServiceAllEntity;
import com.zallalio.ayb.model.bean.plato.BaojiePlato;
import com.zallalio.ayb.model.bean.shell.CitiesShell;

/**
 * Data of this run shared between screens. What outlives the run is kept in UserSession.
 */
public class AppCache {

    /**
     * Created when the class loads; getInstance always returns this object.
     */
    private static final AppCache instance = new AppCache();

    /**
     * The static fields below live for the process, shared by every caller, like the instance
     * fields.
     */
    private static BaojiePlato configInfo;
    private static HomeConfigEntity homeConfig;
    private static boolean cityChanged;

    /**
     * Set through setCityList and read by getCityList.
     */
    private CitiesShell cityList;
    private ModuleServiceAllEntity serviceEntity;

    public static AppCache getInstance() {
        return instance;
    }

    /**
     * The city list last loaded, or null.
     */
    public CitiesShell getCityList() {
        return cityList;
    }

    public void setCityList(CitiesShell cityList) {
        this.cityList = cityList;
    }

    /**
     * All services of the city, as last loaded.
     */
    public void setServiceEntity(ModuleServiceAllEntity entity) {
        serviceEntity = entity;
    }

    /**
     * Same as setServiceEntity.
     */
    public void setModuleServiceAll(ModuleServiceAllEntity entity) {
        setServiceEntity(entity);
    }

    public static String getCity() {
        return UserSession.getCity();
    }

    public static String getCityId() {
        return UserSession.getCityId();
    }

    public static CityDto getCurrentCity() {
        return UserSession.getCurrentCity();
    }

    /**
     * The user the location reports are made for.
     */
    public static String getUserSession() {
        // Returns the user id from UserSession.
        return UserSession.getUserId();
    }

    public static UserDto getUser() {
        return UserSession.getUser();
    }

    public static AppConfig.CancelEntity.TipsEntity getCancelTips() {
        return UserSession.getCancelTips();
    }

    public static boolean isServiceOpen() {
        return UserSession.hasCustomerService();
    }

    public static boolean isOnlineServiceOpen() {
        return UserSession.isOnlineServiceEnabled();
    }

    /**
     * The cleaning service's configuration, or null until loaded.
     */
    public static BaojiePlato getConfigInfo() {
        return configInfo;
    }

    public static void setConfigInfo(BaojiePlato config) {
        configInfo = config;
    }

    /**
     * The city's configuration (search hint, service phone).
     */
    public static CityConfigEntity getHomeConfig() {
        // This reads the city config from UserSession, not the homeConfig field; that field is
        // read by getHomeConfigCache.
        return UserSession.getCityConfig();
    }

    public static void saveCityConfig(CityConfigEntity config) {
        UserSession.setCityConfig(config);
    }

    public static HomeConfigEntity getHomeConfigCache() {
        return homeConfig;
    }

    public static void saveHomeConfig(HomeConfigEntity config) {
        homeConfig = config;
    }

    public static void setPopup(BannerEntity popup) {
        UserSession.savePopup(popup);
    }

    public static void setCityChanged(boolean changed) {
        cityChanged = changed;
    }

    /**
     * Drops what belongs to the city left behind.
     */
    public static void clearCityCache() {
        // homeConfig, configInfo and serviceEntity are cleared and the city config is set to null
        // in UserSession; cityList is not touched.
        homeConfig = null;
        configInfo = null;
        instance.serviceEntity = null;
        UserSession.setCityConfig(null);
    }
}
