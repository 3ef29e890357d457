/*
 * Tests the room, red-packet and system view models, fed by scripted replies and socket JSON
 * objects. Before each test, uuid u-1, account 1 and client c-1 are cached, so requests are
 * expected to carry them and account 1 is the user's own account. storeUser seeds both a user row
 * and a matching member-level row, which the member list, gift bundle and marquee read. Socket
 * messages are handled synchronously, so their effects are asserted right after each call without
 * waiting.
 */
package com.kx.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.Gravity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kx.common.AppMeta;
import com.kx.common.cache.Cache;
import com.kx.database.SQL;
import com.kx.database.entities.GiftEntity;
import com.kx.database.entities.MemberLevelEntity;
import com.kx.database.entities.UserEntity;
import com.kx.network.viewmodels.RedPacketViewModel;
import com.kx.network.viewmodels.SiteRoomViewModel;
import com.kx.network.viewmodels.SystemViewModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RoomViewModelTest extends ServerSupport {

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /**
     * Nickname and avatar are built as "n"+account and "local"+account, so assertions can tell
     * stored values from server ones. The level row shares the user's role and level and uses the
     * account as its id.
     */
    private static void storeUser(int account, int role, int level) {
        UserEntity user = new UserEntity();
        user.account = account;
        user.nickname = "n" + account;
        user.avatar = "local" + account;
        user.role = role;
        user.level = level;
        SQL.db().userDao().insert(user);
        MemberLevelEntity row = new MemberLevelEntity();
        row.id = account;
        row.role = role;
        row.level = level;
        row.icon = "http://127.0.0.1/l.png";
        SQL.db().memberLevelDao().insert(row);
    }

    @Before
    public void login() {
        Cache.setValue(Cache.CACHE_KEY_ACCOUNT_UUID, "u-1");
        Cache.setValue(Cache.CACHE_KEY_ACCOUNT_ACCOUNT, 1);
        Cache.setValue(Cache.CACHE_KEY_SOCKET_CLIENT, "c-1");
    }

    @Test
    public void joinRunsTheSummaryWhichSetsMembersRoomSeatsAndTheOpeningLinesInOrder() throws Exception {
        // The sys warning is cached so it opens the room messages, followed by greetings and
        // notice in that order. Two replies are queued, one for join and one for the summary it
        // triggers.
        Cache.setValue(Cache.CACHE_KEY_SYS_WARNING, "warn");
        storeUser(2, 5, 1);
        ok("{}");
        ok("{\"id\":1,\"serial\":800,\"name\":\"r\",\"greetings\":\"hi\",\"notice\":\"note\",\"member\":[{\"account\":2,\"avatar\":\"srv\"},{\"account\":3}],"
                + "\"seats\":{\"msgType\":103,\"subType\":0,\"public\":[0,0,0]}}");
        SiteRoomViewModel model = new SiteRoomViewModel();
        List<String> lines = new ArrayList<>();
        model.getMessage().observeForever(line -> lines.add(line.get("content").getAsString()));
        model.join(800);
        assertEquals("r", await(model.getRoomData()).name);
        assertEquals("[warn, hi, note]", lines.toString());
        assertEquals(103, model.getSeatsLiveData().getValue().get("msgType").getAsInt());
        List<UserEntity> members = model.getUserEntitiesLiveData().getValue();
        assertEquals(2, members.size());
        // Account 2 is stored, so its local avatar wins over the server's "srv". Account 3 still
        // appears, which makes two members.
        assertEquals("local2", members.get(0).avatar);
        Map<String, String> sent = form("/open/room/wnd/join");
        // No password was given, so passwd is sent empty, which is why the expected string ends in
        // a space.
        assertEquals("800 android c-1 ", sent.get("serial") + " " + sent.get("platform") + " " + sent.get("client") + " " + sent.get("passwd"));
        assertEquals("/open/room/summary/800/u-1", take().getPath());

        // A refused join only toasts. The total of three requests shows no summary is fetched
        // after the refusal.
        refuse("locked");
        model.join(801);
        until(() -> "locked".equals(ShadowToast.getTextOfLatestToast()));
        take();
        assertEquals(3, server.getRequestCount());
    }

    @Test
    public void socketAddsSortsAndRemovesMembersAndForwardsSeats() throws Exception {
        storeUser(10, 5, 1);
        storeUser(11, 5, 9);
        storeUser(12, 4, 3);
        storeUser(1, 5, 2);
        // 13 is not stored: it is fetched (a robot) through the blocking profile call
        ok("{\"account\":13,\"nickname\":\"bot\",\"role\":5,\"level\":1,\"robot\":true}");
        SiteRoomViewModel model = new SiteRoomViewModel();
        for (int account : new int[]{13, 12, 10, 11, 1}) {
            model.socket(json("{\"msgType\":100,\"account\":" + account + "}"));
        }
        StringBuilder order = new StringBuilder();
        for (UserEntity user : model.getUserEntitiesLiveData().getValue()) {
            order.append(user.account).append(' ');
        }
        assertEquals("11 10 12 13 ", order.toString());
        assertEquals("brief", form("/open/member/profile").get("scene"));
        // News and intro are expected to name n11, the last other member to join.
        assertTrue(model.getNews().getValue().contains("n11"));
        assertTrue(model.getIntro().getValue().contains("n11"));

        // A msgType 107 event removes account 10, leaving three members, and news names n10.
        model.socket(json("{\"msgType\":107,\"account\":10}"));
        assertEquals(3, model.getUserEntities().size());
        assertEquals("n10", model.getNews().getValue());

        JsonObject seat = json("{\"msgType\":103,\"subType\":1,\"action\":1,\"index\":0,\"account\":11}");
        model.socket(seat);
        // Seat events are forwarded as the same object, not a copy.
        assertSame(seat, model.getSeatsLiveData().getValue());
    }

    @Test
    public void redPacketsDispatchArriveAreFetchedBySerialRobbedByTokenAndReported() throws Exception {
        RedPacketViewModel model = new RedPacketViewModel();
        // Robbing an unknown token sends no request.
        model.rob(11);
        assertEquals(0, server.getRequestCount());

        ok("{}");
        model.dispatch(800, 1, 100, 5, 2);
        assertTrue(await(model.getDispatchResult()));
        Map<String, String> sent = form("/open/consume/redpacket");
        // The form carries serial, count 5, patterns 2 and action "send"; the other two dispatch
        // arguments are not checked here. A refused dispatch toasts centered.
        assertEquals("800 5 2 send", sent.get("serial") + " " + sent.get("count") + " " + sent.get("patterns") + " " + sent.get("action"));
        refuse("poor");
        model.dispatch(800, 1, 100, 5, 2);
        until(() -> "poor".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
        take();

        // Two arriving packets are counted. fetch looks one up by serial, so 801 yields token 12
        // addressed to account 1.
        model.socket(json("{\"msgType\":7,\"token\":11,\"category\":1,\"serial\":800,\"from\":{\"account\":2},\"to\":0,\"count\":5,\"patterns\":0}"));
        model.socket(json("{\"msgType\":7,\"token\":12,\"category\":1,\"serial\":801,\"from\":{\"account\":2},\"to\":{\"account\":1},\"count\":5,\"patterns\":0}"));
        assertEquals(2, model.getCount().getValue().size());
        model.fetch(801);
        assertEquals(12, model.getRedPacket().getValue().getToken());
        assertEquals(1, model.getRedPacket().getValue().getTo());

        ok("{\"coins\":3}");
        // A successful rob posts the reply and drops token 11 from the count list, leaving token
        // 12.
        model.rob(11);
        assertEquals(3, await(model.getResult()).get("coins").getAsInt());
        assertEquals(1, model.getCount().getValue().size());
        assertEquals(12, model.getCount().getValue().get(0).getToken());
        assertEquals("rob", form("/open/consume/redpacket").get("action"));

        ok("[{\"nickname\":\"n\",\"amount\":3}]");
        // Reports are requested by token, sent as the form field "token".
        model.reports(11);
        assertEquals(3, await(model.getReport()).get(0).getAsJsonObject().get("amount").getAsInt());
        assertEquals("11", form("/open/reports/redpacket").get("token"));
    }

    @Test
    public void systemSocketStoresTheClientIdAndReconnectsOnlyWhenLoggedIn() throws Exception {
        SystemViewModel model = new SystemViewModel();
        // A msgType 1 event caches the new client id. While logged out it sends nothing; once the
        // login flag is set, it posts a reconnect with uuid, the new client and the platform.
        model.socket(json("{\"msgType\":1,\"client\":\"c-2\"}"));
        assertEquals("c-2", Cache.client());
        assertEquals(0, server.getRequestCount());

        Cache.setValue(Cache.CACHE_KEY_ACCOUNT_IS_LOGIN, true);
        ok("{}");
        model.socket(json("{\"msgType\":1,\"client\":\"c-3\"}"));
        Map<String, String> sent = form("/open/reconnect");
        assertEquals("u-1 c-3 android", sent.get("uuid") + " " + sent.get("client") + " " + sent.get("platform"));
    }

    @Test
    public void giftBundleCarriesTheEffectOnlyWhileGiftAnimationsAreShown() {
        storeUser(2, 5, 1);
        GiftEntity gift = new GiftEntity();
        gift.id = 7;
        gift.name = "rose";
        gift.effect = "rose.svga";
        SQL.db().giftDao().insert(gift);
        SystemViewModel model = new SystemViewModel();
        // The trade event is turned into a Bundle from the stored sender row and gift row.
        // "effect" is included only while gift animations are not hidden, and toggling the flag
        // back restores it.
        JsonObject trade = json("{\"msgType\":8,\"subType\":1,\"from\":{\"account\":2},\"gift\":7,\"count\":3,\"anonymous\":0}");
        model.socket(trade);
        Bundle bundle = model.getTradeGiftLiveData().getValue();
        assertEquals("2 n2 local2 7 rose 3 0 rose.svga", bundle.getInt("account") + " " + bundle.getString("nickname") + " "
                + bundle.getString("avatar") + " " + bundle.getInt("gift") + " " + bundle.getString("name") + " "
                + bundle.getInt("count") + " " + bundle.getInt("anonymous") + " " + bundle.getString("effect"));

        Cache.setValue(Cache.CACHE_KEY_HIDE_GIFT_ANIMATION, true);
        model.socket(trade);
        assertFalse(model.getTradeGiftLiveData().getValue().containsKey("effect"));
        Cache.setValue(Cache.CACHE_KEY_HIDE_GIFT_ANIMATION, false);
        model.socket(trade);
        assertEquals("rose.svga", model.getTradeGiftLiveData().getValue().getString("effect"));
    }

    @Test
    public void systemSocketForcesLogoutStoresUsersTellsOwnPrizesAndBuildsTheMarquee() {
        SystemViewModel model = new SystemViewModel();
        // Subtype 4 of msgType 4 opens a modal with action "force". Users in a msgType 5 subtype 7
        // list are stored.
        model.socket(json("{\"msgType\":4,\"subType\":4}"));
        assertEquals("force", model.getModal().getValue().getString("action"));

        model.socket(json("{\"msgType\":5,\"subType\":7,\"data\":[{\"account\":20,\"nickname\":\"x\"}]}"));
        assertEquals("x", SQL.db().userDao().find(20).nickname);

        // A luck prize for account 99 is ignored; only the own account 1 posts its total of 5.
        model.socket(json("{\"msgType\":6,\"subType\":1,\"account\":99,\"total\":5}"));
        assertNull(model.getLuckPrize().getValue());
        model.socket(json("{\"msgType\":6,\"subType\":1,\"account\":1,\"total\":5}"));
        assertEquals(5, (int) model.getLuckPrize().getValue());

        storeUser(2, 5, 1);
        storeUser(3, 5, 2);
        GiftEntity gift = new GiftEntity();
        gift.id = 7;
        gift.name = "rose";
        SQL.db().giftDao().insert(gift);
        // The marquee is expected to contain the sender's and receiver's stored nicknames and the
        // gift name.
        model.socket(json("{\"msgType\":10,\"subType\":1,\"from\":{\"account\":2},\"\":{\"account\":3},\"gift\":7,\"anonymous\":0,\"count\":3}"));
        String marquee = model.getMarquee().getValue();
        assertTrue(marquee, marquee.contains("n2") && marquee.contains("n3") && marquee.contains("rose"));
    }
}
