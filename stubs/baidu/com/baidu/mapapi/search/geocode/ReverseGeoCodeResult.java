// Stand-in for the Baidu search SDK's ReverseGeoCodeResult: the places near a point.
package com.baidu.mapapi.search.geocode;

public class ReverseGeoCodeResult {
}
