/*
 * Stand-in for RongCloud IMKit's RongContext (a cloud IM service that can't be had here): a plain
 * stand-in giving the kit's event bus.
 */
package io.rong.imkit;

import io.rong.eventbus.EventBus;

public class RongContext {
    private static final RongContext INSTANCE = new RongContext();
    private final EventBus eventBus = new EventBus();

    public static RongContext getInstance() {
        return INSTANCE;
    }

    public EventBus getEventBus() {
        return eventBus;
    }
}
