/*
 * Read-only parsed answer. Callers branch on the string success. blackMark is the stored mark of a
 * "1" answer, and mes holds the message text.
 */
package com.jh.blackbox.resp;

/**
 * Answer of saveClock: success "1" with the stored mark, "2" when the phone may not clock in, and
 * a message.
 */
public class ResPaiPai {
	private String success;
	private String mes;
	private FootMark blackMark;

	public String getSuccess() {
		return success;
	}

	public String getMes() {
		return mes;
	}

	public FootMark getBlackMark() {
		return blackMark;
	}

	/** One clock-in mark: where, by whom and when ("yyyy-MM-dd HH:mm:ss"). */
	public static class FootMark {
		private String address;
		private String name;
		private String createTime;
		/**
		 * Coordinates arrive as text and must be parsed before they can be placed on a map.
		 */
		private String latitude;
		private String longitude;

		public String getAddress() {
			return address;
		}

		public String getName() {
			return name;
		}

		public String getCreateTime() {
			return createTime;
		}

		public String getLatitude() {
			return latitude;
		}

		public String getLongitude() {
			return longitude;
		}
	}
}
