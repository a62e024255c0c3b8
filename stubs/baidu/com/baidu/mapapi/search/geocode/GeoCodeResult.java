// Stand-in for the Baidu search SDK's GeoCodeResult.
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
