/*
 * Wraps one LogDto as a shell, with no other fields.
 */
package com.zallalio.ayb.model.bean.shell;

import com.zallalio.ayb.model.bean.dto.LogDto;

public class LogShell extends BaseShell {
    public LogDto log;
}
