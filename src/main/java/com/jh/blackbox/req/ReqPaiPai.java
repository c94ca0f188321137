/*
 * Mutable request bean that groups one record's descriptive strings (app, module, user, org,
 * location, times and document fields) with a list of attachment entries of the nested Files type.
 * Every field is a String read and written through plain accessors, so nothing here parses,
 * validates or defaults a value, and unset fields stay null. Callers fill the bean with setters,
 * and each attachment is built the same way as a Files object before being placed in the list
 * given to setFiles.
 */
package com.jh.blackbox.req;

import java.util.List;

public class ReqPaiPai {
	private String  appId;
	private String moduleType;
	private String sysCurTime;
	private String siteAddress;
	private String sourceType;
	private String docType;
	private String type;
	private String timeStamp;
	/**
	 * Latitude and longitude are kept as text, so the number format sent is whatever the caller
	 * stores; nothing here checks their range or parses them.
	 */
	private String latitude;
	private String userId;
	private String longitude;
	private String sourceMemo;
	private String docUrl;
	private String applicat;
	private String orgId;
	private String attTime;
	private String docTime;
	private List<Files> files;

	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}

	public String getSourceType() {
		return sourceType;
	}

	public String getAttTime() {
		return attTime;
	}

	public void setAttTime(String attTime) {
		this.attTime = attTime;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserId() {
		return userId;
	}

	public void setSiteAddress(String siteAddress) {
		this.siteAddress = siteAddress;
	}

	public String getSiteAddress() {
		return siteAddress;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setSourceMemo(String sourceMemo) {
		this.sourceMemo = sourceMemo;
	}

	public String getSourceMemo() {
		return sourceMemo;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setModuleType(String moduleType) {
		this.moduleType = moduleType;
	}

	public String getModuleType() {
		return moduleType;
	}

	public void setSysCurTime(String sysCurTime) {
		this.sysCurTime = sysCurTime;
	}

	public String getSysCurTime() {
		return sysCurTime;
	}

	/**
	 * Stores the given list itself, not a copy, so later changes the caller makes to that list
	 * also change what this bean holds; null is accepted.
	 */
	public void setFiles(List<Files> files) {
		this.files = files;
	}

	/**
	 * Returns the same list instance held in the field, or null if setFiles was never called, so
	 * changes made through it alter this bean.
	 */
	public List<Files> getFiles() {
		return files;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public String getDocType() {
		return docType;
	}

	public void setDocType(String docType) {
		this.docType = docType;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getDocUrl() {
		return docUrl;
	}

	public void setDocUrl(String docUrl) {
		this.docUrl = docUrl;
	}

	public String getApplicat() {
		return applicat;
	}

	public void setApplicat(String applicat) {
		this.applicat = applicat;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getDocTime() {
		return docTime;
	}

	public void setDocTime(String docTime) {
		this.docTime = docTime;
	}

	/**
	 * Static nested bean for one attachment; being static it needs no ReqPaiPai instance, so
	 * entries can be built on their own and then added to the list passed to setFiles.
	 */
	public static class Files {
		

		/**
		 * The six attachment fields are plain strings with no checks, and each stays null until
		 * its setter is called.
		 */
		private String saveFile;
		private String strFileName;
		private String strfileId;
		private String strFileType;
		private String strFileValue;
		private String uploadType;

		public void setStrfileId(String strfileId) {
			this.strfileId = strfileId;
		}

		public String getStrfileId() {
			return strfileId;
		}

		public void setStrFileType(String strFileType) {
			this.strFileType = strFileType;
		}

		public String getStrFileType() {
			return strFileType;
		}

		public void setStrFileValue(String strFileValue) {
			this.strFileValue = strFileValue;
		}

		public String getStrFileValue() {
			return strFileValue;
		}

		public void setStrFileName(String strFileName) {
			this.strFileName = strFileName;
		}

		public String getStrFileName() {
			return strFileName;
		}

		public void setSaveFile(String saveFile) {
			this.saveFile = saveFile;
		}

		public String getSaveFile() {
			return saveFile;
		}

		public void setUploadType(String uploadType) {
			this.uploadType = uploadType;
		}

		public String getUploadType() {
			return uploadType;
		}
	}
}
