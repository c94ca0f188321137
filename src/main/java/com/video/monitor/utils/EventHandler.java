/*
 * A static registry that maps each event to its handler objects. notifyEvent posts one call per
 * registered handler to the main looper, so handlers run later on the main thread whichever thread
 * notifies. Subclasses override onPhotographChanged, which does nothing by default.
 */
package com.video.monitor.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/** Recorder events: handlers registered per event get notified on the main thread. */
public class EventHandler {
    public enum Event {
        onPhotographChanged
    }

    private static final Map<Event, List<EventHandler>> HANDLERS = new EnumMap<>(Event.class);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public void onPhotographChanged(Object... args) {
    }

    public static synchronized void addEventHandler(Event[] events, EventHandler handler) {
        for (Event event : events) {
            if (!HANDLERS.containsKey(event)) {
                HANDLERS.put(event, new ArrayList<EventHandler>());
            }
            // Nothing prevents duplicates: a handler added twice is stored twice and called twice
            // per event.
            HANDLERS.get(event).add(handler);
        }
    }

    public static synchronized void removeEventHandler(Event[] events, EventHandler handler) {
        for (Event event : events) {
            if (HANDLERS.containsKey(event)) {
                // List.remove drops only the first equal entry, so a handler added twice needs two
                // removals.
                HANDLERS.get(event).remove(handler);
            }
        }
    }

    public static synchronized void notifyEvent(final Event event, final Object... args) {
        if (!HANDLERS.containsKey(event)) {
            return;
        }
        // A copy is iterated so handlers can be added or removed during the loop. A handler
        // removed after posting is still called once.
        for (final EventHandler handler : new ArrayList<>(HANDLERS.get(event))) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    if (event == Event.onPhotographChanged) {
                        handler.onPhotographChanged(args);
                    }
                }
            });
        }
    }
}
