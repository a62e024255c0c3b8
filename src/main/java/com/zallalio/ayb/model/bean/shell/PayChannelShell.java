/*
 * Holds a pay channel, order info, and a failure code and message.
 */
package com.zallalio.ayb.model.bean.shell;

import com.zallalio.ayb.model.bean.dto.OrderInfoDto;
import com.zallalio.ayb.model.bean.dto.PayChannelDto;

public class PayChannelShell extends BaseShell {
    public PayChannelDto payChannel;
	public OrderInfoDto order;
	/**
	 * Defaults to 0 when never set.
	 */
	public int payFailCode;
	public String payFailMsg;
}
