/* Stand-in for the platform's message handler base. */
package com.jh.common.messagecenter;

public class DefaultMessageHandler {
    public void handleMessage(MessagePacket message) {
    }
}
