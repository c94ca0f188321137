/*
 * Immutable event: every value is fixed by the constructor. Only the indices and the type have
 * getters, so a receiver finds the item by groupIndex and itemIndex and branches on type.
 */
package com.jh.blackbox.event;

/**
 * Posted when a work diary ("1") or visit report ("2") of the work item at groupIndex/itemIndex is
 * saved, with its text and, for a report, the client and contact.
 */
public class WorkReportEvent {
	private int groupIndex;
	private int itemIndex;
	private String content;
	private String clientId;
	private String clientNick;
	private String contactsId;
	private String contactsNick;
	private String type;

	/**
	 * The client and contact arguments matter for a visit report; a diary event can carry them
	 * empty.
	 */
	public WorkReportEvent(int groupIndex, int itemIndex, String content, String clientId, String clientNick,
			String contactsId, String contactsNick, String type) {
		this.groupIndex = groupIndex;
		this.itemIndex = itemIndex;
		this.content = content;
		this.clientId = clientId;
		this.clientNick = clientNick;
		this.contactsId = contactsId;
		this.contactsNick = contactsNick;
		this.type = type;
	}

	public int getGroupIndex() {
		return groupIndex;
	}

	public int getItemIndex() {
		return itemIndex;
	}

	public String getType() {
		return type;
	}
}
