/*
 * Immutable request body: the constructor fixes both ids, and no code reads them back.
 */
package com.jh.blackbox.req;

/**
 * Body of GetUserInfoByUserAndOrg: the user in the org.
 */
public class UserInfoRequest {
	private String userId;
	private String orgId;

	public UserInfoRequest(String userId, String orgId) {
		this.userId = userId;
		this.orgId = orgId;
	}
}
