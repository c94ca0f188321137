/*
 * Read-only from code: no setter or constructor fills localUrl.
 */
package com.jh.blackbox.model;

/**
 * A picture to upload: its local path.
 */
public class UpLoadImageDTO {
	private String localUrl;

	public String getLocalUrl() {
		return localUrl;
	}
}
