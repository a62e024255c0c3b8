// Stand-in for the Baidu search SDK's ReverseGeoCodeResult: the places near a point.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class ReverseGeoCodeResult {

    private List<PoiInfo> poiList;

    /**
     * The places near the point; null when there are none.
     */
    public List<PoiInfo> getPoiList() {
        return poiList;
    }
}
