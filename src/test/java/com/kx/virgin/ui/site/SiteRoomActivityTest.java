package com.kx.virgin.ui.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kx.common.AppMeta;
import com.kx.common.cache.Cache;
import com.kx.database.SQL;
import com.kx.network.api.Api;
import com.kx.network.socket.SocketClient;
import com.kx.network.socket.SocketService;
import com.kx.network.viewmodels.AccountViewModel;
import com.kx.network.viewmodels.ResourceViewModel;
import com.kx.virgin.VirginApp;
import com.kx.virgin.ui.sheet.BriefSheet;
import com.kx.virgin.ui.sheet.DispatchRedPacketSheet;
import com.kx.virgin.ui.sheet.KeyboardSheet;
import com.kx.virgin.ui.sheet.MemberListSheet;
import com.kx.virgin.ui.sheet.ReportSheet;
import com.kx.virgin.ui.sheet.TradeSheet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowLooper;

import java.net.URI;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** The room as the host starts it, against the backend stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SiteRoomActivityTest.OneByOneBroadcasts.class)
public class SiteRoomActivityTest {
    /**
     * Robolectric gives one receiver's ordered broadcasts that are queued at once a shared pending
     * result and fails the second; a device delivers them one by one. Nothing reads their result,
     * so the socket's broadcasts are delivered here as plain ones, each whole on the main thread.
     */
    @Implements(className = ShadowContextImpl.CLASS_NAME)
    public static class OneByOneBroadcasts extends ShadowContextImpl {
        @Implementation
        @Override
        protected void sendOrderedBroadcast(Intent intent, String receiverPermission) {
            sendBroadcast(intent, receiverPermission);
        }
    }

    private static final int ME = 20001, OTHER = 20002, SERIAL = 1001;

    private BackendServer server;
    private Application app;
    private ServiceController<SocketService> socket;
    private ActivityController<SiteRoomActivity> controller;
    private SiteRoomActivity room;
    private SocketClient other;

    /** Runs the main looper (and its clock, for layout passes) until the condition holds. */
    private static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Before
    public void enter() throws Exception {
        KeyboardSheet.mSheet = null;
        MemberListSheet.mSheet = null;
        BriefSheet.mSheet = null;
        TradeSheet.mSheet = null;
        ReportSheet.mSheet = null;
        DispatchRedPacketSheet.mSheet = null;
        server = new BackendServer().start(0);
        System.setProperty("virgin.http.host", server.httpUrl());
        System.setProperty("virgin.ws.host", server.wsUrl());
        app = RuntimeEnvironment.getApplication();
        Api.builder(app);

        // The socket service as the application binds it; the room's bind gets the same binder.
        Intent bind = new Intent(app, SocketService.class).putExtra("host", Api.getWsHost());
        socket = Robolectric.buildService(SocketService.class, bind).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SocketService.class), socket.get().onBind(bind));
        until(() -> !Cache.client().isEmpty());

        AccountViewModel account = new ViewModelProvider((VirginApp) app).get(AccountViewModel.class);
        account.login(new AppMeta().put("account", ME).put("passwd", "123456"));
        until(() -> Boolean.TRUE.equals(account.getLoginOrOutResult().getValue()));
        ResourceViewModel resources = new ResourceViewModel();
        resources.level();
        resources.gifts();
        until(() -> SQL.db().memberLevelDao().find(5, 3) != null && !SQL.db().giftDao().select().isEmpty());

        controller = Robolectric.buildActivity(SiteRoomActivity.class,
                new Intent(app, SiteRoomActivity.class).putExtra("serial", SERIAL).putExtra("media", "live")).setup();
        room = controller.get();
        until(() -> room.mMessageAdapter.getItemCount() >= 3 && room.mSocketService != null);
    }

    @After
    public void close() {
        if (other != null) other.disconnect();
        controller.pause().stop().destroy();
        socket.destroy();
        server.stop();
        System.clearProperty("virgin.http.host");
        System.clearProperty("virgin.ws.host");
    }

    /** Another member in the same room, with its own session and socket. */
    private void otherJoins() throws Exception {
        BlockingQueue<String> in = new LinkedBlockingQueue<>();
        other = new SocketClient(URI.create(server.wsUrl()));
        other.setOnMessageListener(new SocketClient.OnMessageListener() {
            public void onOpen() {
            }

            public void onMessage(String message) {
                in.add(message);
            }

            public void onClose() {
            }

            public void onError() {
            }
        });
        assertTrue(other.connectBlocking(10, TimeUnit.SECONDS));
        String client = JsonParser.parseString(in.poll(10, TimeUnit.SECONDS)).getAsJsonObject().get("client").getAsString();
        String uuid = Api.call().login(new AppMeta().put("account", OTHER).put("passwd", "123456").put("client", client).map()).blockingFirst().data.uuid;
        Api.call().joinSiteRoom(new AppMeta().put("uuid", uuid).put("serial", SERIAL).put("client", client).put("platform", "android").map()).blockingFirst();
        other.send(new AppMeta().put("msgType", 106).put("subType", 0).put("uuid", uuid).put("serial", SERIAL).put("account", 0)
                .put("type", "1").put("intent", "0").put("content", "hello <all>").toJson().toString());
    }

    private String lastLine() {
        JsonObject line = room.mMessageAdapter.getItem(room.mMessageAdapter.getItemCount() - 1);
        return line.get("content").getAsString();
    }

    @Test
    public void joinsShowsMembersSeatsAndChatFromTheSocket() throws Exception {
        assertEquals("Room One", room.mName);
        assertEquals(Cache.getString("SYS_WARNING", ""), room.mMessageAdapter.getItem(0).get("content").getAsString());
        assertEquals("Welcome to Room One.", room.mMessageAdapter.getItem(1).get("content").getAsString());
        assertEquals("" + room.mRoomViewModel.getUserEntities().size(), room.mCountView.getText().toString());
        assertEquals("10001", room.mDispatchView.mTvs.get(0).getAccount());

        int before = room.mRoomViewModel.getUserEntities().size();
        otherJoins();
        until(() -> room.mRoomViewModel.getUserEntities().size() == before + 1 && lastLine().contains("hello"));
        assertEquals("" + (before + 1), room.mCountView.getText().toString());
        assertTrue(lastLine(), lastLine().contains("hello &lt;all&gt;"));
        assertTrue(room.mMessageAdapter.getItem(room.mMessageAdapter.getItemCount() - 1).get("clickable").getAsBoolean());
    }
}
