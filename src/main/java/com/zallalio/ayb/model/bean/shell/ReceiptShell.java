/*
 * Holds a list of ReceiptDto and a row count kept as a String.
 */
package com.zallalio.ayb.model.bean.shell;

import com.zallalio.ayb.model.bean.dto.ReceiptDto;

import java.util.List;

/**
 * 收据列表
 */
public class ReceiptShell extends BaseShell {
	public String totalrows;
	public List<ReceiptDto> datas;
}
