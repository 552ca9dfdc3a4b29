/*
 * Mutable pair of an int code, 0 until set, and a message, null until set; nothing is validated.
 */
package com.seldenix.common;

/**
 * 登录失败时交给游戏的错误码和说明
 */
public class LoginErrorMsg {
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
