package com.seldenix.model;

/**
 * A pay method on the pay screen: its platform key and its icon, plain and selected.
 */
public class PayPlatformVO {
	private String platform;
	private String icon;
	private String selectIcon;

	public PayPlatformVO(String platform, String icon, String selectIcon) {
		this.platform = platform;
		this.icon = icon;
		this.selectIcon = selectIcon;
	}

	public String getPlatform() {
		return platform;
	}

	public String getIcon() {
		return icon;
	}

	public String getSelectIcon() {
		return selectIcon;
	}
}
