/*
 * Mutable holder for one order's values on the pay screen, each field kept as set with no checks;
 * amounts and ids are text, while roleGrade is an int that stays 0 until set.
 */
package com.seldenix.model;

/**
 * An order on the pay screen. is_dynamic_pay "1" is a dynamic order, paying the amount typed in
 * the field; "0" a preset one, paying money_sum.
 */
public class OrderShop {
	private String order_pay;
	private String isDynamicPay;
	private String currency;
	private String subject;
	private String extra_param;
	private String money_sum;
	private String paySign;
	private int roleGrade;
	private String roleName;
	private String serverId;
	private String serverName;

	/**
	 * True only for exactly "1"; null, "", " 1" or any other text give false.
	 */
	public boolean isDynamicPay() {
		return "1".equals(isDynamicPay);
	}

	/**
	 * True only for exactly "0", so a value such as null or "2" makes both this and isDynamicPay
	 * false, and callers need a path for that case.
	 */
	public boolean isStaticPay() {
		return "0".equals(isDynamicPay);
	}

	public String getOrder_pay() {
		return order_pay;
	}

	public void setOrder_pay(String order_pay) {
		this.order_pay = order_pay;
	}

	/**
	 * Returns the raw text behind the two tests above, so a caller can see a value that matches
	 * neither.
	 */
	public String getIsDynamicPay() {
		return isDynamicPay;
	}

	public void setIsDynamicPay(String isDynamicPay) {
		this.isDynamicPay = isDynamicPay;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getExtra_param() {
		return extra_param;
	}

	public void setExtra_param(String extra_param) {
		this.extra_param = extra_param;
	}

	public String getMoney_sum() {
		return money_sum;
	}

	public void setMoney_sum(String money_sum) {
		this.money_sum = money_sum;
	}

	public String getPaySign() {
		return paySign;
	}

	public void setPaySign(String paySign) {
		this.paySign = paySign;
	}

	public int getRoleGrade() {
		return roleGrade;
	}

	public void setRoleGrade(int roleGrade) {
		this.roleGrade = roleGrade;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

}
