/*
 * Holds a BalanceBean, a total row count and a list of RecordDto rows.
 */
package com.zallalio.ayb.model.bean.shell;

import com.zallalio.ayb.model.bean.dto.RecordDto;

import java.util.List;

/**
 * 余额和充值记录
 */
public class BalanceShell extends BaseShell {
    public BalanceBean balance;
    public int totalrows;
    public List<RecordDto> datas;
}
