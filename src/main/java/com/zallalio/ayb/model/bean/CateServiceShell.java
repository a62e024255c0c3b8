/*
 * Pairs city information with a list of home blocks; CityInfoEntity is a non-static inner class,
 * so each instance needs an enclosing shell.
 */
package com.zallalio.ayb.model.bean;

import java.util.List;

public class CateServiceShell extends BaseBean {

    public CityInfoEntity Info;
    public List<HomeBlockEntity> blocks;

    public class CityInfoEntity extends BaseBean{
        public String city;
        public String pinyin;
        public String serviceTel;
    }
}
