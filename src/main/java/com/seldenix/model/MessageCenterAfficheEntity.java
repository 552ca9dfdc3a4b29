/*
 * Holds just the notice title, null until setTitle is called.
 */
package com.seldenix.model;

/**
 * 一条公告
 */
public class MessageCenterAfficheEntity {
	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
