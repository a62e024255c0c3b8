/*
 * Holds a list of TimeDto items, with no other fields.
 */
package com.zallalio.ayb.model.bean.shell;

import com.zallalio.ayb.model.bean.dto.TimeDto;

import java.util.List;

/**
 * 空闲资源时间  排期
 */
public class ResourceDaysShell extends BaseShell {
	public List<TimeDto> items;
}
