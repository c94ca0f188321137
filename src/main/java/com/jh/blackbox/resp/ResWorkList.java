package com.jh.blackbox.resp;

import java.util.List;

/**
 * Response bean that MapSelfDataTask parses from the server reply, pairing a success string with a
 * list of ResPaiPai.FootMark entries that is stored and returned by reference.
 */
public class ResWorkList {
	private String success;

	private List<ResPaiPai.FootMark> workList;

	public void setSuccess(String success) {
		this.success = success;
	}

	public String getSuccess() {
		return success;
	}

	public void setWorkList(List<ResPaiPai.FootMark> workList) {
		this.workList = workList;
	}

	public List<ResPaiPai.FootMark> getWorkList() {
		return workList;
	}

}
