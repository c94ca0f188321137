/*
 * Immutable request body set wholly by its constructor; it carries only the three ids and no
 * follow or unfollow flag.
 */
package com.jh.blackbox.req;

/**
 * Body of followAndUnfollow: the signed-in user follows or unfollows the user branchId.
 */
public class ReqFollowParams {
	private String userId;
	private String appId;
	private String branchId;

	public ReqFollowParams(String userId, String appId, String branchId) {
		this.userId = userId;
		this.appId = appId;
		this.branchId = branchId;
	}
}
