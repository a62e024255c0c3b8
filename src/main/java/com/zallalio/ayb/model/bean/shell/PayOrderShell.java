/*
 * Holds a list of PayOrderDto and a row count kept as a String.
 */
package com.zallalio.ayb.model.bean.shell;

import com.zallalio.ayb.model.bean.dto.PayOrderDto;

import java.util.List;

/**
 * 缴费单列表
 */
public class PayOrderShell extends BaseShell {
	public String totalrows;
	public List<PayOrderDto> datas;
}
