/*
 * A static registry maps each Event to the handler objects registered for it, and fireEvent calls
 * the matching method on each of them. Handlers subclass this class and override only the methods
 * of the events they register for. A handler stays in the map until it is removed with the same
 * object for the same events.
 */
package com.jh.precisecontrolcom.patrol.net;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * In-process events between the patrol screens: a screen registers a handler for the events it
 * overrides, and a sender fires an event with its arguments (args[0] is the result code, 0 for a
 * result). Handlers run on the sender's thread.
 */
public class EventOldHandler {

    public enum Event {
        onModifyOneTaskAdjustManagerSuccess,
        onInspectChoiceQueryReturned
    }

    /**
     * An EnumMap keyed by Event. A list is created the first time an event gets a handler and is
     * never removed afterwards, only emptied.
     */
    private static final Map<Event, List<EventOldHandler>> handlers = new EnumMap<>(Event.class);

    public static synchronized void addEventHandler(Event[] events, EventOldHandler handler) {
        for (Event event : events) {
            List<EventOldHandler> list = handlers.get(event);
            if (list == null) {
                list = new ArrayList<>();
                handlers.put(event, list);
            }
            // Registering the same handler twice for one event keeps a single entry, judged by
            // equals.
            if (!list.contains(handler)) {
                list.add(handler);
            }
        }
    }

    public static synchronized void removeEventHandler(Event[] events, EventOldHandler handler) {
        for (Event event : events) {
            List<EventOldHandler> list = handlers.get(event);
            if (list != null) {
                list.remove(handler);
            }
        }
    }

    /** Hands the event to every handler registered for it. */
    public static void fireEvent(Event event, Object... args) {
        List<EventOldHandler> list;
        synchronized (EventOldHandler.class) {
            // Copying under the lock and calling outside it lets a handler add or remove handlers
            // while an event is firing without disturbing this loop. Such changes take effect from
            // the next fire.
            list = handlers.containsKey(event) ? new ArrayList<>(handlers.get(event)) : new ArrayList<EventOldHandler>();
        }
        for (EventOldHandler handler : list) {
            if (event == Event.onModifyOneTaskAdjustManagerSuccess) {
                handler.onModifyOneTaskAdjustManagerSuccess(args);
            } else if (event == Event.onInspectChoiceQueryReturned) {
                handler.onInspectChoiceQueryReturned(args);
            }
        }
    }

    /**
     * The default does nothing, so a handler reacts only to the events whose methods it overrides.
     */
    public void onModifyOneTaskAdjustManagerSuccess(Object... args) {
    }

    public void onInspectChoiceQueryReturned(Object... args) {
    }
}
