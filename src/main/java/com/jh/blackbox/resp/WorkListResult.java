/*
 * Nested parse tree of the work list answer. WorkListResult holds DataListBean days, each holds
 * WorkListBean sign-ins, and each sign-in holds memo fields and attachments. Every server value
 * arrives as a string. Only two values change on the client: isFollow through its setter, and the
 * transient showContent, which never comes from the JSON. The last day's lastTimeStamp on a page
 * is the cursor the next page request sends.
 */
package com.jh.blackbox.resp;

import java.util.List;

/**
 * Answer of workList: success "1" and one page of days, each a user's sign-ins of that day.
 */
public class WorkListResult {
	private String success;
	private List<DataListBean> dataList;

	public String getSuccess() {
		return success;
	}

	public List<DataListBean> getDataList() {
		return dataList;
	}

	/** One user's day: who, when, whether the signed-in user follows them, and the sign-ins. */
	public static class DataListBean {
		/**
		 * Cursor for paging: send the value of this page's last day as lastTimeStamp to get the
		 * next page.
		 */
		private String lastTimeStamp;
		/**
		 * A string flag, not a boolean. setIsFollow lets the client change it in place, so a
		 * follow change can show without reloading the page.
		 */
		private String isFollow;
		private String userId;
		private String headPhoto;
		private String userName;
		private String date;
		private String deptName;
		private List<WorkListBean> workList;

		public String getLastTimeStamp() {
			return lastTimeStamp;
		}

		public String getIsFollow() {
			return isFollow;
		}

		public void setIsFollow(String isFollow) {
			this.isFollow = isFollow;
		}

		public String getUserId() {
			return userId;
		}

		public String getHeadPhoto() {
			return headPhoto;
		}

		public String getUserName() {
			return userName;
		}

		public String getDate() {
			return date;
		}

		public String getDeptName() {
			return deptName;
		}

		public List<WorkListBean> getWorkList() {
			return workList;
		}

		/**
		 * One sign-in: time, place, its record ("1" image, "2" recording of docTime seconds, "3"
		 * document), its memo fields and attachments.
		 */
		public static class WorkListBean {
			private String time;
			private String address;
			private String operateBtn;
			/**
			 * Decides which of the fields below apply. docTime, seconds as text, belongs to a type
			 * "2" recording.
			 */
			private String type;
			private String smallUrl;
			private String url;
			private String docTime;
			private String detailId;
			private String formAddress;
			private List<WorkMemoBean> workMemo;
			private List<AttachList> attachList;
			/** Whether the memo is shown whole; kept on the client only. */
			private transient boolean showContent;

			public String getTime() {
				return time;
			}

			public String getAddress() {
				return address;
			}

			public String getOperateBtn() {
				return operateBtn;
			}

			public String getType() {
				return type;
			}

			public String getSmallUrl() {
				return smallUrl;
			}

			public String getUrl() {
				return url;
			}

			public String getDocTime() {
				return docTime;
			}

			public String getDetailId() {
				return detailId;
			}

			public String getFormAddress() {
				return formAddress;
			}

			public List<WorkMemoBean> getWorkMemo() {
				return workMemo;
			}

			public List<AttachList> getAttachList() {
				return attachList;
			}

			public boolean isShowContent() {
				return showContent;
			}

			/**
			 * Changes only this row's client state; nothing is sent to the server.
			 */
			public void setShowContent(boolean showContent) {
				this.showContent = showContent;
			}

			/** One memo field of the sign-in's form. */
			public static class WorkMemoBean {
				/**
				 * fieldName and fieldValue are a label and its text, as the form gave them.
				 */
				private String fieldName;
				private String fieldValue;

				public String getFieldName() {
					return fieldName;
				}

				public String getFieldValue() {
					return fieldValue;
				}
			}

			/** One attached file. */
			public static class AttachList {
				private String fileName;
				private String strFileValue;
				/**
				 * All three values are strings exactly as the answer gives them; no code here
				 * interprets them.
				 */
				private String fileId;

				public String getFileName() {
					return fileName;
				}

				public String getStrFileValue() {
					return strFileValue;
				}

				public String getFileId() {
					return fileId;
				}
			}
		}
	}
}
