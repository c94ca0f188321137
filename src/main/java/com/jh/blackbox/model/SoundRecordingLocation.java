/*
 * Holds a recording's details as strings. Everything except docUrl and attTime is fixed by the
 * seven-argument constructor. Those two are filled in later through their setters as the upload
 * and the clock-in go on.
 */
package com.jh.blackbox.model;

/**
 * Where and when a recording was made, carried as JSON in its upload task's flag until the upload
 * is done and the clock-in is sent: the place, the times, the duration in seconds (docTime), the
 * kind ("2" a recording) and, once uploaded, its download URL.
 */
public class SoundRecordingLocation {
	private String address;
	private String longitude;
	private String latitude;
	private String createTime;
	private String docUrl;
	private String docTime;
	private String docType;
	/**
	 * Neither constructor takes it, so it stays null until setAttTime is called.
	 */
	private String attTime;

	/**
	 * Used when the object is read back from its JSON; every field stays null until filled.
	 */
	public SoundRecordingLocation() {
	}

	public SoundRecordingLocation(String address, String longitude, String latitude, String createTime, String docUrl,
			String docTime, String docType) {
		this.address = address;
		this.longitude = longitude;
		this.latitude = latitude;
		this.createTime = createTime;
		this.docUrl = docUrl;
		this.docTime = docTime;
		this.docType = docType;
	}

	public String getAddress() {
		return address;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getDocUrl() {
		return docUrl;
	}

	/**
	 * Replaces the URL given at construction once the upload has one.
	 */
	public void setDocUrl(String docUrl) {
		this.docUrl = docUrl;
	}

	public String getDocTime() {
		return docTime;
	}

	public String getDocType() {
		return docType;
	}

	public String getAttTime() {
		return attTime;
	}

	public void setAttTime(String attTime) {
		this.attTime = attTime;
	}
}
