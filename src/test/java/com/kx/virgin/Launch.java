package com.kx.virgin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kx.network.api.Api;
import com.kx.network.socket.SocketService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import backend.BackendServer;
import cashier.LocalGateway;

/**
 * Starts the program as a device would (README, Start): the backend stand-in on 127.0.0.1, the app
 * pointed at it, the launcher activity, and writes what the first screen shows to
 * target/start-screen.txt. Run with `mvn -B test -Dtest=Launch`; the suite leaves it out by name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Launch.OneByOneBroadcasts.class)
public class Launch {
    /**
     * Static and shared: StartTest starts and stops it through this class and reads it for codes
     * and URLs.
     */
    static BackendServer sServer;

    /** Runs before the application is created, so VirginApp already binds to the stand-in. */
    @BeforeClass
    public static void startServer() throws Exception {
        // start(0) picks a free port. The URLs below carry it.
        sServer = new BackendServer().start(0);
        System.setProperty("virgin.http.host", sServer.httpUrl());
        System.setProperty("virgin.ws.host", sServer.wsUrl());
        LocalGateway.start();
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    /**
     * Broadcasts as the host delivers them. SocketService sends its pushes as ordered broadcasts from
     * the socket's thread, and Robolectric gives one receiver's ordered broadcasts queued at once a
     * shared pending result and fails the second; a device delivers them one by one. Nothing reads
     * their result, so they are delivered here as plain ones, each whole on the main thread.
     */
    @Implements(className = ShadowContextImpl.CLASS_NAME)
    public static class OneByOneBroadcasts extends ShadowContextImpl {
        @Implementation
        @Override
        protected void sendOrderedBroadcast(Intent intent, String receiverPermission) {
            // Ordering is dropped. Receivers get no result or abort, which nothing here reads.
            sendBroadcast(intent, receiverPermission);
        }
    }

    /** The host's part of the app's bind: it creates SocketService and hands out its binder. */
    public static ServiceController<SocketService> bindSocket() {
        VirginApp app = (VirginApp) RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, SocketService.class).putExtra("host", Api.getWsHost());
        ServiceController<SocketService> service = Robolectric.buildService(SocketService.class, intent).create();
        // Registers this binder for SocketService, so the app's own bindService gets this same
        // instance. Without it Robolectric hands out no binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, SocketService.class), service.get().onBind(intent));
        return service;
    }

    /** The launcher activity of the manifest, started by its launch intent. */
    static Activity launcher() throws Exception {
        // The activity is taken from the manifest's launch intent, so a change of launcher needs
        // no change here.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    @Test
    public void start() throws Exception {
        ServiceController<SocketService> service = bindSocket();
        Activity activity = launcher();
        // Runs work posted during setup, so the dump shows laid-out sizes and loaded text.
        ShadowLooper.idleMainLooper();
        StringBuilder tree = new StringBuilder(activity.getClass().getName()).append('\n');
        dump(activity.getWindow().getDecorView(), "  ", tree);
        // target must already exist; Files.write does not create directories.
        Files.write(Paths.get("target", "start-screen.txt"), tree.toString().getBytes(StandardCharsets.UTF_8));
        System.out.print(tree);
        // Closes the socket before the class-level server stop.
        service.destroy();
    }

    static void dump(View view, String indent, StringBuilder out) {
        // INVISIBLE as well as GONE subtrees are left out.
        if (view.getVisibility() != View.VISIBLE) return;
        out.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            // Ids without a resource entry throw here. The view is then written without a name.
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Exception ignored) {
            }
        }
        out.append(' ').append(view.getWidth()).append('x').append(view.getHeight());
        if (view instanceof TextView) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), indent + "  ", out);
            }
        }
    }
}
