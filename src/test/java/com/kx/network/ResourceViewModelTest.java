/*
 * Tests the resource and file view models, plus the HTTP caching behind the shared API client.
 * Each test queues replies, triggers a download, and then checks either the requested path or what
 * ended up in the cache keys and database tables. Versioned resources are asked for from the
 * cached version and store the new one. Uploads return their URL directly instead of through
 * LiveData.
 */
package com.kx.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;

import com.kx.common.cache.Cache;
import com.kx.common.fs.FileSystem;
import com.kx.database.SQL;
import com.kx.database.entities.GiftEntity;
import com.kx.database.entities.UserEntity;
import com.kx.network.api.Api;
import com.kx.network.viewmodels.FsViewModel;
import com.kx.network.viewmodels.ResourceViewModel;

import org.junit.Test;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.file.Files;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class ResourceViewModelTest extends ServerSupport {
    private final ResourceViewModel model = new ResourceViewModel();

    @Test
    public void offlineReadsAreAnsweredFromWhatTheOnlineReadCachedForTenSeconds() throws Exception {
        // The reply forbids caching, yet the request is expected to go out with Cache-Control
        // "no-cache". The same call made offline must still be answered with link "l" while the
        // server sees only one request.
        server.enqueue(new MockResponse().setBody("{\"error\":0,\"msg\":\"\",\"data\":{\"id\":5,\"link\":\"l\"}}")
                .setHeader("Pragma", "no-cache").setHeader("Cache-Control", "no-store"));
        assertEquals("l", Api.call().banner(5).blockingFirst().data.link);
        assertEquals("no-cache", take().getHeader("Cache-Control"));

        // Clearing the active network info makes the app see no connection for the second call.
        Shadows.shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals("l", Api.call().banner(5).blockingFirst().data.link);
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void baseStoresTheFourSettingsAndBannerIsPosted() throws Exception {
        // Base stores four string settings in the cache. The test waits for the default avatar key
        // before reading all four.
        ok("{\"room_notice_interval\":\"30\",\"sys_notice_interval\":\"60\",\"sys_warning\":\"w\",\"default_avatars\":\"a.png\"}");
        model.base();
        until(() -> Cache.getString(Cache.CACHE_KEY_DEFAULT_AVATAR, null) != null);
        assertEquals("30 60 w a.png", Cache.getString(Cache.CACHE_KEY_ROOM_NOTICE_INTERVAL, "") + " "
                + Cache.getString(Cache.CACHE_KEY_SYS_NOTICE_INTERVAL, "") + " "
                + Cache.getString(Cache.CACHE_KEY_SYS_WARNING, "") + " " + Cache.getString(Cache.CACHE_KEY_DEFAULT_AVATAR, ""));
        take();

        ok("{\"id\":5,\"name\":\"b\",\"thumb\":\"t\",\"link\":\"l\"}");
        model.banner(5);
        assertEquals("l", await(model.getBannerLiveData()).link);
        // The banner id is part of the request path, not a form field.
        assertEquals("/open/resource/banner/5", take().getPath());
    }

    @Test
    public void garageAndLevelAskFromTheStoredVersionAndStoreTheNewOne() throws Exception {
        // With no garage version cached the request path ends in 0. The reply's version 3 is then
        // cached and its car row stored under id 1.
        ok("{\"version\":3,\"list\":[{\"id\":1,\"name\":\"car\",\"effect\":\"e\",\"icon\":\"i\"}]}");
        model.garage();
        until(() -> Cache.getInt(Cache.CACHE_KEY_GARAGE_VERSION, 0) == 3);
        until(() -> SQL.db().garageDao().find(1) != null);
        assertEquals("car", SQL.db().garageDao().find(1).name);
        assertEquals("/open/resource/garage/android/0", take().getPath());

        // A cached level version of 2 makes the request path end in 2. The reply's version 4
        // replaces it, and the row is found by role 5 and level 3.
        Cache.setValue(Cache.CACHE_KEY_MEMBER_LEVEL_VERSION, 2);
        ok("{\"version\":4,\"list\":[{\"id\":1,\"level\":3,\"name\":\"L3\",\"role\":5,\"icon\":\"i\",\"effect\":\"\"}]}");
        model.level();
        until(() -> SQL.db().memberLevelDao().find(5, 3) != null);
        assertEquals("L3", SQL.db().memberLevelDao().find(5, 3).name);
        assertEquals(4, (int) Cache.getInt(Cache.CACHE_KEY_MEMBER_LEVEL_VERSION, 0));
        assertEquals("/open/resource/level/android/2", take().getPath());
    }

    @Test
    public void giftsReplaceTheStoredSetAndRoomsAreInserted() throws Exception {
        // Gift 99 is stored beforehand and is expected to be gone afterwards, so gifts replace the
        // whole stored set; the uuid is part of the gift path.
        GiftEntity old = new GiftEntity();
        old.id = 99;
        SQL.db().giftDao().insert(old);
        Cache.setValue(Cache.CACHE_KEY_ACCOUNT_UUID, "u-1");
        ok("[{\"id\":1,\"price\":10,\"sort\":1,\"category\":\"c\",\"name\":\"rose\",\"effect\":\"e.svga\"}]");
        model.gifts();
        until(() -> SQL.db().giftDao().find(1) != null);
        assertNull(SQL.db().giftDao().find(99));
        assertEquals("/open/resource/gift/gifts/u-1", take().getPath());

        ok("[{\"id\":1,\"serial\":800,\"name\":\"r\"}]");
        // Rooms are stored and looked up by serial, 800 here.
        model.room();
        until(() -> SQL.db().roomDao().find(800) != null);
        assertEquals("r", SQL.db().roomDao().find(800).name);
    }

    @Test
    public void emojiFetchesEachImageAndStoresItAsBase64() throws Exception {
        // A 4 by 2 red PNG is built in memory and served as the second reply. The emoji entry's
        // url points back at the mock server, so the model fetches that image and stores it as
        // base64. Decoding it gives width 4 and a red pixel, and the list version 2 is cached.
        Bitmap image = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        Buffer png = new Buffer();
        image.compress(Bitmap.CompressFormat.PNG, 100, png.outputStream());
        ok("{\"version\":2,\"list\":[{\"id\":1,\"matcher\":\"[smile]\",\"category\":\"c\",\"url\":\"" + server.url("/e.png") + "\"}]}");
        server.enqueue(new MockResponse().setHeader("Content-Type", "image/png").setBody(png));
        model.emoji(app);
        until(() -> SQL.db().emojiDao().find("[smile]") != null);
        Bitmap stored = FileSystem.base64ToBitmap(SQL.db().emojiDao().find("[smile]").bitmap);
        assertEquals(4, stored.getWidth());
        assertEquals(Color.RED, stored.getPixel(1, 1));
        assertEquals(2, (int) Cache.getInt(Cache.CACHE_KEY_EMOJI_VERSION, 0));
    }

    @Test
    public void membersAsksFromTheLastUserAndRefreshesTheExpiredOnes() throws Exception {
        Cache.setValue(Cache.CACHE_KEY_ACCOUNT_UUID, "u-1");
        // Only account 56 is stamped with the current time; 12 and 34 carry 0 and count as
        // expired. The first request's path ends in 56, the last stored user. The batch form lists
        // just "12,34". Two replies are queued for the two requests.
        for (int account : new int[]{12, 34, 56}) {
            UserEntity user = new UserEntity();
            user.account = account;
            user.updated = account == 56 ? System.currentTimeMillis() : 0;
            SQL.db().userDao().insert(user);
        }
        ok("{}");
        ok("[]");
        model.members();
        assertEquals("/open/member/batch/u-1/56", take().getPath());
        assertEquals("12,34", form("/open/member/batch").get("accounts"));
    }

    @Test
    public void uploadReturnsTheUrlOrEmptyAndLoggerSendsItsFile() throws Exception {
        // The multipart body is expected to hold a "file" part named a.txt with its contents, plus
        // "temp" and the cached uuid. A refused upload returns the empty string.
        Cache.setValue(Cache.CACHE_KEY_ACCOUNT_UUID, "u-1");
        File file = new File(app.getCacheDir(), "a.txt");
        Files.write(file.toPath(), "hello".getBytes());
        FsViewModel fs = new FsViewModel();
        ok("\"http://x/a.txt\"");
        assertEquals("http://x/a.txt", fs.upload(file));
        String body = take().getBody().readUtf8();
        assertTrue(body, body.contains("name=\"file\"; filename=\"a.txt\"") && body.contains("hello")
                && body.contains("temp") && body.contains("u-1"));
        refuse("full");
        assertEquals("", fs.upload(file));
        take();

        ok("\"\"");
        // The logger posts the same file to its own path, and the body is checked for a fixed
        // marker string.
        fs.logger(file);
        RecordedRequest logged = take();
        assertEquals("/fs/logger", logged.getPath());
        assertTrue(logged.getBody().readUtf8().contains("tencent"));
    }
}
