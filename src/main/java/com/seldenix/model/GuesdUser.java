/*
 * Holds one guest account: its id, name, last-used time and numeric uid. AppGlobalData keeps these
 * in its guest history and stores them through fastjson using these getters and setters.
 */
package com.seldenix.model;

import com.seldenix.tool.GlobalVariables;

public class GuesdUser {
	private String gusdId;
	private String guestusername;
	private long lastGest;
	private int uid;

	public long getLastGest() {
		return lastGest;
	}

	public void setLastGest(long lastGest) {
		this.lastGest = lastGest;
	}

	public String getGusdId() {
		return gusdId;
	}

	public void setGusdId(String gusdId) {
		this.gusdId = gusdId;
	}

	public String getGuestusername() {
		return guestusername;
	}

	public void setGuestusername(String guestusername) {
		this.guestusername = guestusername;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		// Each call, including one made while fastjson parses the history, also overwrites the
		// global GlobalVariables.uin.
		this.uid = uid;
		GlobalVariables.uin = uid;
	}

	@Override
	public String toString() {
		return "GuesdUser [gusdId=" + gusdId + ", guestusername="
				+ guestusername + ", lastGest=" + lastGest + ", uid=" + uid
				+ "]";
	}

}
