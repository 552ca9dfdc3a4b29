/*
 * Mutable holder filled field by field through its setters; every field starts null and nothing is
 * checked, so extId may simply stay unset.
 */
package com.seldenix.common;

/**
 * 登录成功时交给游戏的数据：uin、token 和可选的 extid
 */
public class LoginCallData {
	private String userId;
	private String sign;
	private String extId;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getExtId() {
		return extId;
	}

	public void setExtId(String extId) {
		this.extId = extId;
	}

}
