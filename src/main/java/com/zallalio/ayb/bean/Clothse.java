/*
 * Serializable garment entry with market and selling prices, unit, name, image address and count,
 * all public fields.
 */
package com.zallalio.ayb.bean;

import java.io.Serializable;

public class Clothse implements Serializable {
	private static final long serialVersionUID = 1L;

	public double marketPrice;
	public double price;
	public String actual;
	public String unit;
	public String name;
	public String imageUrl;
	public int count;

}
