package com.kx.network;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.kx.common.AppMeta;
import com.kx.common.cache.Cache;
import com.kx.network.socket.SocketService;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SocketServiceTest {
    @Test
    public void aServiceBoundWhileTheServerIsDownConnectsOnceItIsUp() throws Exception {
        Cache.setContext(RuntimeEnvironment.getApplication());
        int port;
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = closed.getLocalPort();
        }
        ServiceController<SocketService> controller = Robolectric.buildService(SocketService.class).create();
        controller.get().onBind(new Intent().putExtra("host", "ws://127.0.0.1:" + port));

        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        WebSocketServer server = new WebSocketServer(new InetSocketAddress("127.0.0.1", port)) {
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
            }

            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            }

            public void onMessage(WebSocket conn, String message) {
                received.add(message);
            }

            public void onError(WebSocket conn, Exception ex) {
            }

            public void onStart() {
            }
        };
        server.setReuseAddr(true);
        server.start();
        try {
            assertEquals("{\"msgType\":0}", received.poll(20, TimeUnit.SECONDS));
        } finally {
            controller.destroy();
            server.stop(1000);
        }
    }

    @Test
    public void aMessageSentWhileTheSocketIsStillConnectingIsSkipped() throws Exception {
        Cache.setContext(RuntimeEnvironment.getApplication());
        // takes the connection but never answers the handshake
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            ServiceController<SocketService> controller = Robolectric.buildService(SocketService.class).create();
            controller.get().onBind(new Intent().putExtra("host", "ws://127.0.0.1:" + silent.getLocalPort()));
            controller.get().send(new AppMeta().put("msgType", 106).put("content", "hi"));
            controller.destroy();
        }
    }
}
