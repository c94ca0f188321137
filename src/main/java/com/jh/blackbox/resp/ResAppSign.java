/*
 * Read-only response carrying a single key string, with no setter.
 */
package com.jh.blackbox.resp;

public class ResAppSign {
	private String key;

	public String getKey() {
		return key;
	}
}
