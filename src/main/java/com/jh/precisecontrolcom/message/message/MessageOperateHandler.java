/*
 * Template method. handleMessage parses the packet and fills the columns all message tables share.
 * It then asks putTableValues for the extra columns and the target table, and finally inserts.
 * Subclasses override only putTableValues. One that doesn't override it stores its messages in the
 * self-check table.
 */
package com.jh.precisecontrolcom.message.message;

import android.content.ContentValues;

import com.jh.common.app.application.AppSystem;
import com.jh.common.messagecenter.MessagePacket;
import com.jh.precisecontrolcom.message.database.PrecisePatrolDBHelper;
import com.jh.util.GsonUtil;

/**
 * Stores a self-check push message (type 21): the packet's content, read into a MessageDTO, becomes a
 * row of the message table.
 */
public class MessageOperateHandler {

	public void handleMessage(MessagePacket message) {
		MessageDTO dto = GsonUtil.fromJson(message.getContent(), MessageDTO.class);
		ContentValues values = new ContentValues();
		values.put("userId", dto.getUserId());
		values.put("title", dto.getTitle());
		values.put("msgTime", dto.getMsgTime());
		values.put("content", dto.getContent());
		values.put("nickName", dto.getNickName());
		values.put("subType", dto.getSubType());
		values.put("userImg", dto.getUserImg());
		values.put("storeId", dto.getStoreId());
		values.put("companyName", dto.getCompanyName());
		values.put("taskId", dto.getTaskId());
		values.put("isSubTask", dto.getIsSubTask());
		values.put("subDate", dto.getSubDate());
		values.put("messageId", dto.getMessageId());
		// Runs after the shared columns are put, so a subclass can add to them or overwrite them
		// before the insert.
		String table = putTableValues(message, dto, values);
		PrecisePatrolDBHelper.getInstance(AppSystem.getInstance().getContext()).getDb().insert(table, null, values);
	}

	/** Adds the values only this handler's table has and names the table. */
	protected String putTableValues(MessagePacket message, MessageDTO dto, ContentValues values) {
		return PrecisePatrolDBHelper.PRECISE_SELF_TABLE;
	}
}
