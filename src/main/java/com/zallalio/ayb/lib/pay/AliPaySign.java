/*
 * Plain Lombok bean carrying a sign string and its signSN value.
 */
package com.zallalio.ayb.lib.pay;

import lombok.Getter;
import lombok.Setter;

/**
 * Description: 支付宝签名信息：sign串和signSN
 *
 */
@Getter
@Setter
public class AliPaySign {
	private String sign;
	private String signSN;
}
