/*
 * Holds a list of ServiceCategoryEntity plus one CityInfoEntity for the city.
 */
package com.zallalio.ayb.model.bean.shell;

import com.zallalio.ayb.model.bean.CityInfoEntity;
import com.zallalio.ayb.model.bean.ServiceCategoryEntity;

import java.util.List;

public class HomeCateShell extends BaseShell {
    public List<ServiceCategoryEntity> cates;
    public CityInfoEntity cityInfo;
}
