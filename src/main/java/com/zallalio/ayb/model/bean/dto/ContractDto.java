/*
 * Contract summary with identity, type, city and customer fields plus payment and statement
 * totals, every one held as a String, so amounts must be parsed before any arithmetic.
 */
package com.zallalio.ayb.model.bean.dto;

import com.zallalio.ayb.model.bean.BaseBean;

public class ContractDto extends BaseBean {

    public String uuid, shortName, fullName, contractType, contractTypeName,
            city, cityName, custID, custType, custTypeName;
    public String needPayCount, waitPayAmt, statementSumAmt, receivable,
            confirmReceipt, unsettleStatement, confirmStatement,
            waitConfirmReceipt, receiptSumAmt;
}
