/*
 * Runnable that, when run, passes its stored event to the EventHandler held as the key of a
 * handler-to-executor map entry; the bus and the container submit it to that entry's executor.
 */
package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

import java.util.Map;

final class p implements Runnable {
    private final Map.Entry handlerEntry;
    private final Event event;

    private p(Map.Entry entry, Event event) {
        this.handlerEntry = entry;
        this.event = event;
    }

    public static Runnable of(Map.Entry entry, Event event) {
        return new p(entry, event);
    }

    @Override
    public final void run() {
        ((EventHandler) handlerEntry.getKey()).handle(event);
    }
}
