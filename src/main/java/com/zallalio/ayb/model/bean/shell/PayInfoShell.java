/*
 * Response shell that groups four DTOs, payment info, customer, house and order, into one object
 * with public fields.
 */
package com.zallalio.ayb.model.bean.shell;

import com.zallalio.ayb.model.bean.dto.CustDto;
import com.zallalio.ayb.model.bean.dto.HouseDto;
import com.zallalio.ayb.model.bean.dto.OrderDto;
import com.zallalio.ayb.model.bean.dto.PayInfoDto;

public class PayInfoShell extends BaseShell {
	public PayInfoDto	payInfo;	//支付相关信息
	public CustDto		cust;		//客户信息
	public HouseDto		house;		//房屋信息
	public OrderDto		order;		//订单信息
}
