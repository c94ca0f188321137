package com.jh.blackbox.resp;

/**
 * Server-time response bean parsed by Jc6GetUserServiceTimeTask; both the current date and the
 * success flag are held as plain strings.
 */
public class ResServiceTime {
	private String nowdate;
	private String success;

	public String getNowdate() {
		return nowdate;
	}

	public void setNowdate(String nowdate) {
		this.nowdate = nowdate;
	}

	public String getSuccess() {
		return success;
	}

	public void setSuccess(String success) {
		this.success = success;
	}

}
