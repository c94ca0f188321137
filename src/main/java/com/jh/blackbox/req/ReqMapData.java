/*
 * Immutable body. The one-argument constructor leaves appId null; the two-argument form adds the
 * app.
 */
package com.jh.blackbox.req;

/**
 * Body of the map data requests: the user's work sites (getWorkAddress) or today's clock-ins of the
 * user in the app (todayWorkList).
 */
public class ReqMapData {
	private String userId;
	private String appId;

	public ReqMapData(String userId) {
		this.userId = userId;
	}

	public ReqMapData(String userId, String appId) {
		this.userId = userId;
		this.appId = appId;
	}
}
