/*
 * Request body with setters only: the caller fills it one field at a time, and no code reads it
 * back.
 */
package com.jh.blackbox.req;

/**
 * Body of saveWork: the work item, the user and the report text, with the client and contact of a
 * visit report ("" for a diary).
 */
public class ReqDrawWorkParams {
	/**
	 * id names the work item the report belongs to.
	 */
	private String id;
	private String userId;
	private String customerId;
	private String customerName;
	private String linkManId;
	private String linkManName;
	/**
	 * mark carries the diary or report text.
	 */
	private String mark;

	public void setId(String id) {
		this.id = id;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public void setLinkManId(String linkManId) {
		this.linkManId = linkManId;
	}

	public void setLinkManName(String linkManName) {
		this.linkManName = linkManName;
	}

	public void setMark(String mark) {
		this.mark = mark;
	}
}
