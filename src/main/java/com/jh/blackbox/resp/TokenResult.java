package com.jh.blackbox.resp;

/**
 * Read-only token response; the underscored access_token is kept as field and getter name.
 */
public class TokenResult {
	private String access_token;

	public String getAccess_token() {
		return access_token;
	}
}
