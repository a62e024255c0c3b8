/*
 * Process-wide singleton, created by the holder class the first time getInstance is called. It
 * keeps its own list of service items, which setItems replaces in full.
 */
package com.zallalio.ayb.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前城市的服务列表，换城市时清空。
 */
public class ServiceListCache {

    private static class SingletonHolder {
        private static ServiceListCache instance = new ServiceListCache();
    }

    public static ServiceListCache getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The list is owned here; setItems copies element references in, so later changes to the
     * caller's list do not alter it.
     */
    private final List<Object> items = new ArrayList<>();

    private ServiceListCache() {
    }

    /**
     * @param items null empties the cache
     */
    public void setItems(List<?> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
    }
}
