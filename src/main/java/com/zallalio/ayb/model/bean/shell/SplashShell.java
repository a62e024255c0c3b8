/*
 * Keeps an id, a String-to-Integer map and a SplashPlato behind plain getters and setters. None of
 * the accessors checks or copies anything. getRecordMap hands back the stored map itself, so
 * changes made through it show up in this object.
 */
package com.zallalio.ayb.model.bean.shell;

import com.zallalio.ayb.model.bean.plato.SplashPlato;

import java.util.Map;

public class SplashShell extends BaseShell{
    private String id;
    /**
     * Starts null until setRecordMap is called.
     */
    private Map<String,Integer> recordMap;
    private SplashPlato splashPlato;

    public SplashPlato getSplashPlato() {
        return splashPlato;
    }

    public void setSplashPlato(SplashPlato splashPlato) {
        this.splashPlato = splashPlato;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Map<String, Integer> getRecordMap() {
        return recordMap;
    }

    public void setRecordMap(Map<String, Integer> recordMap) {
        this.recordMap = recordMap;
    }
}
