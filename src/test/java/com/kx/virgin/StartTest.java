/*
 * Runs the app end to end in Robolectric against the local backend server that Launch starts once
 * for the class, with Launch.OneByOneBroadcasts delivering ordered broadcasts as plain ones.
 * Before each test the socket service is bound as the host binds it, and the test waits until the
 * server's first push has stored a client id. After each test the service is destroyed. Tests
 * drive real activities through their views: launch and login reach the login and main screens,
 * page picks a main-screen fragment, nextStarted reads started intents, and broadcast injects
 * system pushes. Each wait goes through await, which idles the main looper for up to 20 seconds.
 * Tests that change shared server or client state set it back for the tests that follow.
 */
package com.kx.virgin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.kx.common.AppMeta;
import com.kx.common.cache.Cache;
import com.kx.database.SQL;
import com.kx.database.entities.RoomEntity;
import com.kx.network.api.Api;
import com.kx.network.socket.SocketService;
import com.kx.network.viewmodels.AccountViewModel;
import com.kx.network.viewmodels.RedPacketViewModel;
import com.kx.network.viewmodels.SystemViewModel;
import com.kx.virgin.ui.MainActivity;
import com.kx.virgin.ui.account.LoginActivity;
import com.kx.virgin.ui.account.SecurityActivity;
import com.kx.virgin.ui.adapter.AppViewPager2Adapter;
import com.kx.virgin.ui.finance.ExchangeActivity;
import com.kx.virgin.ui.finance.PaymentActivity;
import com.kx.virgin.ui.frags.CenterFragment;
import com.kx.virgin.ui.frags.SiteFragment;
import com.kx.virgin.ui.site.SiteRoomActivity;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The start as the host runs it: the app comes up on VirginApp, the launcher logs in against the
 * backend stand-in on 127.0.0.1, and the main screen leads to the rooms and the centre.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Launch.OneByOneBroadcasts.class)
public class StartTest {
    /**
     * The service bound for the current test; the room test checks that the room binds this same
     * instance, and chat lines are sent through it.
     */
    ServiceController<SocketService> mService;

    @BeforeClass
    public static void startServer() throws Exception {
        // Starts the server and sets the HTTP and WebSocket host properties before the application
        // is created.
        Launch.startServer();
    }

    @AfterClass
    public static void stopServer() {
        Launch.stopServer();
    }

    @Before
    public void bindSocket() {
        // Registers the service's binder with the shadow application, so the app's own bindService
        // receives it.
        mService = Launch.bindSocket();
        // The server's first push (msgType 1) comes back through the System broadcast.
        await(() -> !Cache.client().isEmpty());
    }

    @After
    public void unbindSocket() {
        // Destroyed so that the next test binds a new service with a new connection.
        mService.destroy();
    }

    static void await(BooleanSupplier done) {
        // Unlike ServerSupport.until, the deadline is tested only after a failed check, and it
        // waits 20 seconds in 20 ms steps.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    static Intent nextStarted(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so the intent is captured inside
        // the condition and is not lost; the one-element array lets the lambda store it.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    static LoginActivity launch() throws Exception {
        // The cast fails with a ClassCastException if the manifest's launcher is not
        // LoginActivity.
        return (LoginActivity) Launch.launcher();
    }

    static MainActivity login() throws Exception {
        LoginActivity login = launch();
        // Account 20001 with password 123456 is the login the server accepts; other tests rely on
        // it too.
        login.mForm.account.setText("20001");
        login.mForm.passwd.setText("123456");
        login.mForm.submit.performClick();
        Intent next = nextStarted(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The login screen finishes itself once the main screen is started.
        assertTrue(login.isFinishing());
        // Built from the started intent so that MainActivity receives the same extras.
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    static <T> T page(MainActivity main, int index) {
        // An unchecked cast to the caller's type. Index 0 is the room list (SiteFragment) and
        // index 1 is the centre (CenterFragment), as the tests use them.
        return (T) ((AppViewPager2Adapter) main.mBind.container.getAdapter()).mFrags.get(index);
    }

    @Test
    public void launchingShowsTheLoginScreen() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof VirginApp);
        LoginActivity login = launch();
        assertEquals(View.VISIBLE, login.mForm.submit.getVisibility());
        assertTrue(login.mForm.getRoot().isShown());
        assertTrue(login.mBind.protocol.isShown());

        // A refused login shows the server's message and stays on the login screen.
        login.mForm.account.setText("20001");
        // A wrong password is refused: a non-empty toast appears, nothing is started, and the
        // login flag stays false.
        login.mForm.passwd.setText("wrong");
        login.mForm.submit.performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertFalse(ShadowToast.getTextOfLatestToast().isEmpty());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertFalse(Cache.getBoolean(Cache.CACHE_KEY_ACCOUNT_IS_LOGIN, false));
    }

