/*
 * Holds one record DTO in a public field, extending BaseShell.
 */
package com.zallalio.ayb.model.bean.shell;

import com.zallalio.ayb.model.bean.dto.RecordDto;

public class RecordShell extends BaseShell {
    public RecordDto record ;
}
