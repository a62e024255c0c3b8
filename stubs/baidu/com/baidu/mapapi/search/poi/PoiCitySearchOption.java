// Stand-in for the Baidu search SDK's PoiCitySearchOption.
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {
    public PoiCitySearchOption keyword(String keyword) {
        return this;
    }

    public PoiCitySearchOption city(String city) {
        return this;
    }
}