    @Test
    public void aLoginOrLogoutThatCannotReachTheServerPostsFalseAndSaysSo() throws Exception {
        LoginActivity login = launch();
        AccountViewModel model = login.mAccountViewModel;
        List<Boolean> posted = new java.util.ArrayList<>();
        model.getLoginOrOutResult().observeForever(posted::add);
        // The API is pointed at a closed port on this machine.
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            // The socket closes at the end of the try, leaving a port with nothing listening; Api
            // is rebuilt so the new host takes effect.
            System.setProperty("virgin.http.host", "http://127.0.0.1:" + closed.getLocalPort());
        }
        Api.builder(RuntimeEnvironment.getApplication());
        try {
            login.mForm.account.setText("20001");
            login.mForm.passwd.setText("123456");
            login.mForm.submit.performClick();
            // The login and the logout each post false and show one toast, for two of each in all.
            await(() -> posted.size() == 1);
            model.logout();
            await(() -> posted.size() == 2);
            assertEquals("[false, false]", posted.toString());
            assertEquals(2, ShadowToast.shownToastCount());
            assertNull(shadowOf(login).getNextStartedActivity());
        } finally {
            // Restored in finally so that later tests reach the server even if an assertion fails.
            System.setProperty("virgin.http.host", Launch.sServer.httpUrl());
            Api.builder(RuntimeEnvironment.getApplication());
        }
    }

    @Test
    public void theBriefCallFetchesAMember() {
        // blockingFirst waits for the first emission; the uuid from 20001's login is used to fetch
        // 20002's brief.
        String uuid = Api.call().login(new AppMeta().put("account", 20001).put("passwd", "123456").map()).blockingFirst().data.uuid;
        assertEquals(20002, Api.call().brief(20002, uuid).blockingFirst().data.account);
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aMobileLoginAsksForACodeAndLogsInWithIt() throws Exception {
        LoginActivity login = launch();
        // On a phone the code button is wide enough for a finger.
        assertTrue(login.mForm.code.mBtn.isShown());
        // 48dp in pixels, so at density 2.0 the button must be at least 96 px wide.
        assertTrue(login.mForm.code.mBtn.getWidth() >= 48 * login.getResources().getDisplayMetrics().density);
        login.mForm.mobile.setText("13900000001");
        login.mForm.code.mBtn.performClick();
        // mTimer is set only after the tap has been handled, which marks the code request as done.
        await(() -> login.mForm.code.mTimer != null);
        // The backend stand-in logs the code instead of sending it.
        login.mForm.code.mInput.setText(Launch.sServer.store().smsCode("13900000001"));
        login.mForm.submit.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals(20001, Cache.account());
    }

    @Test
    public void loginOpensTheMainScreenListsRoomsAndSyncsResources() throws Exception {
        MainActivity main = login();
        assertEquals(20001, Cache.account());
        SiteFragment site = page(main, 0);
        await(() -> site.mBind.recycler.getChildCount() > 0);
        // The first row's title view shows the first adapter item's name.
        assertEquals(site.mAdapter.getItem(0).name, ((android.widget.TextView) site.mBind.recycler.getChildAt(0)
                .findViewById(R.id.title)).getText().toString());
        // The resource sync ran once after login: the catalogues are stored.
        await(() -> SQL.db().giftDao().select().size() > 0 && !Cache.getString(Cache.CACHE_KEY_DEFAULT_AVATAR, "").isEmpty());
    }

    @Test
    public void pullingTheRoomListRefreshesItEveryTime() throws Exception {
        MainActivity main = login();
        SiteFragment site = page(main, 0);
        await(() -> site.mBind.recycler.getChildCount() > 0);
        for (int i = 0; i < 2; i++) {
            // The list shown before the pull is kept to compare by identity.
            List<RoomEntity> shown = site.mViewModel.getResult().getValue();
            pull(site.mBind.swiper);
            // the header's way back to rest is animated: the clock runs while waiting
            await(() -> {
                ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
                // Refreshed means a different list object and a header back at RefreshState.None;
                // the loop runs twice so a second pull is shown to refresh too.
                return site.mViewModel.getResult().getValue() != shown && site.mBind.swiper.getState() == RefreshState.None;
            });
        }
    }

    /** Drags down from the top of the view and lets go. */
    static void pull(View view) {
        // All events share one timestamp at the horizontal centre. For a height of 100, this gives
        // DOWN at 0, MOVE at 20, 40, 60, 80 and 100, then UP at 100; a view shorter than 20 gets
        // only DOWN at 0 and UP.
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        for (int y = 0; y <= view.getHeight(); y += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, y == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, view.getHeight(), 0));
    }

    /** Taps the first room of the list and returns the started intent. */
    static Intent tapRoom(MainActivity main) {
        SiteFragment site = page(main, 0);
        await(() -> site.mBind.recycler.getChildCount() > 0);
        site.mBind.recycler.getChildAt(0).performClick();
        Intent next = nextStarted(main);
        assertEquals(SiteRoomActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void tappingARoomOpensItAndJoins() throws Exception {
        MainActivity main = login();
        SiteFragment site = page(main, 0);
        Intent next = tapRoom(main);
        // The intent carries the tapped room's serial and media.
        assertEquals(site.mAdapter.getItem(0).serial, next.getIntExtra("serial", -1));
        assertEquals(site.mAdapter.getItem(0).media, next.getStringExtra("media"));

        SiteRoomActivity room = Robolectric.buildActivity(SiteRoomActivity.class, next).setup().get();
        // Waits until the service is bound, the members are loaded and at least three messages are
        // listed.
        await(() -> room.mServiceBound && room.mRoomViewModel.getUserEntities().size() > 0
                && room.mMessageAdapter.getItemCount() >= 3);
        // The room binds the same service instance that the test bound.
        assertTrue(room.mSocketService == mService.get());
    }

    @Test
    public void theMemberSyncStoresUsersSoChatLinesShowNicknames() throws Exception {
        // Another member is in the room before the user, so no join push fetches their profile.
        String other = Api.call().login(new AppMeta().put("account", 20002).put("passwd", "123456").map()).blockingFirst().data.uuid;
        // 20002 joins room 1001 before 20001 logs in.
        Api.call().joinSiteRoom(new AppMeta().put("uuid", other).put("serial", 1001).put("platform", "android").map()).blockingFirst();
        MainActivity main = login();
        // Waits until 20001's own user row has been stored.
        await(() -> SQL.db().userDao().find(20001) != null);
        SiteRoomActivity room = Robolectric.buildActivity(SiteRoomActivity.class, tapRoom(main)).setup().get();
        await(() -> room.mMessageAdapter.getItemCount() >= 3);
        for (String uuid : new String[]{other, Cache.uuid()}) {
            // Sends a chat line as each member through the socket; the line that appears must show
            // that member's stored nickname.
            mService.get().send(new AppMeta().put("msgType", 106).put("subType", 0).put("uuid", uuid).put("serial", 1001)
                    .put("account", 0).put("type", "1").put("intent", "0").put("content", "hi from " + uuid));
            await(() -> room.mMessageAdapter.getItem(room.mMessageAdapter.getItemCount() - 1).get("content").getAsString().contains(uuid));
            String line = room.mMessageAdapter.getItem(room.mMessageAdapter.getItemCount() - 1).get("content").getAsString();
            assertTrue(line, line.contains(uuid.equals(other) ? "Member Two" : "Member One"));
        }

        // The app-scoped AccountViewModel changes the nickname, and the new value must reach the
        // database.
        new ViewModelProvider((VirginApp) RuntimeEnvironment.getApplication()).get(AccountViewModel.class).extra("nickname", "Member 1");
        await(() -> "Member 1".equals(SQL.db().userDao().find(20001).nickname));
        // the other tests read the seeded nickname
        Api.call().extra(new AppMeta().put("uuid", Cache.uuid()).put("attr", "nickname").put("value", "Member One").map()).blockingFirst();
    }

    @Test
    public void systemBroadcastsReachTheAppScopedViewModels() throws Exception {
        MainActivity main = login();
        VirginApp app = (VirginApp) RuntimeEnvironment.getApplication();
        ViewModelProvider provider = new ViewModelProvider(app);
        // The first push must set the coin LiveData to 777, and the second must add one entry to
        // the red packet count.
        broadcast("{\"msgType\":30,\"subType\":2,\"coins\":777}");
        broadcast("{\"msgType\":7,\"token\":5,\"category\":1,\"serial\":1,\"from\":{\"account\":10001},\"to\":0,\"count\":3,\"patterns\":1}");
        assertEquals(BigInteger.valueOf(777), provider.get(AccountViewModel.class).getCoinLiveData().getValue());
        assertEquals(1, provider.get(RedPacketViewModel.class).getCount().getValue().size());

        // A forced logout (SystemViewModel's modal) clears the login and returns to the login screen.
        assertTrue(main.mSystemViewModel == provider.get(SystemViewModel.class));
        // After this push the login flag must be false, LoginActivity must start and the main
        // screen must finish.
        broadcast("{\"msgType\":4,\"subType\":4}");
        assertFalse(Cache.getBoolean(Cache.CACHE_KEY_ACCOUNT_IS_LOGIN, true));
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    static void broadcast(String json) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Sent as ordered, which OneByOneBroadcasts turns into a plain broadcast; setPackage keeps
        // it within the app.
        app.sendOrderedBroadcast(new Intent(app.getPackageName() + ".Socket.System")
                .setPackage(app.getPackageName()).putExtra("message", json), null);
        // Idling delivers the broadcast before returning, so callers can assert straight after.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theCentreShowsTheUserAndOpensItsScreens() throws Exception {
        MainActivity main = login();
        // The third indicator child switches the pager to item 1.
        main.mBind.indicator.getChildAt(2).performClick();
        await(() -> main.mBind.container.getCurrentItem() == 1);
        CenterFragment centre = page(main, 1);
        // mBind is null until the fragment's view exists; contentEquals compares the CharSequence
        // from getText with the seeded nickname.
        await(() -> centre.mBind != null && "Member One".contentEquals(centre.mBind.profile.getText()));
        // The account starts with 100000 coins.
        assertEquals("100000", centre.mBind.coins.getText().toString());

        // Each tap starts one activity, and the intents are read in the same order.
        centre.mBind.recharge.performClick();
        assertEquals(PaymentActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        centre.mBind.coins.performClick();
        assertEquals(ExchangeActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        centre.mBind.settings.performClick();
        assertEquals(SecurityActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
