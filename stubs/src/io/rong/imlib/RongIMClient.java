/*
 * Stand-in for RongCloud IMLib's RongIMClient (a cloud IM service that can't be had here): a plain
 * stand-in that keeps the connection state and the conversations in the process.
 */
package io.rong.imlib;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private String userToken;
    /** The conversations started or written to in this process, latest first. */
    private final List<Conversation> conversations = new ArrayList<>();

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public synchronized ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public synchronized void connect(String token, ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            callback.onTokenIncorrect();
            return;
        }
        userToken = token;
        status = ConnectionStatusListener.ConnectionStatus.CONNECTED;
        callback.onSuccess(token);
    }

    public synchronized void disconnect() {
        userToken = null;
        status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
        conversations.clear();
    }

    public synchronized List<Conversation> getConversationList() {
        return new ArrayList<>(conversations);
    }

    /** The conversation with this target, moved to the top of the list (made when new). */
    public synchronized Conversation openConversation(Conversation.ConversationType type, String targetId, String title) {
        Conversation found = null;
        for (Conversation c : conversations) {
            if (c.getConversationType() == type && c.getTargetId().equals(targetId)) found = c;
        }
        if (found == null) {
            found = new Conversation(type, targetId, title);
        } else if (title != null) {
            found.setConversationTitle(title);
        }
        conversations.remove(found);
        conversations.add(0, found);
        return found;
    }

    /** Sending is delivering here: the message becomes its conversation's latest one. */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        if (callback != null) callback.onAttached(message);
        openConversation(message.getConversationType(), message.getTargetId(), null).setLatestMessage(message);
        if (callback != null) callback.onSuccess(message);
    }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public enum ErrorCode {
        UNKNOWN
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED, DISCONNECTED
        }
    }
}
