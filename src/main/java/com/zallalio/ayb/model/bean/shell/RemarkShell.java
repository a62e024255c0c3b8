/*
 * Wraps one RemarkDto as a shell, with no other fields.
 */
package com.zallalio.ayb.model.bean.shell;

import com.zallalio.ayb.model.bean.dto.RemarkDto;

public class RemarkShell extends BaseShell{
	public RemarkDto remark;
}
