/*
 * Carries one message's fields as plain strings and lets Android pass it between components as a
 * Parcelable. The getters and setters only move values in and out. writeToParcel flattens the
 * fifteen fields, and the Parcel constructor, reached through CREATOR, reads them back in the same
 * order. The fields mirror most columns of the local message tables, including businessTime and
 * productSecondType.
 */
package com.jh.precisecontrolcom.message.message;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageDTO implements Parcelable {
	private String title;
	private String content;
	private String nickName;
	private String subType;
	private String userImg;
	private String storeId;
	private String companyName;

	private String taskId;
	private String isSubTask;
	private String subDate;
	private String messageId;

	private String userId;
	private String msgTime;
	//营业时间
	private String businessTime;

	private String productSecondType;

	/**
	 * A public no-argument constructor for building a message field by field; the Parcel
	 * constructor is used only when unparceling.
	 */
	public MessageDTO() {
	}

	public String getMsgTime() {
		return msgTime;
	}

	public void setMsgTime(String msgTime) {
		this.msgTime = msgTime;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getSubType() {
		return subType;
	}

	public void setSubType(String subType) {
		this.subType = subType;
	}

	public String getUserImg() {
		return userImg;
	}

	public void setUserImg(String userImg) {
		this.userImg = userImg;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getIsSubTask() {
		return isSubTask;
	}

	public void setIsSubTask(String isSubTask) {
		this.isSubTask = isSubTask;
	}

	public String getSubDate() {
		return subDate;
	}

	public void setSubDate(String subDate) {
		this.subDate = subDate;
	}

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public String getBusinessTime() {
		return businessTime;
	}

	public void setBusinessTime(String businessTime) {
		this.businessTime = businessTime;
	}

	/**
	 * Reads strings by position, so this order must stay identical to writeToParcel. A new field
	 * has to be added at the same spot in both methods, or every later field shifts into the wrong
	 * slot. Null strings written by writeString come back as null.
	 */
	protected MessageDTO(Parcel in) {
		title = in.readString();
		content = in.readString();
		nickName = in.readString();
		subType = in.readString();
		userImg = in.readString();
		storeId = in.readString();
		companyName = in.readString();

		taskId = in.readString();
		isSubTask = in.readString();
		subDate = in.readString();
		messageId = in.readString();

		userId = in.readString();
		msgTime = in.readString();
		businessTime = in.readString();
		productSecondType = in.readString();
	}

	/**
	 * Android looks up this static CREATOR field by name to rebuild instances. newArray only
	 * allocates an empty array of the requested size, so a size of 3 gives three null slots.
	 */
	public static final Creator<MessageDTO> CREATOR = new Creator<MessageDTO>() {
		@Override
		public MessageDTO createFromParcel(Parcel source) {
			return new MessageDTO(source);
		}

		@Override
		public MessageDTO[] newArray(int size) {
			return new MessageDTO[size];
		}
	};

	public String getProductSecondType() {
		return productSecondType;
	}

	public void setProductSecondType(String productSecondType) {
		this.productSecondType = productSecondType;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(content);
		dest.writeString(nickName);
		dest.writeString(subType);
		dest.writeString(userImg);
		dest.writeString(storeId);
		dest.writeString(companyName);

		dest.writeString(taskId);
		dest.writeString(isSubTask);
		dest.writeString(subDate);
		dest.writeString(messageId);

		dest.writeString(userId);
		dest.writeString(msgTime);
		dest.writeString(businessTime);
		dest.writeString(productSecondType);
	}
}
