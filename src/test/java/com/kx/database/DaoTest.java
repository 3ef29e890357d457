package com.kx.database;

import static org.junit.Assert.assertEquals;

import com.kx.database.entities.EmojiEntity;
import com.kx.database.entities.GarageEntity;
import com.kx.database.entities.RoomAdminEntity;
import com.kx.database.entities.RoomEntity;
import com.kx.database.entities.UserEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The DAOs' lookups by a list of strings, on the database the app builds at its start.
 */
@RunWith(RobolectricTestRunner.class)
public class DaoTest {

    @After
    public void tearDown() {
        SQL.db().close();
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
        List<Long> ids = SQL.db().roomAdminDao().insertAll(Arrays.asList(first, second));

        assertEquals(12, SQL.db().roomAdminDao().find(String.valueOf(ids.get(1))).account);
        assertEquals(1, SQL.db().roomAdminDao().select(String.valueOf(ids.get(0))).size());
        assertEquals(2, SQL.db().roomAdminDao().select(String.valueOf(ids.get(0)), String.valueOf(ids.get(1))).size());
    }
}
