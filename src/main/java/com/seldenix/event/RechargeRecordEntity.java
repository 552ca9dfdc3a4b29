/*
 * Mutable holder of one recharge row; every value, amount and time included, is text kept exactly
 * as set, with no parsing or checks.
 */
package com.seldenix.event;

/**
 * 一条充值记录
 */
public class RechargeRecordEntity {
	private String amount;
	/**
	 * CentreTest reads order_id from each list item to match rows with the orders it placed.
	 */
	private String order_id;
	private String platform;
	/**
	 * Kept as a string, so any ordering by it is text ordering unless a reader parses it.
	 */
	private String recharge_time;
	private String subject;
	private String trade_status;

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public String getRecharge_time() {
		return recharge_time;
	}

	public void setRecharge_time(String recharge_time) {
		this.recharge_time = recharge_time;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getTrade_status() {
		return trade_status;
	}

	public void setTrade_status(String trade_status) {
		this.trade_status = trade_status;
	}

}
