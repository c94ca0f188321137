/*
 * Routes incoming message-center packets, by product type and secondary type, to one of four
 * specialized handlers, then always passes the packet on to the default handler. Types 21, 22 and
 * 24 are routed only when the secondary type is 1, and type 103 only when it is 1, 2 or 3. Any
 * other packet gets only the default handling.
 */
package com.jh.precisecontrolcom.message.message;

import com.jh.common.messagecenter.DefaultMessageHandler;
import com.jh.common.messagecenter.MessagePacket;
import com.jh.util.LogUtil;

public class PreciseMessageHandler extends DefaultMessageHandler {

	private MessageOperateHandler handle = new MessageOperateHandler();
	private MessageOperatePatrolHandler mPatrolHandler = new MessageOperatePatrolHandler();
	private MessageOperateAbnormalHandler mAbnormalHandler = new MessageOperateAbnormalHandler();
	private MessageOperateIntelligenceHandler intelligenceHandler = new MessageOperateIntelligenceHandler();
	public static String  MES_PRODUCTTYPE = "21";
	public static String  MES_PATROL_PRODUCTTYPE = "22";
	public static String  MES_ABNORMALTYPE = "24";
	public static String MES_INTELLIGENCE = "103";

	@Override
	public void handleMessage(MessagePacket message) {
		LogUtil.println("----"+message.getProductType()+"--"+message.getProductSecondType());
		if(message != null){
			// The checks run in order, and at most one specialized handler receives a packet; type
			// 22 with secondary type 2, for example, matches no branch.
			if (MES_PRODUCTTYPE.equals(message.getProductType())&&message.getProductSecondType().equals("1")) {
				 handle.handleMessage(message);
			} else if (MES_PATROL_PRODUCTTYPE.equals(message.getProductType())&&message.getProductSecondType().equals("1")) {
				mPatrolHandler.handleMessage(message);
			} else if (MES_ABNORMALTYPE.equals(message.getProductType())&&message.getProductSecondType().equals("1")) {
				mAbnormalHandler.handleMessage(message);
			}else if (MES_INTELLIGENCE.equals(message.getProductType())&&
					(message.getProductSecondType().equals("1")
							|| message.getProductSecondType().equals("2")
							|| message.getProductSecondType().equals("3"))) {
				intelligenceHandler.handleMessage(message);
			}
		}
		super.handleMessage(message);
	}
}
