/*
 * Login and user-info response bean that Jc6GetUserInfoTask fills by parsing the server reply with
 * GsonUtil.fromJson. It carries user, department, module and name strings next to a success flag,
 * a message and a lock state, all held as Strings.
 */
package com.jh.blackbox.resp;

public class ResOAPlusLogin {
	private String success;
	private String currentTime;
	private String deptId;
	private String mes;
	/**
	 * The only primitive field: when it is never set it reads as 0, while every String field reads
	 * as null, so a missing status cannot be told apart from a zero status.
	 */
	private int status;
	private String lockState;
	private String userId;
	private String moduleName;
	private String userName;

	public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getSuccess() {
		return success;
	}

	public void setSuccess(String success) {
		this.success = success;
	}

	public void setCurrentTime(String currentTime) {
		this.currentTime = currentTime;
	}

	public String getCurrentTime() {
		return currentTime;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	public String getDeptId() {
		return deptId;
	}

	public void setMes(String mes) {
		this.mes = mes;
	}

	public String getMes() {
		return mes;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}

	public void setLockState(String lockState) {
		this.lockState = lockState;
	}

	public String getLockState() {
		return lockState;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserId() {
		return userId;
	}

}
