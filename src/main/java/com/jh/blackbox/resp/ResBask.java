/*
 * Read-only response whose only field is the string success.
 */
package com.jh.blackbox.resp;

public class ResBask {
	private String success;

	public String getSuccess() {
		return success;
	}
}
