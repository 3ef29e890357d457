/*
 * Robolectric tests that run SiteRoomActivity end to end against a BackendServer started
 * in-process on free local ports, over real HTTP and WebSocket connections. Before each test the
 * server starts, two system properties point the app at it, the socket service is bound, member ME
 * logs in and level and gift data are loaded, and only then is the room for SERIAL built and
 * awaited; after each test these are torn down in reverse. The helpers until, pick and sheet
 * advance the main looper, click list rows and find sheets by tag, while otherJoins brings a
 * second member in through its own socket. The tests drive chat, gifts, red packets, the keyboard
 * sheet, recreation, the member list and card, leaving, and the more and share actions, and check
 * both the views and the server's stored coins.
 */
package com.kx.virgin.ui.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kx.common.AppMeta;
import com.kx.common.cache.Cache;
import com.kx.common.tool.ToolsHelper;
import com.kx.database.SQL;
import com.kx.database.entities.GiftEntity;
import com.kx.database.entities.UserEntity;
import com.kx.network.api.Api;
import com.kx.network.socket.SocketClient;
import com.kx.network.socket.SocketService;
import com.kx.network.viewmodels.AccountViewModel;
import com.kx.network.viewmodels.RedPacketViewModel;
import com.kx.network.viewmodels.ResourceViewModel;
import com.kx.virgin.R;
import com.kx.virgin.Launch;
import com.kx.virgin.VirginApp;
import com.kx.virgin.ui.component.WebViewSheetFragment;
import com.kx.virgin.ui.component.widget.RoomBottomBar;
import com.kx.virgin.ui.interfaces.OnSheetListener;
import com.kx.virgin.ui.frags.GiftFragment;
import com.kx.virgin.ui.frags.NormalRedPacketFragment;
import com.kx.virgin.ui.sheet.BriefSheet;
import com.kx.virgin.ui.sheet.DispatchRedPacketSheet;
import com.kx.virgin.ui.sheet.KeyboardSheet;
import com.kx.virgin.ui.sheet.MemberListSheet;
import com.kx.virgin.ui.sheet.ReportSheet;
import com.kx.virgin.ui.sheet.RobRedPacketSheet;
import com.kx.virgin.ui.sheet.SettingSheet;
import com.kx.virgin.ui.sheet.ShareSheet;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** The room as the host starts it, against the backend stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Launch.OneByOneBroadcasts.class)
public class SiteRoomActivityTest {
    /**
     * ME logs in through the app's AccountViewModel and OTHER only through direct Api calls in
     * otherJoins, both with password 123456; SERIAL is the room in every intent, join, dispatch
     * and summary call here.
     */
    private static final int ME = 20001, OTHER = 20002, SERIAL = 1001;

    /**
     * A new server is built from its seed for each test, so balances and membership start from the
     * same state every time; that is why a figure such as 100000 coins can be asserted directly.
     */
    private BackendServer server;
    private Application app;
    /**
     * Created by Launch.bindSocket in enter and destroyed in close only after the activity has
     * been destroyed.
     */
    private ServiceController<SocketService> socket;
    private ActivityController<SiteRoomActivity> controller;
    private SiteRoomActivity room;
    /**
     * The second member's socket; it stays null unless otherJoins ran, which close checks before
     * disconnecting.
     */
    private SocketClient other;

