package com.jh.blackbox.resp;

/**
 * Two-field result bean carrying a message string and a success flag that is kept as a String
 * rather than a boolean.
 */
public class DrawReportResult {
	private String mes;
	private String success;

	public String getMes() {
		return mes;
	}

	public void setMes(String mes) {
		this.mes = mes;
	}

	public String getSuccess() {
		return success;
	}

	public void setSuccess(String success) {
		this.success = success;
	}

}
