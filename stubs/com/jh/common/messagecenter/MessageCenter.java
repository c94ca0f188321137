/* Stand-in for the platform's push message center: holds the registered message handlers, one per class, and hands each received packet to them. */
package com.jh.common.messagecenter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MessageCenter {
    private static final Map<Class<?>, DefaultMessageHandler> HANDLERS = new LinkedHashMap<>();

    /** Registers the handler; one registered earlier of the same class is replaced. */
    public static synchronized void register(DefaultMessageHandler handler) {
        HANDLERS.put(handler.getClass(), handler);
    }

    /** What the push service calls for each message that reaches the app. */
    public static void receive(MessagePacket packet) {
        List<DefaultMessageHandler> handlers;
        synchronized (MessageCenter.class) {
            handlers = new ArrayList<>(HANDLERS.values());
        }
        for (DefaultMessageHandler handler : handlers) {
            handler.handleMessage(packet);
        }
    }
}
