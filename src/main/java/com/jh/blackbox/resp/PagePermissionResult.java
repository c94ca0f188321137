/*
 * Read-only response; success is a string, not a boolean.
 */
package com.jh.blackbox.resp;

public class PagePermissionResult {
	private String success;

	public String getSuccess() {
		return success;
	}
}
