/*
 * Serializable record of one past order with its address, remark, worker name, times, amounts and
 * a list of Item lines. The fields are public and set directly; discount_money is text while paid
 * is a double.
 */
package com.zallalio.ayb.bean;

import java.io.Serializable;
import java.util.List;

public class ConsumptionRecord implements Serializable {

	private static final long serialVersionUID = 1L;

	public String area;
	public String discount_money;
	public String employee_name;
	public String frequency;
	public List<Item> item;
	public String order_address;
	public String order_remark;
	public long order_time;
	public double paid; //实付
	public long servcieTime;
	public int service_project;
	public String type;
}
