/*
 * Parsed answer whose rows hold every value as text, including the coordinates and radius, so
 * callers parse the numbers themselves. Setters exist only for the fields the screen fills when it
 * builds its own clock-in rows.
 */
package com.jh.blackbox.resp;

import java.util.List;

/**
 * Answer of getWorkAddress: success "1" and the user's work sites, each drawn as a circle of its
 * length in metres; the screen adds its own clock-in marks to the same list.
 */
public class ResMapData {
	private String success;
	private List<AddressList> addressList;

	public String getSuccess() {
		return success;
	}

	/**
	 * The screen's own marks are appended to this same list, so it mixes server rows and client
	 * rows.
	 */
	public List<AddressList> getAddressList() {
		return addressList;
	}

	/** A work site or, with isSelfMark, one of the user's clock-in marks. */
	public static class AddressList {
		/** Set on the client for the user's own marks. */
		public transient boolean isSelfMark;
		private String address;
		private String name;
		private String latitude;
		private String longitude;
		/**
		 * No setter exists, so a mark built on the client leaves length null.
		 */
		private String length;
		private String commCreateTime;

		public void setAddress(String address) {
			this.address = address;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getLatitude() {
			return latitude;
		}

		public void setLatitude(String latitude) {
			this.latitude = latitude;
		}

		public String getLongitude() {
			return longitude;
		}

		public void setLongitude(String longitude) {
			this.longitude = longitude;
		}

		public String getLength() {
			return length;
		}

		public String getCommCreateTime() {
			return commCreateTime;
		}

		public void setCommCreateTime(String commCreateTime) {
			this.commCreateTime = commCreateTime;
		}
	}
}
