/*
 * Serializable order line: name, unit, price, and a value string that WashItemListActivity parses
 * and multiplies by price.
 */
package com.zallalio.ayb.bean;

import java.io.Serializable;

public class Item  implements Serializable{

	private static final long serialVersionUID = 1L;

	public String name;
	public String unit;
	public String value;
	public double price;
}
