/*
 * Mutable holder of one consumption row, every value text kept exactly as set; is_finished is a
 * string, not a boolean, so readers compare its text.
 */
package com.seldenix.model;

/**
 * 一条消费记录
 */
public class ConsumptionRecordEntity {
	private String amount;
	private String comsumption_time;
	private String is_finished;
	/**
	 * CentreTest reads order_id from each list item to match rows with the coin orders it placed.
	 */
	private String order_id;
	private String platform;

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getComsumption_time() {
		return comsumption_time;
	}

	public void setComsumption_time(String comsumption_time) {
		this.comsumption_time = comsumption_time;
	}

	public String getIs_finished() {
		return is_finished;
	}

	public void setIs_finished(String is_finished) {
		this.is_finished = is_finished;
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

}
