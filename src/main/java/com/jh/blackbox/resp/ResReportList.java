/*
 * One element of the form list; all three values are read-only strings set when the answer is
 * parsed.
 */
package com.jh.blackbox.resp;

/**
 * One report form of getFormNameList: its name, icon URL and page URL.
 */
public class ResReportList {
	private String formName;
	private String formIcon;
	private String url;

	public String getFormName() {
		return formName;
	}

	public String getFormIcon() {
		return formIcon;
	}

	public String getUrl() {
		return url;
	}
}
