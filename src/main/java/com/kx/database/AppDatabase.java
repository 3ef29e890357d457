/*
 * Declares the Room database type; callers reach each table's data access object through its
 * abstract accessors, whose bodies come from the AppDatabase_Impl subclass that SQL.build loads by
 * name and initialises.
 */
package com.kx.database;

import com.kx.database.dao.BannerDao;
import com.kx.database.dao.EmojiDao;
import com.kx.database.dao.GarageDao;
import com.kx.database.dao.GiftDao;
import com.kx.database.dao.MemberLevelDao;
import com.kx.database.dao.RoomAdminDao;
import com.kx.database.dao.RoomDao;
import com.kx.database.dao.UserDao;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    public abstract UserDao userDao();
    public abstract GarageDao garageDao();
    public abstract RoomDao roomDao();
    public abstract MemberLevelDao memberLevelDao();
    public abstract GiftDao giftDao();
    public abstract EmojiDao emojiDao();
    public abstract BannerDao bannerDao();
    public abstract RoomAdminDao roomAdminDao();

}
