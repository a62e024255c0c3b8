/*
 * Response holder for a list of orders plus an integer bMore flag.
 */
package com.zallalio.ayb.model.bean.shell;

import java.util.List;

public class OrdersShell {
	public int bMore;
	public List<OrderShell> orders;
}
