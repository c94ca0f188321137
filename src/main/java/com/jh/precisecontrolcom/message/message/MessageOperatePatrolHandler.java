package com.jh.precisecontrolcom.message.message;

/**
 * Stores a patrol push message (type 22) in the message table.
 */
public class MessageOperatePatrolHandler extends MessageOperateHandler {
}
