/*
 * Turns a raw Alipay result string into public fields, with values sitting between the markers
 * resultStatus=, ;memo, memo=, ;result and result=. The constructor only stores the raw text, so
 * parseResult must run before resultCode, resultStatus, memo or result hold anything parsed. The
 * status code is looked up in a static table to produce a readable status and a numeric code.
 * getContent cuts each value out by its surrounding markers.
 */
package com.zallalio.ayb.lib.pay;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 支付宝返回的结果解析封装类
 *
 */
public class AliResult {

	/**
	 * Codes missing from this table are reported as other errors with code -1.
	 */
	private static final  Map<String, String> sResultStatus = new HashMap<>();;

	static {
		sResultStatus.put("9000", "操作成功");
		sResultStatus.put("4000", "系统异常");
		sResultStatus.put("4001", "数据格式不正确");
		sResultStatus.put("4003", "该用户绑定的支付宝账户被冻结或不允许支付");
		sResultStatus.put("4004", "该用户已解除绑定");
		sResultStatus.put("4005", "绑定失败或没有绑定");
		sResultStatus.put("4006", "订单支付失败");
		sResultStatus.put("4010", "重新绑定账户");
		sResultStatus.put("6000", "支付服务正在进行升级操作");
		sResultStatus.put("6001", "用户中途取消支付操作");
		sResultStatus.put("7001", "网页支付失败");
	}
	/**
	 * 0 for status 9000, -2 for 6001 and also before parsing, -1 for every other status.
	 */
	public int resultCode = -2;
	public String resultStatus = null;
	public String memo = null;
	String result = null;

	private String mResult;

	public AliResult(String result){
		this.mResult = result;
	}

	/**
	 * 解析返回结果，参数没有验签
	 */
	public void parseResult(){
		try {
			// Braces are removed first, so a wrapped value such as {9000} still matches a table
			// key.
			String result =  mResult.replace("{", "").replace("}", "");
			String resultStatus = getContent(result,"resultStatus=",";memo");
			if (sResultStatus.containsKey(resultStatus)) {
				this.resultStatus = sResultStatus.get(resultStatus);

				if ("9000".equals(resultStatus)){
					this.resultCode = 0;
				}else if ("6001".equals(resultStatus)){
					this.resultCode = -2;
				}else {
					this.resultCode = -1;
				}

			}else {
				this.resultStatus = "其他错误";
				this.resultCode = -1;
			}
			// The raw code is appended, e.g. an unknown code 1234 yields the other-error text
			// followed by (1234).
			this.resultStatus += "("+resultStatus+")";
			this.memo = getContent(result,"memo=",";result");
			this.result = getContent(result,"result=",null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the text from the end of before up to the first occurrence of after, or to the end
	 * when after is null. If before is absent, indexOf gives -1, so the cut starts at
	 * before.length() - 1. If after is absent, substring gets an end of -1 and throws, and the
	 * whole input is returned instead.
	 */
	private String getContent(String result, String before, String after) {
		int start = result.indexOf(before);
		String tempString ;
		try {
			if (after != null) {
				tempString = result.substring(start+before.length(),result.indexOf(after));
			}else {
				tempString = result.substring(start+before.length());
			}
		} catch (Exception e) {
			e.printStackTrace();
			tempString = result;
		}
		return tempString;
	}

}
