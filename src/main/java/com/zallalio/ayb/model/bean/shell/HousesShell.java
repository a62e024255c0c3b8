/*
 * Holds a list of HouseShell, declared as the concrete ArrayList type.
 */
package com.zallalio.ayb.model.bean.shell;

import com.zallalio.ayb.model.bean.BaseBean;

import java.util.ArrayList;

/**
 * 地址列表
 */
public class HousesShell extends BaseBean {
    public ArrayList<HouseShell> houses;
}
