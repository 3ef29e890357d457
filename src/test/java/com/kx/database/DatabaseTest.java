/*
 * Tests the Room database behind SQL, built fresh before each test and closed after it. Schema
 * facts such as tables, unique indexes, identity hash and user_version are read with raw SQL
 * through the open helper's writable database. The DAO tests cover user replace by account, update
 * by id and strict expiry, gift truncation and ordering, lookups by key, clearing every table, the
 * version 1 migration and the string-key selects.
 */
package com.kx.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.kx.database.entities.EmojiEntity;
import com.kx.database.entities.GarageEntity;
import com.kx.database.entities.GiftEntity;
import com.kx.database.entities.MemberLevelEntity;
import com.kx.database.entities.RoomAdminEntity;
import com.kx.database.entities.RoomEntity;
import com.kx.database.entities.UserEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    /**
     * Every table the schema must create; the clear test also checks each of them for zero rows.
     */
    private static final String[] TABLES = {"t_User", "t_Room", "t_Member_Level", "t_Emoji", "t_Gift",
            "t_RoomAdmin", "t_Garage", "t_Banner"};

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Builds the database that SQL.db() returns for the rest of the test.
        SQL.build(app);
    }

    @After
    public void tearDown() {
        // Closing after each test lets the next build open its own instance.
        SQL.db().close();
    }

    /**
     * Goes around the DAOs to read the schema and the version directly.
     */
    private SupportSQLiteDatabase raw() {
        return SQL.db().getOpenHelper().getWritableDatabase();
    }

    /**
     * Returns the first column of every row as text, e.g. COUNT(*) on an empty table gives ["0"].
     * try-with-resources closes the cursor even when a read fails.
     */
    private List<String> column(String sql) {
        List<String> values = new ArrayList<>();
        try (Cursor cursor = raw().query(sql)) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        }
        return values;
    }

    private static UserEntity user(int account, String nickname, long updated) {
        UserEntity user = new UserEntity();
        user.account = account;
        user.nickname = nickname;
        user.updated = updated;
        return user;
    }

    private static GiftEntity gift(int id, String category, int sort) {
        GiftEntity gift = new GiftEntity();
        gift.id = id;
        gift.category = category;
        gift.sort = sort;
        return gift;
    }

    @Test
    public void freshBuildCreatesAllTablesWithUniqueIndexesAndIdentity() {
        // containsAll allows extra tables such as Room's own room_master_table.
        List<String> tables = column("SELECT name FROM sqlite_master WHERE type='table'");
        assertTrue(tables.containsAll(Arrays.asList(TABLES)));
        // unique=1 with origin 'c' keeps only indexes made by CREATE INDEX, leaving out those
        // SQLite creates for PRIMARY KEY or UNIQUE constraints. The union is sorted before
        // comparing.
        List<String> unique = column("SELECT name FROM pragma_index_list('t_User') WHERE \"unique\"=1 AND origin='c'"
                + " UNION SELECT name FROM pragma_index_list('t_Room') WHERE \"unique\"=1 AND origin='c'"
                + " UNION SELECT name FROM pragma_index_list('t_Member_Level') WHERE \"unique\"=1 AND origin='c'");
        Collections.sort(unique);
        assertEquals(Arrays.asList("index_t_Member_Level_level_role", "index_t_Room_serial", "index_t_User_account"), unique);
        // Room keeps the schema identity hash in room_master_table row 42, so any change to the
        // entities shows up as a mismatch here.
        assertEquals(Arrays.asList("47692e259aef0ac37859314deee988c5"),
                column("SELECT identity_hash FROM room_master_table WHERE id=42"));
        // user_version must be 2.
        assertEquals(2, raw().getVersion());
    }

    @Test
    public void usersAreKeyedByAccountUpdatedByIdAndExpiredStrictly() {
        SQL.db().userDao().insert(user(7, "a", 100));
        UserEntity found = SQL.db().userDao().find(7);
        assertEquals("a", found.nickname);
        // id(7) must return the same row id that find reports.
        assertEquals(found.id, SQL.db().userDao().id(7));

        // A second insert of the same account replaces the row instead of adding one.
        SQL.db().userDao().insert(user(7, "b", 100));
        assertEquals(1, SQL.db().userDao().count());
        assertEquals("b", SQL.db().userDao().find(7).nickname);

        // An update whose id matches no row changes nothing: account 8 is still absent and the
        // count stays 1.
        UserEntity stranger = user(8, "c", 100);
        stranger.id = 999;
        SQL.db().userDao().update(stranger);
        assertNull(SQL.db().userDao().find(8));
        assertEquals(1, SQL.db().userDao().count());

        SQL.db().userDao().insert(user(9, "d", 200));
        // expired(200) is strict: account 7, updated 100, is returned, while account 9, updated
        // exactly 200, is not.
        List<UserEntity> expired = SQL.db().userDao().expired(200);
        assertEquals(1, expired.size());
        assertEquals(7, expired.get(0).account);
    }

    @Test
    public void giftsTruncateThenListBySortAndCategory() {
        SQL.db().giftDao().insert(gift(99, "old", 1));
        // truncate empties the table before insertAll, so id 99 is gone afterwards.
        SQL.db().giftDao().truncate();
        SQL.db().giftDao().insertAll(Arrays.asList(gift(1, "hot", 3), gift(2, "hot", 1), gift(3, "new", 2)));

        assertNull(SQL.db().giftDao().find(99));
        // Gifts come back by ascending sort: id 2 (sort 1) before id 1 (sort 3). categories()
        // lists each category once, "hot" then "new".
        List<GiftEntity> hot = SQL.db().giftDao().select("hot");
        assertEquals(2, hot.size());
        assertEquals(2, hot.get(0).id);
        assertEquals(1, hot.get(1).id);
        assertEquals(Arrays.asList("hot", "new"), SQL.db().giftDao().categories());
    }

    @Test
    public void emojiLevelsAndRoomsAreFoundByTheirKeys() {
        EmojiEntity emoji = new EmojiEntity();
        emoji.id = 5;
        emoji.matcher = "[smile]";
        emoji.url = "http://127.0.0.1/e.png";
        SQL.db().emojiDao().insert(emoji);
        // Emoji are looked up by their matcher text; an unknown matcher gives null.
        assertEquals("http://127.0.0.1/e.png", SQL.db().emojiDao().find("[smile]").url);
        assertNull(SQL.db().emojiDao().find("[cry]"));
        assertEquals(1, SQL.db().emojiDao().select().size());

        MemberLevelEntity level = new MemberLevelEntity();
        level.role = 5;
        level.level = 3;
        level.name = "l3";
        SQL.db().memberLevelDao().insert(level);
        // The argument order is (role, level): find(5, 3) matches role 5 at level 3, and the
        // swapped call finds nothing.
        assertEquals("l3", SQL.db().memberLevelDao().find(5, 3).name);
        assertNull(SQL.db().memberLevelDao().find(3, 5));

        RoomEntity first = new RoomEntity();
        first.serial = 1001;
        first.name = "r1";
        RoomEntity second = new RoomEntity();
        second.serial = 1002;
        second.name = "r2";
        // insertAll returns one row id per inserted room.
        assertEquals(2, SQL.db().roomDao().insertAll(Arrays.asList(first, second)).size());
        assertEquals("r2", SQL.db().roomDao().find(1002).name);
        assertNull(SQL.db().roomDao().find(1003));
    }

    @Test
    public void clearAllTablesEmptiesEveryTable() {
        SQL.db().userDao().insert(user(7, "a", 100));
        SQL.db().giftDao().insert(gift(1, "hot", 1));
        RoomEntity room = new RoomEntity();
        room.serial = 1;
        SQL.db().roomDao().insert(room);

        // SQL.drop must empty every table; each COUNT(*) must read "0", with the table name as the
        // failure message.
        SQL.drop();

        for (String table : TABLES) {
            assertEquals(table, Arrays.asList("0"), column("SELECT COUNT(*) FROM " + table));
        }
    }

    @Test
    public void versionOneFileOpensThroughTheMigrationKeepingItsData() {
        SQL.db().userDao().insert(user(7, "kept", 100));
        // The file path is read before closing. The file is reopened with plain SQLite and its
        // user_version set back to 1, so the next build sees a version-1 file and must migrate it
        // to 2 without losing the row.
        String path = raw().getPath();
        SQL.db().close();
        SQLiteDatabase file = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
        file.setVersion(1);
        file.close();

        SQL.build(app);

        assertEquals(2, raw().getVersion());
        UserEntity user = SQL.db().userDao().find(7);
        assertNotNull(user);
        assertEquals("kept", user.nickname);
    }

    @Test
    public void stringListSelectsMatchTheirKeyColumn() {
        for (int i = 1; i <= 3; i++) {
            EmojiEntity emoji = new EmojiEntity();
            emoji.id = i;
            emoji.category = "c" + i;
            SQL.db().emojiDao().insert(emoji);
            GarageEntity garage = new GarageEntity();
            garage.id = i;
            SQL.db().garageDao().insert(garage);
            RoomEntity room = new RoomEntity();
            room.serial = 1000 + i;
            SQL.db().roomDao().insert(room);
            UserEntity user = new UserEntity();
            user.account = 10 + i;
            SQL.db().userDao().insert(user);
        }

        // Each select takes string keys checked against its key column: emoji by category, garage
        // by id, room by serial, user by account. Numeric keys passed as strings still match the
        // integer columns, and an empty array gives an empty list.
        assertEquals(2, SQL.db().emojiDao().select("c1", "c3").size());
        assertEquals(0, SQL.db().emojiDao().select(new String[0]).size());
        assertEquals(1, SQL.db().garageDao().select("2").size());
        assertEquals(2, SQL.db().garageDao().select("1", "3").size());
        assertEquals(1002, SQL.db().roomDao().select("1002").get(0).serial);
        assertEquals(2, SQL.db().roomDao().select("1001", "1003").size());
        assertEquals(12, SQL.db().userDao().select("12").get(0).account);
        assertEquals(2, SQL.db().userDao().select("11", "13").size());
    }

    @Test
    public void roomAdminsAreFoundAndSelectedById() {
        RoomAdminEntity first = new RoomAdminEntity();
        first.serial = 1001;
        first.account = 11;
        RoomAdminEntity second = new RoomAdminEntity();
        second.serial = 1001;
        second.account = 12;
        // insertAll returns the generated row ids, which find and select then take as strings.
        List<Long> ids = SQL.db().roomAdminDao().insertAll(Arrays.asList(first, second));

        assertEquals(12, SQL.db().roomAdminDao().find(String.valueOf(ids.get(1))).account);
        assertEquals(1, SQL.db().roomAdminDao().select(String.valueOf(ids.get(0))).size());
        assertEquals(2, SQL.db().roomAdminDao().select(String.valueOf(ids.get(0)), String.valueOf(ids.get(1))).size());
    }
}
