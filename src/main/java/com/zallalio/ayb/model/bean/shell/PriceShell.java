/*
 * Wraps one PriceDto in the svcmeta field.
 */
package com.zallalio.ayb.model.bean.shell;

import com.zallalio.ayb.model.bean.dto.PriceDto;

/**
 * 服务报价
 */
public class PriceShell extends BaseShell {
	public PriceDto svcmeta;
}
