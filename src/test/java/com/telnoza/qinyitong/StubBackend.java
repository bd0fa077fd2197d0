package com.telnoza.qinyitong;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import com.zhouyou.http.EasyHttp;

import stubserver.Store;
import stubserver.StubServer;

/**
 * Test helper: runs the stub backend in the test's process at the address of api.base.url, and
 * waits for replies to reach the main thread.
 */
public final class StubBackend {
    private static StubServer server;
    /** The backend's endpoints that a test replaced, as they were. */
    private static final Map<String, StubServer.Endpoint> replaced = new HashMap<>();

    private StubBackend() {
    }

    /** Starts the stub backend, or gives back the running one with its seed data reloaded. */
    public static synchronized StubServer start() throws Exception {
        EasyHttp.PENDING.clear();
        if (server != null) {
            server.store.reload();
            restore();
        } else {
            URI base = URI.create(Api.BASE_URL);
            server = new StubServer(Store.defaultSeedDir());
            server.start(base.getHost(), base.getPort());
        }
        return server;
    }

    /** Runs the main looper until every request sent has had its reply handled. */
    public static void awaitReplies() throws InterruptedException {
        await(() -> EasyHttp.PENDING.isEmpty());
    }

    /** Runs the main looper until the condition holds; fails after 15 s. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Puts this endpoint (null: none, so the request fails) in place of the named one until
     * restore or the next start; returns the one it replaced.
     */
    @SuppressWarnings("unchecked")
    public static synchronized StubServer.Endpoint answer(String name, StubServer.Endpoint endpoint) throws Exception {
        Field endpoints = StubServer.class.getDeclaredField("endpoints");
        endpoints.setAccessible(true);
        StubServer.Endpoint old = ((Map<String, StubServer.Endpoint>) endpoints.get(server)).put(name, endpoint);
        replaced.putIfAbsent(name, old);
        return old;
    }

    /** Puts back every endpoint that answer replaced. */
    public static synchronized void restore() throws Exception {
        for (Map.Entry<String, StubServer.Endpoint> e : replaced.entrySet()) answer(e.getKey(), e.getValue());
        replaced.clear();
    }
}
