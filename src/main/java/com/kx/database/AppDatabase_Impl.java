/*
 * Defines and maintains an SQLite schema of eight tables through Room's open helper, and hands out
 * one lazily created data-access object per table group. createOpenHelper wraps a RoomOpenHelper
 * delegate that creates the tables on a new file, drops them on a destructive migration, strips
 * certain triggers before migrating, and checks each table's shape against the expected
 * definition. When a connection opens, the delegate stores it in mDatabase and starts the
 * invalidation tracker, which watches the same eight tables listed in createInvalidationTracker.
 * clearAllTables empties every table in one transaction, then compacts the file.
 */
package com.kx.database;

import android.content.Context;
import android.database.Cursor;

import com.kx.database.dao.BannerDao;
import com.kx.database.dao.BannerDao_Impl;
import com.kx.database.dao.EmojiDao;
import com.kx.database.dao.EmojiDao_Impl;
import com.kx.database.dao.GarageDao;
import com.kx.database.dao.GarageDao_Impl;
import com.kx.database.dao.GiftDao;
import com.kx.database.dao.GiftDao_Impl;
import com.kx.database.dao.MemberLevelDao;
import com.kx.database.dao.MemberLevelDao_Impl;
import com.kx.database.dao.RoomAdminDao;
import com.kx.database.dao.RoomAdminDao_Impl;
import com.kx.database.dao.RoomDao;
import com.kx.database.dao.RoomDao_Impl;
import com.kx.database.dao.UserDao;
import com.kx.database.dao.UserDao_Impl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database. The eight DAO fields below are caches filled on first use by the matching
 * getter, each guarded by this object's monitor.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile because the getters read these fields without locking and write them inside
   * synchronized(this). A thread that sees a non-null value therefore also sees a fully built DAO.
   */
  public volatile UserDao _userDao;

  public volatile RoomDao _roomDao;

  public volatile MemberLevelDao _memberLevelDao;

  public volatile EmojiDao _emojiDao;

  public volatile GiftDao _giftDao;

  public volatile RoomAdminDao _roomAdminDao;

  public volatile GarageDao _garageDao;

  public volatile BannerDao _bannerDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Schema version 2 is compared with the version stored in the file to choose between creating,
    // migrating or only validating. The first trailing string is the current identity hash. The
    // second is a legacy hash that Room also accepts when it checks room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT keeps SQLite from reusing an id after its row is deleted. The unique index
        // on the next line allows only one row per account, so a second insert with the same
        // account conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_User` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `account` INTEGER NOT NULL, `gender` INTEGER NOT NULL, `role` INTEGER NOT NULL, `level` INTEGER NOT NULL, `alias` TEXT, `uuid` TEXT, `nickname` TEXT, `avatar` TEXT DEFAULT '', `certified` INTEGER NOT NULL DEFAULT false, `vip` INTEGER NOT NULL DEFAULT false, `updated` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_t_User_account` ON `t_User` (`account`)");
        // Same pattern as t_User: serial is unique through index_t_Room_serial, while id comes
        // from AUTOINCREMENT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_Room` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serial` INTEGER NOT NULL, `name` TEXT DEFAULT '', `greetings` TEXT DEFAULT '', `intro` TEXT DEFAULT '', `notice` TEXT DEFAULT '', `thumb` TEXT DEFAULT '', `updated` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_t_Room_serial` ON `t_Room` (`serial`)");
        // The unique index is on the pair, so one level may repeat across roles. For example, rows
        // (level 3, role 1) and (level 3, role 2) coexist, but a second (3, 1) conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_Member_Level` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `role` INTEGER NOT NULL, `level` INTEGER NOT NULL, `name` TEXT, `icon` TEXT, `effect` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_t_Member_Level_level_role` ON `t_Member_Level` (`level`, `role`)");
        // id has no AUTOINCREMENT, so the inserting code normally supplies it, and SQLite may
        // reuse the id of a deleted row. account defaults to 0, so omitting it never breaks the
        // NOT NULL rule.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_Emoji` (`id` INTEGER NOT NULL, `category` TEXT DEFAULT '', `alias` TEXT DEFAULT '', `url` TEXT DEFAULT '', `matcher` TEXT DEFAULT '', `bitmap` TEXT DEFAULT '', `account` INTEGER NOT NULL DEFAULT 0, `updated` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_Gift` (`id` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `category` TEXT, `name` TEXT, `icon` TEXT, `effect` TEXT, `gif` TEXT, `tailored` TEXT, `price` INTEGER NOT NULL, `banner` INTEGER NOT NULL, `updated` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // No index on this table, so several rows may share the same serial and account.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_RoomAdmin` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serial` INTEGER NOT NULL, `role` INTEGER NOT NULL, `account` INTEGER NOT NULL, `updated` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_Garage` (`id` INTEGER NOT NULL, `name` TEXT, `icon` TEXT, `effect` TEXT, `updated` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_Banner` (`id` INTEGER NOT NULL, `name` TEXT, `thumb` TEXT, `link` TEXT, `updated` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table is not dropped by dropAllTables or tracked for invalidation. INSERT OR
        // REPLACE on the fixed id keeps it at a single row each time createAllTables runs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity hash stored here must equal the first hash string passed to the
        // RoomOpenHelper constructor below; if a table definition changes without both being updated, opening an
        // existing file will not match the expected schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '47692e259aef0ac37859314deee988c5')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `t_User`");
        _db.execSQL("DROP TABLE IF EXISTS `t_Room`");
        _db.execSQL("DROP TABLE IF EXISTS `t_Member_Level`");
        _db.execSQL("DROP TABLE IF EXISTS `t_Emoji`");
        _db.execSQL("DROP TABLE IF EXISTS `t_Gift`");
        _db.execSQL("DROP TABLE IF EXISTS `t_RoomAdmin`");
        _db.execSQL("DROP TABLE IF EXISTS `t_Garage`");
        _db.execSQL("DROP TABLE IF EXISTS `t_Banner`");
        // mCallbacks is null when the builder registered no callbacks. Caching the size keeps the
        // loop bounded even if the list is touched while it runs.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drop leftover FTS content sync triggers before migrating
        final ArrayList<String> _triggers = new ArrayList<String>();
        // All trigger names are read and the cursor is closed before anything is dropped, so
        // sqlite_master is not changed while it is being scanned.
        final Cursor _cursor = _db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
          while (_cursor.moveToNext()) {
            _triggers.add(_cursor.getString(0));
          }
        } finally {
          _cursor.close();
        }
        for (String _trigger : _triggers) {
          // Only triggers with this prefix are dropped; others stay. No table created here is a
          // full-text table, so on a file made by this schema the loop usually drops nothing.
          if (_trigger.startsWith("room_fts_content_sync_")) {
            _db.execSQL("DROP TRIGGER IF EXISTS " + _trigger);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 12 equals the column count. Columns are keyed by name, so their order in the
        // file is not compared.
        final HashMap<String, TableInfo.Column> _columnsT_User = new HashMap<String, TableInfo.Column>(12);
        // Arguments are name, type, whether NOT NULL, position in the primary key (1 here, 0 for
        // non-key columns), and default value as SQL text.
        _columnsT_User.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsT_User.put("account", new TableInfo.Column("account", "INTEGER", true, 0, null, 1));
        _columnsT_User.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, 1));
        _columnsT_User.put("role", new TableInfo.Column("role", "INTEGER", true, 0, null, 1));
        _columnsT_User.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, 1));
        _columnsT_User.put("alias", new TableInfo.Column("alias", "TEXT", false, 0, null, 1));
        _columnsT_User.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, 1));
        _columnsT_User.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, 1));
        // The default "''" is SQL text as written in CREATE TABLE, not an empty Java string.
        // Changing one side alone breaks validation.
        _columnsT_User.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, "''", 1));
        // "false" must match the DEFAULT false text in the CREATE TABLE statement.
        _columnsT_User.put("certified", new TableInfo.Column("certified", "INTEGER", true, 0, "false", 1));
        _columnsT_User.put("vip", new TableInfo.Column("vip", "INTEGER", true, 0, "false", 1));
        _columnsT_User.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0, null, 1));
        // No foreign keys are expected, so adding one to the table without adding it here fails
        // validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysT_User = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesT_User = new HashSet<TableInfo.Index>(1);
        // The index name, uniqueness flag and column list must match its CREATE INDEX exactly or validation
        // fails.
        _indicesT_User.add(new TableInfo.Index("index_t_User_account", true, Arrays.asList("account")));
        final TableInfo _infoT_User = new TableInfo("t_User", _columnsT_User, _foreignKeysT_User, _indicesT_User);
        final TableInfo _existingT_User = TableInfo.read(_db, "t_User");
        if (!_infoT_User.equals(_existingT_User)) {
          // The message names the table and its entity class, followed by the expected and found
          // descriptions, to show which column or index differs.
          return new RoomOpenHelper.ValidationResult(false, "t_User(com.kx.database.entities.UserEntity).\n"
                  + " Expected:\n" + _infoT_User + "\n"
                  + " Found:\n" + _existingT_User);
        }
        // Checks t_Room. Five text columns default to '' and are nullable, while serial and
        // updated are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsT_Room = new HashMap<String, TableInfo.Column>(8);
        _columnsT_Room.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsT_Room.put("serial", new TableInfo.Column("serial", "INTEGER", true, 0, null, 1));
        _columnsT_Room.put("name", new TableInfo.Column("name", "TEXT", false, 0, "''", 1));
        _columnsT_Room.put("greetings", new TableInfo.Column("greetings", "TEXT", false, 0, "''", 1));
        _columnsT_Room.put("intro", new TableInfo.Column("intro", "TEXT", false, 0, "''", 1));
        _columnsT_Room.put("notice", new TableInfo.Column("notice", "TEXT", false, 0, "''", 1));
        _columnsT_Room.put("thumb", new TableInfo.Column("thumb", "TEXT", false, 0, "''", 1));
        _columnsT_Room.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysT_Room = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesT_Room = new HashSet<TableInfo.Index>(1);
        _indicesT_Room.add(new TableInfo.Index("index_t_Room_serial", true, Arrays.asList("serial")));
        final TableInfo _infoT_Room = new TableInfo("t_Room", _columnsT_Room, _foreignKeysT_Room, _indicesT_Room);
        final TableInfo _existingT_Room = TableInfo.read(_db, "t_Room");
        if (!_infoT_Room.equals(_existingT_Room)) {
          return new RoomOpenHelper.ValidationResult(false, "t_Room(com.kx.database.entities.RoomEntity).\n"
                  + " Expected:\n" + _infoT_Room + "\n"
                  + " Found:\n" + _existingT_Room);
        }
        // Checks t_Member_Level. Only id, role and level are NOT NULL; name, icon and effect have
        // no default.
        final HashMap<String, TableInfo.Column> _columnsT_Member_Level = new HashMap<String, TableInfo.Column>(6);
        _columnsT_Member_Level.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsT_Member_Level.put("role", new TableInfo.Column("role", "INTEGER", true, 0, null, 1));
        _columnsT_Member_Level.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, 1));
        _columnsT_Member_Level.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsT_Member_Level.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        _columnsT_Member_Level.put("effect", new TableInfo.Column("effect", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysT_Member_Level = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesT_Member_Level = new HashSet<TableInfo.Index>(1);
        // Column order matters: the index is on level then role, as in its CREATE INDEX, not role then
        // level.
        _indicesT_Member_Level.add(new TableInfo.Index("index_t_Member_Level_level_role", true, Arrays.asList("level","role")));
        final TableInfo _infoT_Member_Level = new TableInfo("t_Member_Level", _columnsT_Member_Level, _foreignKeysT_Member_Level, _indicesT_Member_Level);
        final TableInfo _existingT_Member_Level = TableInfo.read(_db, "t_Member_Level");
        if (!_infoT_Member_Level.equals(_existingT_Member_Level)) {
          return new RoomOpenHelper.ValidationResult(false, "t_Member_Level(com.kx.database.entities.MemberLevelEntity).\n"
                  + " Expected:\n" + _infoT_Member_Level + "\n"
                  + " Found:\n" + _existingT_Member_Level);
        }
        // Checks t_Emoji. The index set stays empty because no CREATE INDEX exists for this table;
        // adding one there requires adding it here.
        final HashMap<String, TableInfo.Column> _columnsT_Emoji = new HashMap<String, TableInfo.Column>(8);
        _columnsT_Emoji.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsT_Emoji.put("category", new TableInfo.Column("category", "TEXT", false, 0, "''", 1));
        _columnsT_Emoji.put("alias", new TableInfo.Column("alias", "TEXT", false, 0, "''", 1));
        _columnsT_Emoji.put("url", new TableInfo.Column("url", "TEXT", false, 0, "''", 1));
        _columnsT_Emoji.put("matcher", new TableInfo.Column("matcher", "TEXT", false, 0, "''", 1));
        _columnsT_Emoji.put("bitmap", new TableInfo.Column("bitmap", "TEXT", false, 0, "''", 1));
        // Default "0" matches DEFAULT 0 in the CREATE TABLE statement.
        _columnsT_Emoji.put("account", new TableInfo.Column("account", "INTEGER", true, 0, "0", 1));
        _columnsT_Emoji.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysT_Emoji = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesT_Emoji = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoT_Emoji = new TableInfo("t_Emoji", _columnsT_Emoji, _foreignKeysT_Emoji, _indicesT_Emoji);
        final TableInfo _existingT_Emoji = TableInfo.read(_db, "t_Emoji");
        if (!_infoT_Emoji.equals(_existingT_Emoji)) {
          return new RoomOpenHelper.ValidationResult(false, "t_Emoji(com.kx.database.entities.EmojiEntity).\n"
                  + " Expected:\n" + _infoT_Emoji + "\n"
                  + " Found:\n" + _existingT_Emoji);
        }
        // Checks t_Gift, the widest table after t_User with 11 columns. Its id is a
        // caller-supplied primary key, as in t_Emoji.
        final HashMap<String, TableInfo.Column> _columnsT_Gift = new HashMap<String, TableInfo.Column>(11);
        _columnsT_Gift.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsT_Gift.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, 1));
        _columnsT_Gift.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
        _columnsT_Gift.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsT_Gift.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        _columnsT_Gift.put("effect", new TableInfo.Column("effect", "TEXT", false, 0, null, 1));
        _columnsT_Gift.put("gif", new TableInfo.Column("gif", "TEXT", false, 0, null, 1));
        _columnsT_Gift.put("tailored", new TableInfo.Column("tailored", "TEXT", false, 0, null, 1));
        _columnsT_Gift.put("price", new TableInfo.Column("price", "INTEGER", true, 0, null, 1));
        _columnsT_Gift.put("banner", new TableInfo.Column("banner", "INTEGER", true, 0, null, 1));
        _columnsT_Gift.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysT_Gift = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesT_Gift = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoT_Gift = new TableInfo("t_Gift", _columnsT_Gift, _foreignKeysT_Gift, _indicesT_Gift);
        final TableInfo _existingT_Gift = TableInfo.read(_db, "t_Gift");
        if (!_infoT_Gift.equals(_existingT_Gift)) {
          return new RoomOpenHelper.ValidationResult(false, "t_Gift(com.kx.database.entities.GiftEntity).\n"
                  + " Expected:\n" + _infoT_Gift + "\n"
                  + " Found:\n" + _existingT_Gift);
        }
        // Checks t_RoomAdmin. It has no indices, matching its CREATE TABLE, which declares none.
        final HashMap<String, TableInfo.Column> _columnsT_RoomAdmin = new HashMap<String, TableInfo.Column>(5);
        _columnsT_RoomAdmin.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsT_RoomAdmin.put("serial", new TableInfo.Column("serial", "INTEGER", true, 0, null, 1));
        _columnsT_RoomAdmin.put("role", new TableInfo.Column("role", "INTEGER", true, 0, null, 1));
        _columnsT_RoomAdmin.put("account", new TableInfo.Column("account", "INTEGER", true, 0, null, 1));
        _columnsT_RoomAdmin.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysT_RoomAdmin = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesT_RoomAdmin = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoT_RoomAdmin = new TableInfo("t_RoomAdmin", _columnsT_RoomAdmin, _foreignKeysT_RoomAdmin, _indicesT_RoomAdmin);
        final TableInfo _existingT_RoomAdmin = TableInfo.read(_db, "t_RoomAdmin");
        if (!_infoT_RoomAdmin.equals(_existingT_RoomAdmin)) {
          return new RoomOpenHelper.ValidationResult(false, "t_RoomAdmin(com.kx.database.entities.RoomAdminEntity).\n"
                  + " Expected:\n" + _infoT_RoomAdmin + "\n"
                  + " Found:\n" + _existingT_RoomAdmin);
        }
        // Checks t_Garage: id key, three nullable text columns and a NOT NULL updated.
        final HashMap<String, TableInfo.Column> _columnsT_Garage = new HashMap<String, TableInfo.Column>(5);
        _columnsT_Garage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsT_Garage.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsT_Garage.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        _columnsT_Garage.put("effect", new TableInfo.Column("effect", "TEXT", false, 0, null, 1));
        _columnsT_Garage.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysT_Garage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesT_Garage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoT_Garage = new TableInfo("t_Garage", _columnsT_Garage, _foreignKeysT_Garage, _indicesT_Garage);
        final TableInfo _existingT_Garage = TableInfo.read(_db, "t_Garage");
        if (!_infoT_Garage.equals(_existingT_Garage)) {
          return new RoomOpenHelper.ValidationResult(false, "t_Garage(com.kx.database.entities.GarageEntity).\n"
                  + " Expected:\n" + _infoT_Garage + "\n"
                  + " Found:\n" + _existingT_Garage);
        }
        // Checks t_Banner, the last table, which has the same shape as t_Garage with thumb and
        // link in place of icon and effect.
        final HashMap<String, TableInfo.Column> _columnsT_Banner = new HashMap<String, TableInfo.Column>(5);
        _columnsT_Banner.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsT_Banner.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsT_Banner.put("thumb", new TableInfo.Column("thumb", "TEXT", false, 0, null, 1));
        _columnsT_Banner.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, 1));
        _columnsT_Banner.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysT_Banner = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesT_Banner = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoT_Banner = new TableInfo("t_Banner", _columnsT_Banner, _foreignKeysT_Banner, _indicesT_Banner);
        final TableInfo _existingT_Banner = TableInfo.read(_db, "t_Banner");
        if (!_infoT_Banner.equals(_existingT_Banner)) {
          return new RoomOpenHelper.ValidationResult(false, "t_Banner(com.kx.database.entities.BannerEntity).\n"
                  + " Expected:\n" + _infoT_Banner + "\n"
                  + " Found:\n" + _existingT_Banner);
        }
        // Reached only when all eight tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "47692e259aef0ac37859314deee988c5", "4157826ca874e87cc42534ccbcbea810");
    final Context _context = config.context;
    final String _name = config.name;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The no-backup directory is left off; the name may be null, in which case the open helper
    // decides how the database is stored.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    // The factory comes from the configuration, so the storage implementation is chosen by whoever
    // built the configuration, not here.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "t_User","t_Room","t_Member_Level","t_Emoji","t_Gift","t_RoomAdmin","t_Garage","t_Banner");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // DELETE does not reset SQLite's AUTOINCREMENT counters. After clearing, a new t_User or
      // t_Room id continues past the largest id used before.
      _db.execSQL("DELETE FROM `t_User`");
      _db.execSQL("DELETE FROM `t_Room`");
      _db.execSQL("DELETE FROM `t_Member_Level`");
      _db.execSQL("DELETE FROM `t_Emoji`");
      _db.execSQL("DELETE FROM `t_Gift`");
      _db.execSQL("DELETE FROM `t_RoomAdmin`");
      _db.execSQL("DELETE FROM `t_Garage`");
      _db.execSQL("DELETE FROM `t_Banner`");
      super.setTransactionSuccessful();
    } finally {
      // The cleanup in this block also runs after a failed delete. The full checkpoint moves
      // write-ahead log content into the main file, and its result is not needed, so the cursor is
      // closed at once.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction. If the caller wrapped this call in an outer
      // transaction, the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoomDao.class, RoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoomAdminDao.class, RoomAdminDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MemberLevelDao.class, MemberLevelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EmojiDao.class, EmojiDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GiftDao.class, GiftDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GarageDao.class, GarageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BannerDao.class, BannerDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have created the DAO between the
        // outer check and entering the block. Without this check two instances could be made.
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public RoomDao roomDao() {
    if (_roomDao != null) {
      return _roomDao;
    } else {
      synchronized(this) {
        if(_roomDao == null) {
          _roomDao = new RoomDao_Impl(this);
        }
        return _roomDao;
      }
    }
  }

  @Override
  public MemberLevelDao memberLevelDao() {
    if (_memberLevelDao != null) {
      return _memberLevelDao;
    } else {
      synchronized(this) {
        if(_memberLevelDao == null) {
          _memberLevelDao = new MemberLevelDao_Impl(this);
        }
        return _memberLevelDao;
      }
    }
  }

  @Override
  public EmojiDao emojiDao() {
    if (_emojiDao != null) {
      return _emojiDao;
    } else {
      synchronized(this) {
        if(_emojiDao == null) {
          _emojiDao = new EmojiDao_Impl(this);
        }
        return _emojiDao;
      }
    }
  }

  @Override
  public GiftDao giftDao() {
    if (_giftDao != null) {
      return _giftDao;
    } else {
      synchronized(this) {
        if(_giftDao == null) {
          _giftDao = new GiftDao_Impl(this);
        }
        return _giftDao;
      }
    }
  }

  @Override
  public RoomAdminDao roomAdminDao() {
    if (_roomAdminDao != null) {
      return _roomAdminDao;
    } else {
      synchronized(this) {
        if(_roomAdminDao == null) {
          _roomAdminDao = new RoomAdminDao_Impl(this);
        }
        return _roomAdminDao;
      }
    }
  }

  @Override
  public GarageDao garageDao() {
    if (_garageDao != null) {
      return _garageDao;
    } else {
      synchronized(this) {
        if(_garageDao == null) {
          _garageDao = new GarageDao_Impl(this);
        }
        return _garageDao;
      }
    }
  }

  @Override
  public BannerDao bannerDao() {
    if (_bannerDao != null) {
      return _bannerDao;
    } else {
      synchronized(this) {
        if(_bannerDao == null) {
          _bannerDao = new BannerDao_Impl(this);
        }
        return _bannerDao;
      }
    }
  }
}
