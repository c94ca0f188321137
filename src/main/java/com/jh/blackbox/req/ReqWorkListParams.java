/*
 * Mutable request body with setters only, built by the caller one field at a time. A field left
 * unset stays null, or 0 for pageSize.
 */
package com.jh.blackbox.req;

/**
 * Body of workList: one page of pageSize days of work of the kind bizType ("0" mine, "1"
 * subordinates', "2" followed subordinates'), after the row whose lastTimeStamp is given ("" for the
 * first page).
 */
public class ReqWorkListParams {
	private String userId;
	private String bizType;
	/**
	 * Paging cursor: send the lastTimeStamp of the previous page's final row to get the following
	 * page.
	 */
	private String lastTimeStamp;
	/**
	 * Counts days, not sign-ins, since each row of the answer is one user's day.
	 */
	private int pageSize;
	private String orgId;
	private String appId;
	private String applicat;

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setBizType(String bizType) {
		this.bizType = bizType;
	}

	public void setLastTimeStamp(String lastTimeStamp) {
		this.lastTimeStamp = lastTimeStamp;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setApplicat(String applicat) {
		this.applicat = applicat;
	}
}
