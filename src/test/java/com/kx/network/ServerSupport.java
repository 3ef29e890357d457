/*
 * Each test gets a Robolectric application with the cache and database set up and the Api client
 * built after the virgin.http.host system property points at a fresh MockWebServer. Subclasses
 * queue canned JSON replies with ok or refuse, let the code under test call out, then read what
 * was sent with take or form. Results that come back on the main looper are pumped with until and
 * await. Both of these fail the test after ten seconds. The property is set before Api.builder
 * runs and is cleared once the server has shut down.
 */
package com.kx.network;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.kx.common.cache.Cache;
import com.kx.database.SQL;
import com.kx.network.api.Api;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Cache, database and the real Api.builder pointed at a local MockWebServer. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerSupport {
    protected Application app;
    protected MockWebServer server;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Cache.setContext(app);
        SQL.build(app);
        server = new MockWebServer();
        server.start();
        System.setProperty("virgin.http.host", server.url("/").toString());
        Api.builder(app);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
        // Cleared so the property does not outlive this test's server.
        System.clearProperty("virgin.http.host");
    }

    protected void ok(String data) {
        // The data text is inserted raw and must already be JSON: ok("{\"uuid\":\"u\"}") queues
        // {"error":0,"msg":"","data":{"uuid":"u"}}.
        server.enqueue(new MockResponse().setBody("{\"error\":0,\"msg\":\"\",\"data\":" + data + "}"));
    }

    /** A refusal carries no data: Gson cannot read a null into the JsonObject the calls expect. */
    protected void refuse(String msg) {
        server.enqueue(new MockResponse().setBody("{\"error\":1,\"msg\":\"" + msg + "\"}"));
    }

    protected RecordedRequest take() throws InterruptedException {
        // takeRequest returns null when nothing arrives within the timeout, and the assert turns
        // that into a "no request" failure.
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertTrue("no request", request != null);
        return request;
    }

    /** The form fields of the next request, checking its path. */
    protected Map<String, String> form(String path) throws Exception {
        RecordedRequest request = take();
        // getPath includes any query string, so the expected path must include it too.
        org.junit.Assert.assertEquals(path, request.getPath());
        Map<String, String> fields = new HashMap<>();
        // The body is consumed here, so it can be read only once. Each pair splits at its first
        // '=' only, so "a=1&b=x%3Dy" gives {a=1, b=x=y}. Pairs without '=' are dropped, and a
        // repeated key keeps its last value.
        for (String pair : request.getBody().readUtf8().split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                fields.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], StandardCharsets.UTF_8.name()));
            }
        }
        return fields;
    }

    /** Runs the main looper until the condition holds (results arrive there from the io thread). */
    protected static void until(BooleanSupplier condition) {
        // The condition is checked before any idling, so one that already holds returns at once;
        // the deadline is only tested after a failed check.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs the tasks queued on the main looper, which is where the io thread's results are
            // posted; the 5 ms sleep gives that thread time to post.
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static <T> T await(LiveData<T> data) {
        // A LiveData that holds null counts as not ready, so a null result cannot be awaited and
        // ends in a timeout.
        until(() -> data.getValue() != null);
        return data.getValue();
    }
}
