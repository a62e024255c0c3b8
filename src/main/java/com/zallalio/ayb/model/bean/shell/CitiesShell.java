/*
 * Holds two lists of CityShell, one for allCities and one for hotCities.
 */
package com.zallalio.ayb.model.bean.shell;

import java.util.List;

public class CitiesShell extends BaseShell {
    public List<CityShell> allCities;
    public List<CityShell> hotCities;
}
