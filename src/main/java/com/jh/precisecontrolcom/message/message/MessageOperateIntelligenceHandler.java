/*
 * Overrides only the hook: it adds the two columns the device table has beyond the shared ones,
 * then names that table for the base class's insert.
 */
package com.jh.precisecontrolcom.message.message;

import android.content.ContentValues;

import com.jh.common.messagecenter.MessagePacket;
import com.jh.precisecontrolcom.message.database.PrecisePatrolDBHelper;

/**
 * Stores an intelligent device push message (type 103) in the device table, with its business time
 * and the packet's second type.
 */
public class MessageOperateIntelligenceHandler extends MessageOperateHandler {

	@Override
	protected String putTableValues(MessagePacket message, MessageDTO dto, ContentValues values) {
		values.put("businessTime", dto.getBusinessTime());
		// Taken from the packet itself, not from the parsed content.
		values.put("productSecondType", message.getProductSecondType());
		return PrecisePatrolDBHelper.INTELLIGENCE_DEVICE_TABLE;
	}
}
