/*
 * Plain holder of a city name, its pinyin and a service phone number.
 */
package com.zallalio.ayb.model.bean;

public class CityInfoEntity{
    public String city;
    public String pinyin;
    public String serviceTel;
}
