/*
 * Both values stay text exactly as set; BaseIntegralQuery builds its row sentence from them, as
 * CentreTest shows.
 */
package com.seldenix.event;

/**
 * 一条积分记录：充值日期和金额
 */
public class IntegralQueryEntity {
	private String time;
	private String balance;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

}
