/*
 * Read-only answer; of the whole reply, only the name field is taken.
 */
package com.jh.blackbox.resp;

/**
 * Answer of GetUserInfoByUserAndOrg: the user's department (module) name, printed on the
 * clock-in photo.
 */
public class ResOAPlusLoginNew {
	private String name;

	public String getName() {
		return name;
	}
}
