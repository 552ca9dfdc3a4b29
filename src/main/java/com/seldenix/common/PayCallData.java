/*
 * A new instance has code 0 until setCode runs, which the class comment reads as success.
 */
package com.seldenix.common;

/**
 * 支付结果：code 0 成功，其他为失败或取消
 */
public class PayCallData {
	private int code;
	private String msg;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

}
