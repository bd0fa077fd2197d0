/*
 * Stand-in for RongCloud IMLib's RongIMClient (a cloud IM service that can't be had here): a plain
 * stand-in that keeps the connection state in the process.
 */
package io.rong.imlib;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private String userToken;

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
