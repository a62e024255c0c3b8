/*
 * Response shell pairing payment info with refund info as two public DTO fields.
 */
package com.zallalio.ayb.model.bean.shell;

import com.zallalio.ayb.model.bean.dto.PayInfoDto;
import com.zallalio.ayb.model.bean.dto.RefundDto;

public class RefundInfoShell extends BaseShell {
	public PayInfoDto	payInfo;	//支付信息
	public RefundDto	refundInfo;	//退款信息
}
