package com.jh.blackbox.req;

/**
 * Holds the user, org and applicat strings as one parameter bean; the only constructor takes all
 * three, so callers must supply each value (null is accepted) and may replace them later through
 * the setters.
 */
public class ReqPermissionParams {
	private String userId;
	private String orgId;
	private String applicat;

	public ReqPermissionParams(String userId, String orgId, String applicat) {
		this.userId = userId;
		this.orgId = orgId;
		this.applicat = applicat;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getApplicat() {
		return applicat;
	}

	public void setApplicat(String applicat) {
		this.applicat = applicat;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
