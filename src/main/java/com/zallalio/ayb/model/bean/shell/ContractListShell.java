/*
 * Holds a contract list and its row count, and extends BaseBean rather than BaseShell.
 */
package com.zallalio.ayb.model.bean.shell;

import com.zallalio.ayb.model.bean.BaseBean;
import com.zallalio.ayb.model.bean.dto.ContractDto;

import java.util.List;

public class ContractListShell extends BaseBean {
	/**
	 * Kept as a String, unlike the int totalrows in BalanceShell.
	 */
	public String totalrows;
	public List<ContractDto> datas;
}
