package com.jh.precisecontrolcom.message.message;

/**
 * Stores an abnormal push message (type 24) in the message table.
 */
public class MessageOperateAbnormalHandler extends MessageOperateHandler {
}
