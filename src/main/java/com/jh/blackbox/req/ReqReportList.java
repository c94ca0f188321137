/*
 * Immutable request body: the constructor fixes all four values, and no getter reads them back.
 */
package com.jh.blackbox.req;

/**
 * Body of getFormNameList: the report forms of the org and app for the signed-in user.
 */
public class ReqReportList {
	private String orgId;
	private String appId;
	private String userId;
	private String sessionId;

	public ReqReportList(String orgId, String appId, String userId, String sessionId) {
		this.orgId = orgId;
		this.appId = appId;
		this.userId = userId;
		this.sessionId = sessionId;
	}
}