    /** Runs the main looper (and its clock, for layout passes) until the condition holds. */
    private static void until(BooleanSupplier condition) {
        // A 15-second wall-clock budget. The condition is checked before each step, so one that
        // already holds returns without idling, and one still false past the deadline fails the
        // test with "timed out".
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Advancing the looper's clock by 10 ms lets posted delays and layout passes run, and
            // the 5 ms real sleep gives the server and socket threads time to deliver their
            // results.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // Rewrapped as unchecked, so until and its callers declare no
                // InterruptedException.
                throw new RuntimeException(e);
            }
        }
    }

    @Before
    public void enter() throws Exception {
        // Port 0 lets the server take free ports for both HTTP and its push channel, so tests
        // never clash on a fixed port.
        server = new BackendServer().start(0);
        // Both host properties are set ahead of Api.builder and the socket bind, and cleared in
        // close, so each test runs against its own server's ports.
        System.setProperty("virgin.http.host", server.httpUrl());
        System.setProperty("virgin.ws.host", server.wsUrl());
        app = RuntimeEnvironment.getApplication();
        Api.builder(app);

        // The socket service as the application binds it; the room's bind gets the same binder.
        socket = Launch.bindSocket();
        // Waits until the bound service has put a client value in Cache; otherJoins shows that
        // login and join pass such a value, so the login below comes only after it exists.
        until(() -> !Cache.client().isEmpty());

        // The provider is keyed on the application, so this view model is not tied to any
        // activity; login is asynchronous, and its LiveData result is polled until it reads true.
        AccountViewModel account = new ViewModelProvider((VirginApp) app).get(AccountViewModel.class);
        account.login(new AppMeta().put("account", ME).put("passwd", "123456"));
        until(() -> Boolean.TRUE.equals(account.getLoginOrOutResult().getValue()));
        ResourceViewModel resources = new ResourceViewModel();
        resources.level();
        resources.gifts();
        // The room is built only after both downloads have landed in the database: a member-level
        // row and at least one gift.
        until(() -> SQL.db().memberLevelDao().find(5, 3) != null && !SQL.db().giftDao().select().isEmpty());

        // setup() takes the activity through create, start and resume; the extras carry the room
        // serial and a media value of live.
        controller = Robolectric.buildActivity(SiteRoomActivity.class,
                new Intent(app, SiteRoomActivity.class).putExtra("serial", SERIAL).putExtra("media", "live")).setup();
        room = controller.get();
        // At least three lines (the tests read the warning at 0 and the welcome at 1) and a bound
        // mSocketService must both be present before a test starts, since both arrive
        // asynchronously.
        until(() -> room.mMessageAdapter.getItemCount() >= 3 && room.mSocketService != null);
    }

    @After
    public void close() {
        // Teardown runs in reverse of enter: the second socket, the activity through destroy, the
        // service, the server, and last the properties.
        if (other != null) other.disconnect();
        controller.pause().stop().destroy();
        socket.destroy();
        server.stop();
        System.clearProperty("virgin.http.host");
        System.clearProperty("virgin.ws.host");
    }

    /** Another member in the same room, with its own session and socket. */
    private void otherJoins() throws Exception {
        // Filled on the socket's own thread and read here with a timeout, so the first pushed
        // message can be awaited without running the looper.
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
        // connectBlocking gives false if the handshake is not done within 10 seconds, failing the
        // test here.
        assertTrue(other.connectBlocking(10, TimeUnit.SECONDS));
        // The first pushed message carries this socket's client value; after 10 silent seconds
        // poll gives null and the parse throws.
        String client = JsonParser.parseString(in.poll(10, TimeUnit.SECONDS)).getAsJsonObject().get("client").getAsString();
        // The second member logs in and joins room SERIAL with that client value through blocking
        // Api calls on the test thread, outside any view model.
        String uuid = Api.call().login(new AppMeta().put("account", OTHER).put("passwd", "123456").put("client", client).map()).blockingFirst().data.uuid;
        Api.call().joinSiteRoom(new AppMeta().put("uuid", uuid).put("serial", SERIAL).put("client", client).put("platform", "android").map()).blockingFirst();
        // A message from the second member that the room shows as its newest line; the test
        // expects the angle brackets of "<all>" back as &lt; and &gt;.
        other.send(new AppMeta().put("msgType", 106).put("subType", 0).put("uuid", uuid).put("serial", SERIAL).put("account", 0)
                .put("type", "1").put("intent", "0").put("content", "hello <all>").toJson().toString());
    }

    /**
     * The cast is unchecked: a fragment of another type fails with ClassCastException at the
     * caller's assignment, and a tag with no fragment gives null.
     */
    @SuppressWarnings("unchecked")
    private <T> T sheet(String tag) {
        return (T) room.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private String lastLine() {
        // Reads the newest line; callers poll it after sends, because lines arrive through the
        // socket.
        JsonObject line = room.mMessageAdapter.getItem(room.mMessageAdapter.getItemCount() - 1);
        return line.get("content").getAsString();
    }

    @Test
    public void joinsShowsMembersSeatsAndChatFromTheSocket() throws Exception {
        // The name, warning and welcome come from the join; the first line must equal the
        // SYS_WARNING value the app has cached.
        assertEquals("Room One", room.mName);
        assertEquals(Cache.getString("SYS_WARNING", ""), room.mMessageAdapter.getItem(0).get("content").getAsString());
        assertEquals("Welcome to Room One.", room.mMessageAdapter.getItem(1).get("content").getAsString());
        // The count view shows the member count as plain text, e.g. 2 members give "2".
        assertEquals("" + room.mRoomViewModel.getUserEntities().size(), room.mCountView.getText().toString());
        assertEquals("10001", room.mDispatchView.mTvs.get(0).getAccount());

        // Taken before the join, so the check below holds whatever member count the seed starts
        // with.
        int before = room.mRoomViewModel.getUserEntities().size();
        otherJoins();
        until(() -> room.mRoomViewModel.getUserEntities().size() == before + 1 && lastLine().contains("hello"));
        assertEquals("" + (before + 1), room.mCountView.getText().toString());
        // The stored content keeps the escaped form, and the line is marked clickable.
        assertTrue(lastLine(), lastLine().contains("hello &lt;all&gt;"));
        assertTrue(room.mMessageAdapter.getItem(room.mMessageAdapter.getItemCount() - 1).get("clickable").getAsBoolean());
    }

    /** Clicks the row at the position once the list has laid it out. */
    private static void pick(RecyclerView list, int position) {
        // Rows exist only after a layout pass, which the clock advance inside until brings; the
        // idle after the click runs whatever the click posted.
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void sendsAChatLineAndGiftsWhoseCombosStarAndEffectsShow() throws Exception {
        otherJoins();
        until(() -> room.mRoomViewModel.getUserEntities().size() == 2);
        room.mRoomBottomBar.mInputView.performClick();
        // the sheet opens the keyboard after 100 ms
        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);
        KeyboardSheet keyboard = sheet("KeyboardSheet");
        assertTrue(keyboard.isAdded());
        keyboard.mInput.setText("good evening");
        keyboard.mSend.performClick();
        until(() -> lastLine().contains("good evening"));

        // Calls the bottom bar's listener directly instead of clicking a view.
        room.mRoomBottomBar.mListener.onClick(RoomBottomBar.ACTIONS.ACTION_TRADE_GIFT);
        ShadowLooper.idleMainLooper();
        TradeSheet trade = sheet("TradeSheet");
        // no target yet: the target is picked from the member list
        trade.mBind.target.performClick();
        ShadowLooper.idleMainLooper();
        MemberListSheet members = sheet("MemberListSheet");
        // The member list order is not fixed, so the row whose account is OTHER is chosen: 0 if it
        // comes first, else 1.
        int target = members.mAdapter.getItem(0).account == OTHER ? 0 : 1;
        pick(members.mRecyclerView, target);
        until(() -> trade.mTarget != null);
        assertEquals("Member Two", trade.mBind.target.getText().toString());

        // createFragment(0) builds the first gift page directly, and its list is waited for before
        // rows are picked.
        GiftFragment page = (GiftFragment) trade.mAdapter.createFragment(0);
        until(() -> page.mRecyclerView != null);
        // a Rose, a lucky gift: the star shows the prize the server credited
        pick(page.mRecyclerView, 0);
        GiftEntity rose = page.mAdapter.getItem(0);
        // The balance read before sending: after the Rose it must equal coins - rose.price +
        // prize, where prize is what the luck LiveData reports.
        long coins = server.store().coins(ME);
        trade.mBind.giving.performClick();
        // The first combo entry leaving its free state and the prize star showing mark the Rose's
        // send as handled.
        until(() -> !room.mComboListView.mComboList.get(0).getFree() && room.mPrizeStarView.isShown());
        assertEquals(rose.id, room.mComboListView.mComboList.get(0).getGid());
        long prize = room.mSystemViewModel.getLuckPrize().getValue();
        assertEquals(coins - rose.price + prize, server.store().coins(ME));

        // then a Heart: both gifts' effects play
        pick(page.mRecyclerView, 1);
        GiftEntity gift = page.mAdapter.getItem(1);
        trade.mBind.giving.performClick();
        // The trade LiveData's gift field turns to the Heart's id once its send comes back, and an
        // empty play list means the queued effects have played.
        until(() -> room.mSystemViewModel.getTradeGiftLiveData().getValue().getInt("gift") == gift.id);
        until(() -> room.mSimplePlayer.mPlayList.isEmpty());
        // Both prices come off and the prize goes onto the starting balance, and the sheet's
        // assets text must show that same figure.
        long left = coins - rose.price + prize - gift.price;
        assertEquals(left, server.store().coins(ME));
        until(() -> ("" + left).equals(trade.mBind.assets.getText().toString()));
    }

    @Test
    public void aGiftsBannerOpensItsLinkInTheWebSheet() {
        room.mRoomBottomBar.mListener.onClick(RoomBottomBar.ACTIONS.ACTION_TRADE_GIFT);
        ShadowLooper.idleMainLooper();
        TradeSheet trade = sheet("TradeSheet");
        GiftFragment page = (GiftFragment) trade.mAdapter.createFragment(0);
        until(() -> page.mRecyclerView != null);
        // Position 2 is the Car, whose banner turns visible with a click listener once picked.
        pick(page.mRecyclerView, 2);
        assertEquals("Car", page.mAdapter.getItem(2).name);
        until(() -> trade.mBind.banner.getVisibility() == View.VISIBLE && trade.mBind.banner.hasOnClickListeners());
        trade.mBind.banner.performClick();
        ShadowLooper.idleMainLooper();
        WebViewSheetFragment web = sheet("WebViewSheetFragment");
        assertTrue(web.isAdded());
        // The web sheet must have loaded the banner link resolved against this server: httpUrl
        // plus /files/banner/1.html.
        assertEquals(server.httpUrl() + "/files/banner/1.html", shadowOf(web.mAgentWeb.getWebCreator().getWebView()).getLastLoadedUrl());
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void onAPhoneTheChatAndTheGiftSendShowBesideARedPacket() {
        // The red packet is dispatched straight through the application-scoped view model, without
        // the sheet, so only the layout is under test.
        new ViewModelProvider((VirginApp) app).get(RedPacketViewModel.class).dispatch(SERIAL, 1, 1000, 2, 1);
        until(() -> room.mRedPacketView.isShown());
        // 100 ms of clock lets the layout settle before visibility is measured.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Rect shown = new Rect();
        // getGlobalVisibleRect gives false when the view is wholly clipped, so both a true result
        // and a non-zero height are required.
        assertTrue(room.mMessageView.getGlobalVisibleRect(shown) && shown.height() > 0);

        room.mRoomBottomBar.mListener.onClick(RoomBottomBar.ACTIONS.ACTION_TRADE_GIFT);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // The same check for the trade sheet's give button, needing both width and height.
        assertTrue(this.<TradeSheet>sheet("TradeSheet").mBind.giving.getGlobalVisibleRect(shown) && shown.height() > 0 && shown.width() > 0);
    }

    @Test
    public void sendsARedPacketAfterItsChecksAndRobsIt() throws Exception {
        room.mRoomBottomBar.mListener.onClick(RoomBottomBar.ACTIONS.ACTION_RED_PACKET);
        ShadowLooper.idleMainLooper();
        DispatchRedPacketSheet dispatch = sheet("DispatchRedPacketSheet");
        NormalRedPacketFragment page = (NormalRedPacketFragment) dispatch.mAdapter.createFragment(0);
        until(() -> page.mAmount != null);
        View send = page.getView().findViewById(R.id.send);
        // Each send here is refused with a toast, and their order pins the checks: empty amount,
        // then the 1000 minimum (999 is below), then the 2147483647 maximum (99999999999 is
        // above), then the count range 2 to 999 (1 is below).
        send.performClick();
        assertEquals("额度不能空", ShadowToast.getTextOfLatestToast());
        page.mAmount.setText("999");
        page.mCount.setText("2");
        send.performClick();
        assertEquals("最少额度1000", ShadowToast.getTextOfLatestToast());
        page.mAmount.setText("99999999999");
        send.performClick();
        assertEquals("最多额度2147483647", ShadowToast.getTextOfLatestToast());
        page.mAmount.setText("1000");
        page.mCount.setText("1");
        send.performClick();
        assertEquals("数量限2-999之间", ShadowToast.getTextOfLatestToast());
        // None of the refused sends touched the starting balance of 100000.
        assertEquals(100000, server.store().coins(ME));

        // Average split: 1000 over 2 packets gives 500 each, which the rob below must credit.
        page.mPatternView.check(R.id.average);
        page.mCount.setText("2");
        send.performClick();
        // Once the server accepts, the packet view appears and the dispatch sheet closes; the
        // balance drops to 100000 - 1000 = 99000.
        until(() -> room.mRedPacketView.getVisibility() == View.VISIBLE && !dispatch.isAdded());
        assertEquals("1", room.mRedPacketView.mTextView.getText().toString());
        assertEquals(99000, server.store().coins(ME));

        room.mRedPacketView.performClick();
        ShadowLooper.idleMainLooper();
        RobRedPacketSheet rob = (RobRedPacketSheet) room.getSupportFragmentManager().findFragmentByTag("RobRedPacketSheet");
        // mOpen stays null until the rob sheet's view exists, so both null and visibility are
        // checked.
        until(() -> rob.mOpen != null && rob.mOpen.getVisibility() == View.VISIBLE);
        rob.mOpen.performClick();
        // Opening clears the room's packet view; the info text must then show 500, and the balance
        // 99000 + 500 = 99500.
        until(() -> room.mRedPacketView.getVisibility() == View.GONE);
        // the amount shows once the opening movie reaches its frame 26
        until(() -> rob.mInfo.getText().toString().contains("500") && rob.mInfo.getVisibility() == View.VISIBLE);
        assertEquals(99500, server.store().coins(ME));
        // The query lists the one rob made so far, its amount given as a string.
        rob.mQuery.performClick();
        until(() -> rob.mAdapter.getItemCount() == 1);
        assertEquals("500", ((AppMeta) rob.mAdapter.getItem(0)).getString("amount"));
    }

    @Test
    public void theKeyboardSwitchesToEmojisAndKeepsItsTextAndChecksOverAStop() {
        room.mRoomBottomBar.mInputView.performClick();
        // The 150 ms covers the sheet's 100 ms keyboard delay.
        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);
        KeyboardSheet keyboard = sheet("KeyboardSheet");
        keyboard.mInput.setText("hi");
        // the emoji panel: the keyboard goes down and the window is laid out again
        keyboard.mPatternSwitch.performClick();
        keyboard.getView().requestLayout();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(keyboard.isAdded());

        // A stop and restart keeps the same activity and sheet instance, so the typed "hi" must
        // survive.
        controller.pause().stop().restart().resume();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals("hi", keyboard.mInput.getText().toString());
        keyboard.mInput.setText("");
        // Robolectric records the resource each drawable came from, so this checks that an empty
        // input shows the disabled send image.
        assertEquals(R.mipmap.btn_up_disable, shadowOf(keyboard.mSend.getDrawable()).getCreatedFromResId());
        // back to the keyboard, which is not up here: the sheet closes
        keyboard.mPatternSwitch.performClick();
        keyboard.getView().requestLayout();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertFalse(keyboard.isAdded());
    }

    @Test
    public void theGiftAndRedPacketSheetsComeBackWhenTheRoomIsRecreated() {
        room.mRoomBottomBar.mListener.onClick(RoomBottomBar.ACTIONS.ACTION_TRADE_GIFT);
        ShadowLooper.idleMainLooper();
        room.mRoomBottomBar.mListener.onClick(RoomBottomBar.ACTIONS.ACTION_RED_PACKET);
        ShadowLooper.idleMainLooper();
        // recreate returns a new activity, so room is reassigned before sheets are looked up in
        // its fragment manager; close still drives it through the same controller.
        room = controller.recreate().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        DispatchRedPacketSheet dispatch = sheet("DispatchRedPacketSheet");
        assertTrue(dispatch.isAdded());
        // mFrags.get(0) is the restored first page, which must still carry the room serial.
        assertEquals(SERIAL, ((NormalRedPacketFragment) dispatch.mAdapter.mFrags.get(0)).mSerial);
        // the gift action that opened the trade sheet is not run again: one trade sheet, its serial kept
        assertEquals(1, room.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof TradeSheet).count());
        assertEquals(SERIAL, this.<TradeSheet>sheet("TradeSheet").mSerial);
        // Every restored gift page must have its gift list filled again.
        for (androidx.fragment.app.Fragment page : this.<TradeSheet>sheet("TradeSheet").getChildFragmentManager().getFragments()) {
            assertFalse(((GiftFragment) page).mGifts.isEmpty());
        }
    }

    @Test
    public void aRoomWhoseSocketIsNotBoundYetSendsNothingAndStaysUp() {
        // Robolectric then refuses binds to SocketService, so this second room gets no socket
        // while the room from enter stays open beside it.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, SocketService.class));
        ActivityController<SiteRoomActivity> early = Robolectric.buildActivity(SiteRoomActivity.class,
                new Intent(app, SiteRoomActivity.class).putExtra("serial", SERIAL).putExtra("media", "live")).setup();
        // CHAT and TRADE actions are posted by ordinal under "intent"; the test passes if handling
        // them with no socket throws nothing.
        for (OnSheetListener.SheetAction action : new OnSheetListener.SheetAction[]{OnSheetListener.SheetAction.CHAT, OnSheetListener.SheetAction.TRADE}) {
            Bundle bundle = new Bundle();
            bundle.putInt("intent", action.ordinal());
            bundle.putString("content", "early");
            early.get().mActionViewModel.setAction(bundle);
        }
        ShadowLooper.idleMainLooper();
        early.pause().stop().destroy();
    }

    /** Opens the card of the other member from the front row and clicks one of its actions. */
    private BriefSheet brief(int action) {
        // The front row's order is not fixed, so OTHER's row is picked by account, as in the gift
        // test.
        List<UserEntity> front = room.mFrontAdapter.mData;
        pick(room.mFrontView, front.get(0).account == OTHER ? 0 : 1);
        BriefSheet brief = sheet("BriefSheet");
        // The card loads its member asynchronously, so the action bar is clicked only once the
        // profile names Member Two.
        until(() -> brief.mEntity != null && brief.mBind.profile.getText().toString().contains("Member Two"));
        pick(brief.mBind.actionbar, action);
        // Each action used here closes the card.
        assertFalse(brief.isAdded());
        return brief;
    }

    @Test
    public void memberListFiltersAndPicksAndTheCardsActionsWork() throws Exception {
        otherJoins();
        until(() -> room.mRoomViewModel.getUserEntities().size() == 2);
        // Clicking the member count opens the member list.
        room.mCountView.performClick();
        ShadowLooper.idleMainLooper();
        MemberListSheet members = sheet("MemberListSheet");
        // Search runs on the IME search action: "Two" matches Member Two only, "2000" matches both
        // 20001 and 20002, and "nobody" matches none.
        for (String filter : new String[]{"Two", "2000", "nobody"}) {
            members.mFilter.setText(filter);
            members.mFilter.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            assertEquals(filter.equals("Two") ? 1 : filter.equals("2000") ? 2 : 0, members.mAdapter.getItemCount());
        }
        members.mFilter.setText("Two");
        members.mFilter.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        pick(members.mRecyclerView, 0);
        // Picking a member closes the list and opens that member's card.
        assertFalse(members.isAdded());
        BriefSheet brief = sheet("BriefSheet");
        until(() -> brief.mEntity != null);
        assertEquals(OTHER, brief.mEntity.account);
        // In the action bar, 1 is gift, 0 mention and 2 report, as the steps below show.
        pick(brief.mBind.actionbar, 1);

        // gift: the gift panel opens on that member
        TradeSheet trade = sheet("TradeSheet");
        until(() -> trade.mTarget != null);
        assertEquals(OTHER, trade.mTarget.account);
        trade.dismiss();

        // mention: the keyboard opens on that member and the line goes to them
        brief(0);
        // The 150 ms again covers the keyboard sheet's delayed open.
        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);
        KeyboardSheet keyboard = sheet("KeyboardSheet");
        // A mention pre-fills "@", the name and a space.
        assertEquals("@Member Two ", keyboard.mInput.getText().toString());
        keyboard.mInput.append("see you");
        keyboard.mSend.performClick();
        until(() -> lastLine().contains("see you"));
        JsonObject line = room.mMessageAdapter.getItem(room.mMessageAdapter.getItemCount() - 1);
        assertEquals(OTHER, line.get("").getAsInt());
        // the input bar afterwards speaks to all again
        room.mRoomBottomBar.mInputView.performClick();
        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);
        keyboard = sheet("KeyboardSheet");
        assertEquals("", keyboard.mInput.getText().toString());
        keyboard.mInput.setText("all of you");
        keyboard.mSend.performClick();
        until(() -> lastLine().contains("all of you"));
        assertEquals(0, room.mMessageAdapter.getItem(room.mMessageAdapter.getItemCount() - 1).get("").getAsInt());

        // report: an option must be picked before it closes
        brief(2);
        ReportSheet report = sheet("ReportSheet");
        assertTrue(report.isAdded());
        report.mBind.submit.performClick();
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        report.mBind.option1.performClick();
        report.mBind.option3.performClick();
        // Picking option 3 unchecks option 1, so only one reason can be chosen.
        assertFalse(report.mBind.option1.isChecked());
        assertTrue(report.mBind.option3.isChecked());
        // With a reason chosen, submit closes the sheet.
        report.mBind.submit.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(report.isAdded());
    }

    private boolean inRoom() {
        // Asks the server, with a blocking call, for the room's members under the cached session
        // uuid and converts each entry to a UserEntity; true when ME is among them.
        for (UserEntity user : Api.call().roomSummary(SERIAL, Cache.uuid()).blockingFirst().data.get("member").getAsJsonArray().asList().stream()
                .map(e -> new Gson().fromJson(e, UserEntity.class)).toArray(UserEntity[]::new)) {
            if (user.account == ME) return true;
        }
        return false;
    }

    @Test
    public void backAsksAndLeavesOnlyWhenConfirmed() {
        // The first back opens a dialog; dismissing it keeps the room open and ME still a member
        // on the server.
        room.onBackPressed();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper();
        assertFalse(room.isFinishing());
        assertTrue(inRoom());

        room.onBackPressed();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming leaves: the server drops ME, polled through inRoom, and only then is the
        // activity checked as finishing.
        until(() -> !inRoom());
        assertTrue(room.isFinishing());
    }

    @Test
    public void moreOpensTheSettingsAndShareFindsNoWeChat() {
        room.mRoomBottomBar.mListener.onClick(RoomBottomBar.ACTIONS.ACTION_MORE);
        ShadowLooper.idleMainLooper();
        SettingSheet setting = sheet("SettingSheet");
        assertTrue(setting.isAdded());
        // The settings sheet is a quarter of the screen height by integer division, e.g. 2000 px
        // gives 500.
        assertEquals(ToolsHelper.getScreenHeight(room) / 4, setting.getView().getLayoutParams().height);
        setting.dismiss();

        room.mRoomBottomBar.mListener.onClick(RoomBottomBar.ACTIONS.ACTION_SHARE);
        ShadowLooper.idleMainLooper();
        ShareSheet share = sheet("SettingSheet");
        pick(share.mRecyclerView, 1);
        // WeChat is not installed here: the sheet says so and shares nothing
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(share.isAdded());
    }
}
