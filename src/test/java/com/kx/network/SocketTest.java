/*
 * Exercises SocketClient and SocketService against a real WebSocket server on the loopback
 * address. The server puts the same 10 characters before each frame it sends and records every
 * text the client sends in received, which tests poll with timeouts. The client must strip that
 * prefix, send heartbeats only while connected, and stop on disconnect. The service must route
 * pushes into System and Site broadcasts, send messages, clear its state on destroy, reach a
 * server that starts after it binds, and survive a send during an unanswered handshake. The server
 * is stopped after each test.
 */
package com.kx.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.kx.common.AppMeta;
import com.kx.common.cache.Cache;
import com.kx.network.socket.SocketClient;
import com.kx.network.socket.SocketService;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SocketTest {
    /**
     * Written from the server's threads in onMessage and polled by the test thread, hence a
     * blocking queue.
     */
    private final BlockingQueue<String> received = new LinkedBlockingQueue<>();
    /**
     * Filled by the broadcast receiver when the main looper is idled, which until does on the test
     * thread.
     */
    private final List<String> pushes = new ArrayList<>();
    /**
     * JUnit builds a new instance for each test, so each test can call serve only once with this
     * single-count latch.
     */
    private final CountDownLatch started = new CountDownLatch(1);
    private WebSocketServer server;

    /** Sends the given frames to each client that connects, with a 10-character stamp before each; port 0 picks one. */
    private void serve(int port, String... frames) throws Exception {
        // With port 0 the OS chooses the port; host reads the bound one back through getPort.
        server = new WebSocketServer(new InetSocketAddress("127.0.0.1", port)) {
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
                for (String frame : frames) {
                    conn.send("1700000000" + frame);
                }
            }

            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            }

            public void onMessage(WebSocket conn, String message) {
                received.add(message);
            }

            public void onError(WebSocket conn, Exception ex) {
            }

            public void onStart() {
                started.countDown();
            }
        };
        // Lets a port that was just closed be bound again, which the late-server test relies on.
        server.setReuseAddr(true);
        server.start();
        // serve returns only once onStart has fired, so clients never dial a server that is not
        // listening yet.
        assertTrue(started.await(10, TimeUnit.SECONDS));
    }

    private String host() {
        return "ws://127.0.0.1:" + server.getPort();
    }

    @Before
    public void cache() {
        Cache.setContext(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() throws Exception {
        if (server != null) {
            // Waits up to one second for open connections to close.
            server.stop(1000);
        }
    }

    @Test
    public void clientStripsTheStampAndBeatsOnlyWhileOpen() throws Exception {
        serve(0, "{\"msgType\":1,\"client\":\"c-1\"}");
        BlockingQueue<String> messages = new LinkedBlockingQueue<>();
        SocketClient client = new SocketClient(URI.create(host()));
        client.setOnMessageListener(new SocketClient.OnMessageListener() {
            public void onClose() {
                messages.add("closed");
            }

            public void onOpen() {
                messages.add("open");
            }

            public void onMessage(String message) {
                messages.add(message);
            }

            public void onError() {
            }
        });
        // Called before any connection exists.
        client.heartbeat();
        assertTrue(client.connectBlocking(10, TimeUnit.SECONDS));
        assertEquals("open", messages.poll(10, TimeUnit.SECONDS));
        // The frame is delivered without its 10-character prefix.
        assertEquals("{\"msgType\":1,\"client\":\"c-1\"}", messages.poll(10, TimeUnit.SECONDS));

        client.heartbeat();
        // A heartbeat is exactly {"msgType":0}.
        assertEquals("{\"msgType\":0}", received.poll(10, TimeUnit.SECONDS));
        client.disconnect();
        // isConnect changes on the client's own thread, so the test polls it.
        until(() -> !client.isConnect);
        client.heartbeat();
        // After the disconnect a heartbeat must send nothing; a 200 ms wait with an empty queue is
        // taken as proof.
        assertNull(received.poll(200, TimeUnit.MILLISECONDS));
    }

    @Test
    public void serviceRoutesSystemAndSiteMessagesAndBeatsAndSends() throws Exception {
        // No frames are pushed on open, so the pushes seen here come only from the broadcasts
        // below.
        serve(0);
        Application app = RuntimeEnvironment.getApplication();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                // Records the action without the package name plus the message, such as
                // ".Socket.System {...}".
                pushes.add(intent.getAction().substring(app.getPackageName().length()) + " " + intent.getStringExtra("message"));
            }
        };
        IntentFilter filter = new IntentFilter(app.getPackageName() + ".Socket.System");
        filter.addAction(app.getPackageName() + ".Socket.Site");
        app.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);

        ServiceController<SocketService> controller = Robolectric.buildService(SocketService.class).create();
        SocketService service = controller.get();
        // Binding with a host extra makes the service connect; the binder must hand back this same
        // service.
        SocketService.SocketServiceBinder binder = (SocketService.SocketServiceBinder) service.onBind(new Intent().putExtra("host", host()));
        assertEquals(service, binder.service());
        // The first frame the server sees is a heartbeat, which shows that the service connected
        // and is beating.
        assertEquals("{\"msgType\":0}", received.poll(10, TimeUnit.SECONDS));
        // one frame at a time: Robolectric cannot hand one receiver two ordered broadcasts queued at once
        for (String frame : new String[]{"{\"msgType\":30,\"subType\":2,\"coins\":5}", "{\"msgType\":106,\"subType\":1}", "{\"msgType\":100,\"account\":3}"}) {
            int before = pushes.size();
            server.broadcast("1700000000" + frame);
            // Waits for this frame's push before the next frame is broadcast.
            until(() -> pushes.size() > before);
        }
        // msgType 30 goes to System, while 106 and 100 go to Site, and each message arrives with
        // its prefix removed.
        assertEquals("[.Socket.System {\"msgType\":30,\"subType\":2,\"coins\":5}, .Socket.Site {\"msgType\":106,\"subType\":1}, "
                + ".Socket.Site {\"msgType\":100,\"account\":3}]", pushes.toString());

        service.send(new AppMeta().put("msgType", 106).put("content", "hi"));
        String sent = received.poll(10, TimeUnit.SECONDS);
        // Checked with contains because the key order of the serialised AppMeta is not fixed.
        assertTrue(sent, sent.contains("\"content\":\"hi\"") && sent.contains("\"msgType\":106"));

        Cache.setValue(Cache.CACHE_KEY_SOCKET_CLIENT, "c-1");
        // A client id is stored first so that destroy is seen to clear it to "" and to null both
        // the client and the timer service.
        controller.destroy();
        assertEquals("", Cache.client());
        assertNull(service.mClient);
        assertNull(service.mTimerService);
    }

    @Test
    public void aServiceBoundWhileTheServerIsDownConnectsOnceItIsUp() throws Exception {
        int port;
        // Binding and closing a socket yields a port on which nothing is listening, so the
        // service's first attempt to connect fails.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = closed.getLocalPort();
        }
        ServiceController<SocketService> controller = Robolectric.buildService(SocketService.class).create();
        controller.get().onBind(new Intent().putExtra("host", "ws://127.0.0.1:" + port));

        // The server is started afterwards on that same port.
        serve(port);
        try {
            // A heartbeat within 20 seconds shows the service went on trying and connected once
            // the server was up; finally destroys the service even if the wait fails.
            assertEquals("{\"msgType\":0}", received.poll(20, TimeUnit.SECONDS));
        } finally {
            controller.destroy();
        }
    }

    @Test
    public void aMessageSentWhileTheSocketIsStillConnectingIsSkipped() throws Exception {
        // takes the connection but never answers the handshake
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            ServiceController<SocketService> controller = Robolectric.buildService(SocketService.class).create();
            controller.get().onBind(new Intent().putExtra("host", "ws://127.0.0.1:" + silent.getLocalPort()));
            // The socket accepts the TCP connection but never answers, so the handshake stays
            // pending; the test passes as long as send and destroy throw nothing.
            controller.get().send(new AppMeta().put("msgType", 106).put("content", "hi"));
            controller.destroy();
        }
    }

    private static void until(java.util.function.BooleanSupplier condition) {
        // ServerSupport.until is protected static and visible here because both classes share a
        // package.
        ServerSupport.until(condition);
    }
}
