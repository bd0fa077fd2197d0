/*
 * Stand-in for RongCloud IMKit's RongIM (a cloud IM service that can't be had here): a plain
 * stand-in that keeps the connection state and the conversations in the process.
 */
package io.rong.imkit;

import android.content.Context;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private boolean messageAttachedUserInfo;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
    }

    /** Connects with the token the backend issued: an empty token is refused. */
    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.getInstance().connect(token, callback);
    }

    public RongIMClient getRongIMClient() {
        return RongIMClient.getInstance();
    }

    public void setMessageAttachedUserInfo(boolean attached) {
        messageAttachedUserInfo = attached;
    }

    /** There is no conversation screen here: the conversation is kept, so the conversation list shows it. */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        RongIMClient.getInstance().openConversation(type, targetId, title);
    }

    public void logout() {
        RongIMClient.getInstance().disconnect();
    }

    /** There is no chat screen here: the private conversation is kept, so the conversation list shows it. */
    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }
}
