/*
 * Holds a SettingDto list and a flag, and has no superclass.
 */
package com.zallalio.ayb.model.bean.shell;

import com.zallalio.ayb.model.bean.dto.SettingDto;

import java.util.List;

public class SettingShell {
    public List<SettingDto> sourceconf;
    public boolean isHaveCustomerService;
}
