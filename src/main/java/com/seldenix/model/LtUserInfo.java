package com.seldenix.model;

import android.content.Context;

/**
 * One formal account entry, as kept in the login history list. Two entries are equal when their
 * user names are, so the history holds each user once.
 */
public class LtUserInfo {
	private String username;
	private String pwd;
	private String guestId;
	private int uid;
	private long lastLogin;

	public LtUserInfo() {
	}

	public LtUserInfo(String username, String pwd, Context context) {
		this.username = username;
		this.pwd = pwd;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getGuestId() {
		return guestId;
	}

	public void setGuestId(String guestId) {
		this.guestId = guestId;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public long getLastLogin() {
		return lastLogin;
	}

	public void setLastLogin(long lastLogin) {
		this.lastLogin = lastLogin;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof LtUserInfo)) {
			return false;
		}
		String other = ((LtUserInfo) o).username;
		return username == null ? other == null : username.equals(other);
	}

	@Override
	public int hashCode() {
		return username == null ? 0 : username.hashCode();
	}
}
