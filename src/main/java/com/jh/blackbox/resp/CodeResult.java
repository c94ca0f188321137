/*
 * Read-only response with one string code; no code here sets it.
 */
package com.jh.blackbox.resp;

public class CodeResult {
	private String code;

	public String getCode() {
		return code;
	}
}
