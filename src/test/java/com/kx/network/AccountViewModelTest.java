/*
 * Exercises the account view model against a scripted server. Each test queues a reply, calls a
 * model method, and waits for the LiveData value or toast that follows. It then reads the request
 * form the model sent and checks side effects in the cache or the user table. Tests that chain
 * several calls on the same model depend on recorded requests being consumed in the order they
 * were made.
 */
package com.kx.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kx.common.AppMeta;
import com.kx.common.cache.Cache;
import com.kx.database.SQL;
import com.kx.database.entities.UserEntity;
import com.kx.network.viewmodels.AccountViewModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AccountViewModelTest extends ServerSupport {
    /**
     * JUnit builds a new instance of this class for each test method, so every test starts with
     * its own model and no LiveData values left by another test.
     */
    private final AccountViewModel model = new AccountViewModel();

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /**
     * Seeds a row with only account and nickname set, so a later call can be shown to update that
     * row rather than add a second one.
     */
    private static void storeUser(int account, String nickname) {
        UserEntity user = new UserEntity();
        user.account = account;
        user.nickname = nickname;
        SQL.db().userDao().insert(user);
    }

    @Test
    public void loginStoresTheAccountBeforeTellingObserversAndSendsPlatformAndClient() throws Exception {
        // The socket client id is cached first because the login form is expected to carry it as
        // "client", next to the fixed platform "android".
        Cache.setValue(Cache.CACHE_KEY_SOCKET_CLIENT, "c-9");
        ok("{\"uuid\":\"u-1\",\"account\":42}");
        List<String> seen = new ArrayList<>();
        // The observer reads the cache at the moment the result is posted. The recorded "[true
        // true u-1 42]" (result, login flag, uuid, account) therefore proves the account data was
        // stored before observers were told.
        model.getLoginOrOutResult().observeForever(result -> seen.add(result + " "
                + Cache.getBoolean(Cache.CACHE_KEY_ACCOUNT_IS_LOGIN, false) + " " + Cache.uuid() + " " + Cache.account()));
        model.login(new AppMeta().put("mobile", "138"));
        until(() -> !seen.isEmpty());
        assertEquals("[true true u-1 42]", seen.toString());
        Map<String, String> sent = form("/open/login");
        assertEquals("android", sent.get("platform"));
        assertEquals("c-9", sent.get("client"));
        assertEquals("138", sent.get("mobile"));
    }

    @Test
    public void aRefusedLoginSetsFalseAndToastsTheMessage() {
        // A refused login must post false, leave the login flag unset, and show the server's
        // message as the latest toast.
        refuse("wrong");
        model.login(new AppMeta());
        assertFalse(await(model.getLoginOrOutResult()));
        assertFalse(Cache.getBoolean(Cache.CACHE_KEY_ACCOUNT_IS_LOGIN, false));
        assertEquals("wrong", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutClearsTheLoginFlagAndAccountButKeepsTheUuid() throws Exception {
        // Seeds a logged-in state. Logout is then expected to reset the flag and the account
        // (which reads back as 0) but keep the uuid, and that uuid is what the logout form sends.
        Cache.setValue(Cache.CACHE_KEY_ACCOUNT_IS_LOGIN, true);
        Cache.setValue(Cache.CACHE_KEY_ACCOUNT_ACCOUNT, 42);
        Cache.setValue(Cache.CACHE_KEY_ACCOUNT_UUID, "u-1");
        ok("{}");
        model.logout();
        assertTrue(await(model.getLoginOrOutResult()));
        assertFalse(Cache.getBoolean(Cache.CACHE_KEY_ACCOUNT_IS_LOGIN, true));
        assertEquals(0, Cache.account());
        assertEquals("u-1", Cache.uuid());
        assertEquals("u-1", form("/open/logout").get("uuid"));
    }

    @Test
    public void oauthAssetsSecurityCertifiedPasswdAndMobilePostWhatTheServerSends() throws Exception {
        ok("\"token\"");
        model.oauth2("code-1");
        assertEquals("token", await(model.getOauthResult()));
        assertEquals("code-1", form("/oauth/wechat/oauth2").get("code"));

        // The coin value is too large for a long, so comparing against a BigInteger checks it
        // survives exactly. Coins are read without waiting, after points has arrived, which relies
        // on both being set by the same reply.
        ok("{\"coins\":123456789012345678901,\"points\":7}");
        model.assets();
        assertEquals(BigInteger.valueOf(7), await(model.getPointsLiveData()));
        assertEquals(new BigInteger("123456789012345678901"), model.getCoinLiveData().getValue());

        ok("{\"mobile\":\"1\",\"passwd\":\"0\",\"wechat\":\"1\"}");
        model.security();
        assertEquals("0", await(model.getSecurityResult()).get("passwd").getAsString());

        ok("{\"state\":2}");
        model.certified(new AppMeta().put("name", "n"));
        assertEquals(2, await(model.getCertifiedResult()).get("state").getAsInt());

        // passwd posts the server's answer, not the success flag
        ok("false");
        model.passwd(new AppMeta().put("passwd", "p"));
        assertFalse(await(model.getPassWordResult()));

        // A refused mobile change only toasts: the test waits for the toast and then finds no
        // posted value; the accepted retry posts true.
        refuse("taken");
        model.mobile(new AppMeta().put("mobile", "1"));
        until(() -> "taken".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(model.getMobileResult().getValue());
        ok("true");
        model.mobile(new AppMeta().put("mobile", "1"));
        assertTrue(await(model.getMobileResult()));
    }

    @Test
    public void personAndCenterUpdateTheStoredUserAndPostTheirLists() throws Exception {
        // Person and center hit the same profile endpoint and differ only in the "scene" field.
        // Each is expected to overwrite row 42 in place, so the user count stays 1 after both.
        storeUser(42, "old");
        ok("{\"account\":42,\"nickname\":\"new\",\"wall\":[{\"id\":3,\"name\":\"rose\"}]}");
        model.person();
        assertEquals("rose", await(model.getGiftWallResult()).get(0).name);
        assertEquals("new", SQL.db().userDao().find(42).nickname);
        assertEquals("profile", form("/open/member/profile").get("scene"));

        ok("{\"account\":42,\"nickname\":\"newer\",\"banner\":[{\"id\":5,\"link\":\"l\"}]}");
        model.center();
        assertEquals(5, await(model.getBannerResult()).get(0).id);
        assertEquals("newer", SQL.db().userDao().find(42).nickname);
        assertEquals(1, SQL.db().userDao().count());
        assertEquals("center", form("/open/member/profile").get("scene"));
    }

    @Test
    public void avatarPostsTheSuccessFlagAndExtraChangesTheStoredRow() throws Exception {
        // Avatar posts the success flag, false on refusal. take() consumes that recorded request
        // before the extra call is made.
        refuse("no");
        model.avatar("set", "a.png");
        assertFalse(await(model.getAvatarResult()));
        take();

        storeUser(42, "old");
        // Extra is expected to change the row of the cached account, so account 42 is both stored
        // and cached.
        Cache.setValue(Cache.CACHE_KEY_ACCOUNT_ACCOUNT, 42);
        ok("true");
        model.extra("nickname", "Zed");
        assertEquals("Zed", await(model.getUserEntity()).nickname);
        assertEquals("Zed", SQL.db().userDao().find(42).nickname);
        assertEquals("nickname", form("/open/member/extra").get("attr"));
    }

    @Test
    public void socketUpdatesOnlyStoredUsersAndPostsCoins() {
        storeUser(42, "old");
        // The four msgType 30 events each touch the user data differently. Subtype 1 sets
        // nickname, avatar and gender; subtype 3 sets the level; subtype 2 carries coins. The
        // subtype 1 event for account 77 has no stored row and must not create one, and row 42
        // ends as "n a 1 9".
        model.socket(json("{\"msgType\":30,\"subType\":1,\"account\":42,\"avatar\":\"a\",\"nickname\":\"n\",\"gender\":1}"));
        model.socket(json("{\"msgType\":30,\"subType\":3,\"account\":42,\"level\":9}"));
        model.socket(json("{\"msgType\":30,\"subType\":1,\"account\":77,\"avatar\":\"a\",\"nickname\":\"x\",\"gender\":1}"));
        model.socket(json("{\"msgType\":30,\"subType\":2,\"coins\":500}"));
        UserEntity user = SQL.db().userDao().find(42);
        assertEquals("n a 1 9", user.nickname + " " + user.avatar + " " + user.gender + " " + user.level);
        assertNull(SQL.db().userDao().find(77));
        assertEquals(BigInteger.valueOf(500), model.getCoinLiveData().getValue());
    }
}
