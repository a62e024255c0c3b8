/*
 * Wraps one CityDto as a shell, with no fields beyond it.
 */
package com.zallalio.ayb.model.bean.shell;

import com.zallalio.ayb.model.bean.dto.CityDto;

public class CityShell extends BaseShell {
    public CityDto city;
}
