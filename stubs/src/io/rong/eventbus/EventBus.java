/*
 * Stand-in for RongCloud IMKit's event bus (a cloud IM service that can't be had here): a plain
 * stand-in; with no IM screens here nothing listens to what is posted.
 */
package io.rong.eventbus;

public class EventBus {
    public void post(Object event) {
    }
}
