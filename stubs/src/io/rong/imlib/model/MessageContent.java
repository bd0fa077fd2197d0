/*
 * Stand-in for RongCloud IMLib's MessageContent (a cloud IM service that can't be had here): the
 * body of a message.
 */
package io.rong.imlib.model;

public abstract class MessageContent {
}
