/*
 * Builds the data for one order-detail cell: a name, an adapter kind, optional bottom-view text,
 * listener and tag, and a list of row maps. The static getInstance factory turns a String[][] into
 * one HashMap per accepted row, keyed by column position through CellAdapterType.KEYS.
 * dismissBottom later strips the bottom-view settings from a built cell.
 */
package com.zallalio.ayb.model.bean;

import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.presenter.adapter.cell.CellAdapterType;
import com.zallalio.ayb.widget.order.OrderDetailCellView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 订单详情以单元格列表的形式显示。
 */
public class OrderDetailCellEntity extends BaseBean {

	public ArrayList<Map<String, String>> data;
	public String cellName;
	public CellAdapterType.CellKind adapterType;

	/**
	 * 订单详情底部视图的一些属性
	 */
	public OrderDetailCellView.OrderDetailActionListener listener;
	public String bottomViewText;
	public String tag;

	/**
	 * 
	 * @param name
	 *            cell名称
	 * @param content
	 *            cell内容
	 * @param adapterType
	 *            cell的类型
	 * @return 解析成对象的cell数据
	 */
	public static final OrderDetailCellEntity getInstance(String name, String[][] content, CellAdapterType.CellKind adapterType) {
		// Delegates with no bottom view, so text, listener and tag stay null.
		return getInstance(name, content, adapterType, null, null, null);
	}

	/**
	 * 
	 * @param name
	 *            cell名称
	 * @param content
	 *            cell内容
	 * @param adapterType
	 *            cell的类型
	 * @return 解析成对象的cell数据
	 */
	public static final OrderDetailCellEntity getInstance(String name, String[][] content, CellAdapterType.CellKind adapterType,
			String bottomViewText, OrderDetailCellView.OrderDetailActionListener listener, String tag) {

		OrderDetailCellEntity cell = null;

		// A null content or adapter type returns null, so callers must check the result.
		if (content != null && adapterType != null) {
			cell = new OrderDetailCellEntity();
			cell.cellName = name;
			cell.adapterType = adapterType;

			/**
			 * 订单详情底部视图
			 */
			cell.bottomViewText = bottomViewText;
			cell.listener = listener;
			cell.tag = tag;

			ArrayList<Map<String, String>> data = new ArrayList<Map<String, String>>();
			/**
			 * 将每一个Cell转化成List<Map>结构，用每一个map存储cell一行的数据
			 */
			for (String[] row : content) {
				// Null rows and rows wider than CellAdapterType.KEYS are dropped; a shorter row
				// simply has no entries for the remaining keys.
				if (row != null && row.length <= CellAdapterType.KEYS.length) {
					/**
					 * map，存储cell的一行数据
					 */
					Map<String, String> map = new HashMap<>();
					for (int i = 0; i < row.length; i++) {

						String value = row[i];

						// Only column 0 gets a trailing colon, e.g. {"Name", "Tom"} becomes
						// {KEYS[0]="Name:", KEYS[1]="Tom"}; a label StringUtils.isEmpty reports
						// empty is stored unchanged.
						if (i == 0 && !StringUtils.isEmpty(value)) {
							value = String.format("%s:", value);
						}
						map.put(CellAdapterType.KEYS[i], value);
					}
					data.add(map);
				}
			}
			cell.data = data;
		}

		return cell;
	}

	/**
	 * Clears only the bottom-view fields; cellName, adapterType and data are kept.
	 */
	public void dismissBottom() {
		/**
		 * 订单详情底部视图
		 */
		this.bottomViewText = null;
		this.listener = null;
		this.tag = null;
	}
}
