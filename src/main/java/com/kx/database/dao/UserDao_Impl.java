/*
 * Implements UserDao by running SQL against the t_User table on a RoomDatabase and copying columns
 * between rows and public UserEntity fields. Writes go through three adapters built once in the
 * constructor. Each adapter pairs one SQL statement with a bind method that fills the ? slots in
 * column order. insert, insertAll, delete and update wrap an adapter call in a transaction that
 * commits only if the call returns normally. Reads acquire a pooled RoomSQLiteQuery, bind
 * arguments, open a cursor through DBUtil and build fresh UserEntity objects. They then close the
 * cursor and release the query in a finally block, and every DAO method runs synchronously on the
 * calling thread.
 */
package com.kx.database.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.kx.database.entities.UserEntity;

import androidx.room.util.StringUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UserDao_Impl implements UserDao {
  /**
   * Shared by every method: the write adapters are bound to it in the constructor, and the read
   * methods query it directly, so all statements hit the same database and transaction state.
   */
  public final RoomDatabase __db;

  /**
   * Built once and reused for insert and insertAll; its bind method must keep the same slot order
   * as the column list in its query.
   */
  public final EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity;

  /**
   * Deletes by primary key only, so the other fields of the entity passed to delete have no effect
   * on which row is removed.
   */
  public final EntityDeletionOrUpdateAdapter<UserEntity> __deletionAdapterOfUserEntity;

  /**
   * Rewrites every column of the row whose id matches; used only by update.
   */
  public final EntityDeletionOrUpdateAdapter<UserEntity> __updateAdapterOfUserEntity;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The first slot is wrapped in nullif(?, 0), so an entity whose id is 0 is written with a NULL
    // id. With a key column that assigns its own value on NULL, the database then picks the id,
    // while any nonzero id is stored as given.
    this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts on a unique or primary key is removed and the new
        // row is written in its place, so inserting an entity with an existing id overwrites it
        // instead of failing.
        return "INSERT OR REPLACE INTO `t_User` (`id`,`account`,`gender`,`role`,`level`,`alias`,`uuid`,`nickname`,`avatar`,`certified`,`vip`,`updated`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserEntity value) {
        // Slots 1 to 12 follow the column order in createQuery exactly; adding or reordering a
        // column requires changing both together or values land in the wrong columns.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.account);
        stmt.bindLong(3, value.gender);
        stmt.bindLong(4, value.role);
        stmt.bindLong(5, value.level);
        // Absent strings are bound with bindNull so the column holds SQL NULL, which the read
        // methods map back to a null field through their isNull checks.
        if (value.alias == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.alias);
        }
        if (value.uuid == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.uuid);
        }
        if (value.nickname == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.nickname);
        }
        if (value.avatar == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.avatar);
        }
        // Booleans are stored as integers, true as 1 and false as 0; the readers treat any nonzero
        // value as true.
        final int _tmp = value.certified ? 1 : 0;
        stmt.bindLong(10, _tmp);
        final int _tmp_1 = value.vip ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        // updated is bound as a long and read back with getLong, so its full 64-bit range
        // round-trips; expired compares against this column.
        stmt.bindLong(12, value.updated);
      }
    };
    this.__deletionAdapterOfUserEntity = new EntityDeletionOrUpdateAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id is matched, so an entity whose id has no row deletes nothing and raises no
        // error.
        return "DELETE FROM `t_User` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserEntity value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfUserEntity = new EntityDeletionOrUpdateAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement with an exception. The update
        // method lets that exception escape, so its transaction ends without being marked
        // successful and is rolled back.
        return "UPDATE OR ABORT `t_User` SET `id` = ?,`account` = ?,`gender` = ?,`role` = ?,`level` = ?,`alias` = ?,`uuid` = ?,`nickname` = ?,`avatar` = ?,`certified` = ?,`vip` = ?,`updated` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserEntity value) {
        // Slots 1 to 12 set the same columns in the same order as the insert adapter; slot 13 is
        // the WHERE key.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.account);
        stmt.bindLong(3, value.gender);
        stmt.bindLong(4, value.role);
        stmt.bindLong(5, value.level);
        if (value.alias == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.alias);
        }
        if (value.uuid == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.uuid);
        }
        if (value.nickname == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.nickname);
        }
        if (value.avatar == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.avatar);
        }
        final int _tmp = value.certified ? 1 : 0;
        stmt.bindLong(10, _tmp);
        final int _tmp_1 = value.vip ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        stmt.bindLong(12, value.updated);
        // The WHERE key is bound from the same id as slot 1. An update therefore never moves a row
        // to a new id: it either rewrites the row with that id or, when none exists, changes
        // nothing.
        stmt.bindLong(13, value.id);
      }
    };
  }

  /**
   * No type converters are needed because every UserEntity field maps directly to an integer, long
   * or text column.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final UserEntity entity) {
    // Fails fast if the call is made inside a suspending (coroutine) transaction, which these
    // blocking methods cannot join; each read and write method checks this before touching the
    // database.
    __db.assertNotSuspendingTransaction();
    // The begin, mark-successful, end sequence commits only when the adapter call returns. If it
    // throws, setTransactionSuccessful is skipped and endTransaction in the finally block rolls
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<UserEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities are written in one transaction. If the third of five fails, the first two are
      // rolled back too, and the exception reaches the caller.
      __insertionAdapterOfUserEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final UserEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity's id into the DELETE and executes it once.
      __deletionAdapterOfUserEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final UserEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A constraint failure here throws out of handle before setTransactionSuccessful, so the row
      // stays as it was.
      __updateAdapterOfUserEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int count() {
    // Counts every row in t_User with no filter.
    final String _sql = "SELECT COUNT(*)  FROM t_User";
    // The second argument is the number of bind slots, 0 here. The acquired query comes from a
    // shared pool and must be released once the cursor is done, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Passing false and null runs the query directly on this connection with no cancellation
    // signal, so the call blocks until the cursor is returned.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields exactly one row, so the else branch is only a fallback that reports
      // 0.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released back to the pool. Both run even if
      // reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public UserEntity find(final int account) {
    // Matches on account, not id; when several rows share an account, only the first row the
    // cursor returns is used.
    final String _sql = "SELECT * FROM t_User WHERE account=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Slot indexes start at 1, as in SQLite; the int account is bound as a long.
    _statement.bindLong(_argIndex, account);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name before any row is read. A column missing from
      // the result makes this throw before an entity is built.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfCertified = CursorUtil.getColumnIndexOrThrow(_cursor, "certified");
      final int _cursorIndexOfVip = CursorUtil.getColumnIndexOrThrow(_cursor, "vip");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final UserEntity _result;
      // No ORDER BY is given, so with duplicate accounts which row becomes the result is not
      // defined by this query.
      if(_cursor.moveToFirst()) {
        _result = new UserEntity();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.account = _cursor.getInt(_cursorIndexOfAccount);
        _result.gender = _cursor.getInt(_cursorIndexOfGender);
        _result.role = _cursor.getInt(_cursorIndexOfRole);
        _result.level = _cursor.getInt(_cursorIndexOfLevel);
        // Each nullable text column is checked with isNull first, so a stored NULL becomes a null
        // field instead of whatever getString would return for it.
        if (_cursor.isNull(_cursorIndexOfAlias)) {
          _result.alias = null;
        } else {
          _result.alias = _cursor.getString(_cursorIndexOfAlias);
        }
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _result.uuid = null;
        } else {
          _result.uuid = _cursor.getString(_cursorIndexOfUuid);
        }
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _result.nickname = null;
        } else {
          _result.nickname = _cursor.getString(_cursorIndexOfNickname);
        }
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _result.avatar = null;
        } else {
          _result.avatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCertified);
        // Any nonzero stored value reads as true. A row written by the adapters holds 1 or 0, so
        // true and false round-trip.
        _result.certified = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfVip);
        _result.vip = _tmp_1 != 0;
        _result.updated = _cursor.getLong(_cursorIndexOfUpdated);
      } else {
        // No matching account yields null rather than an exception, so callers must check the
        // result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int id(final int account) {
    // Reads only the id column, so it avoids building a full UserEntity.
    final String _sql = "SELECT id FROM t_User WHERE account=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, account);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // When no row has this account the method returns 0. A caller cannot tell that apart from a
      // stored id of 0 by the return value alone.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public UserEntity last() {
    // Picks the row with the largest id. For ids 3, 8 and 5 it returns the row with id 8, and on
    // an empty table it returns null.
    final String _sql = "SELECT * FROM t_User ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfCertified = CursorUtil.getColumnIndexOrThrow(_cursor, "certified");
      final int _cursorIndexOfVip = CursorUtil.getColumnIndexOrThrow(_cursor, "vip");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final UserEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new UserEntity();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.account = _cursor.getInt(_cursorIndexOfAccount);
        _result.gender = _cursor.getInt(_cursorIndexOfGender);
        _result.role = _cursor.getInt(_cursorIndexOfRole);
        _result.level = _cursor.getInt(_cursorIndexOfLevel);
        if (_cursor.isNull(_cursorIndexOfAlias)) {
          _result.alias = null;
        } else {
          _result.alias = _cursor.getString(_cursorIndexOfAlias);
        }
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _result.uuid = null;
        } else {
          _result.uuid = _cursor.getString(_cursorIndexOfUuid);
        }
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _result.nickname = null;
        } else {
          _result.nickname = _cursor.getString(_cursorIndexOfNickname);
        }
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _result.avatar = null;
        } else {
          _result.avatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCertified);
        _result.certified = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfVip);
        _result.vip = _tmp_1 != 0;
        _result.updated = _cursor.getLong(_cursorIndexOfUpdated);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserEntity> select(final List<Integer> accounts) {
    // The SQL is built per call because the number of placeholders depends on the list size.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT *  FROM t_User WHERE account IN(");
    final int _inputSize = accounts.size();
    // Appends one comma-separated ? per element. For accounts [7, 9] the text becomes SELECT *
    // FROM t_User WHERE account IN(?,?), with 7 bound to slot 1 and 9 to slot 2.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The slot count must equal the placeholder count so acquire reserves exactly as many
    // arguments as the loop below binds.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Elements are bound in list order starting at slot 1. A null element is bound as NULL, and a
    // NULL inside IN never matches a row.
    for (Integer _item : accounts) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfCertified = CursorUtil.getColumnIndexOrThrow(_cursor, "certified");
      final int _cursorIndexOfVip = CursorUtil.getColumnIndexOrThrow(_cursor, "vip");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      // The list is presized to the cursor's row count; the rows come back in no guaranteed order,
      // since the query has no ORDER BY.
      final List<UserEntity> _result = new ArrayList<UserEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row exactly once and
      // the loop body never runs for an empty result.
      while(_cursor.moveToNext()) {
        final UserEntity _item_1;
        _item_1 = new UserEntity();
        _item_1.id = _cursor.getInt(_cursorIndexOfId);
        _item_1.account = _cursor.getInt(_cursorIndexOfAccount);
        _item_1.gender = _cursor.getInt(_cursorIndexOfGender);
        _item_1.role = _cursor.getInt(_cursorIndexOfRole);
        _item_1.level = _cursor.getInt(_cursorIndexOfLevel);
        if (_cursor.isNull(_cursorIndexOfAlias)) {
          _item_1.alias = null;
        } else {
          _item_1.alias = _cursor.getString(_cursorIndexOfAlias);
        }
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _item_1.uuid = null;
        } else {
          _item_1.uuid = _cursor.getString(_cursorIndexOfUuid);
        }
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _item_1.nickname = null;
        } else {
          _item_1.nickname = _cursor.getString(_cursorIndexOfNickname);
        }
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _item_1.avatar = null;
        } else {
          _item_1.avatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCertified);
        _item_1.certified = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfVip);
        _item_1.vip = _tmp_1 != 0;
        _item_1.updated = _cursor.getLong(_cursorIndexOfUpdated);
        // Each row gets its own new UserEntity, so the returned objects share no state with one
        // another.
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserEntity> select(final String... accounts) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // Each value is an account, matched inside IN(...) like select(List).
    _stringBuilder.append("SELECT *  FROM t_User WHERE 1=1 AND account IN(");
    final int _inputSize = accounts.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One slot per vararg value, so three accounts produce three ? placeholders and three
    // bindings.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : accounts) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        // Values are bound with bindString, not bindLong, so they reach SQLite as text rather than
        // as integers.
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfCertified = CursorUtil.getColumnIndexOrThrow(_cursor, "certified");
      final int _cursorIndexOfVip = CursorUtil.getColumnIndexOrThrow(_cursor, "vip");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      // Rows are mapped exactly as in the List overload; only the argument binding differs.
      final List<UserEntity> _result = new ArrayList<UserEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserEntity _item_1;
        _item_1 = new UserEntity();
        _item_1.id = _cursor.getInt(_cursorIndexOfId);
        _item_1.account = _cursor.getInt(_cursorIndexOfAccount);
        _item_1.gender = _cursor.getInt(_cursorIndexOfGender);
        _item_1.role = _cursor.getInt(_cursorIndexOfRole);
        _item_1.level = _cursor.getInt(_cursorIndexOfLevel);
        if (_cursor.isNull(_cursorIndexOfAlias)) {
          _item_1.alias = null;
        } else {
          _item_1.alias = _cursor.getString(_cursorIndexOfAlias);
        }
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _item_1.uuid = null;
        } else {
          _item_1.uuid = _cursor.getString(_cursorIndexOfUuid);
        }
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _item_1.nickname = null;
        } else {
          _item_1.nickname = _cursor.getString(_cursorIndexOfNickname);
        }
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _item_1.avatar = null;
        } else {
          _item_1.avatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCertified);
        _item_1.certified = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfVip);
        _item_1.vip = _tmp_1 != 0;
        _item_1.updated = _cursor.getLong(_cursorIndexOfUpdated);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserEntity> select() {
    // Reads the whole table with no filter or ORDER BY, so memory use grows with the number of
    // rows and their order is not fixed.
    final String _sql = "SELECT *  FROM t_User";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfCertified = CursorUtil.getColumnIndexOrThrow(_cursor, "certified");
      final int _cursorIndexOfVip = CursorUtil.getColumnIndexOrThrow(_cursor, "vip");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      // Presized from getCount, which for this query equals the table's row count at the time of
      // the query.
      final List<UserEntity> _result = new ArrayList<UserEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserEntity _item;
        _item = new UserEntity();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.account = _cursor.getInt(_cursorIndexOfAccount);
        _item.gender = _cursor.getInt(_cursorIndexOfGender);
        _item.role = _cursor.getInt(_cursorIndexOfRole);
        _item.level = _cursor.getInt(_cursorIndexOfLevel);
        if (_cursor.isNull(_cursorIndexOfAlias)) {
          _item.alias = null;
        } else {
          _item.alias = _cursor.getString(_cursorIndexOfAlias);
        }
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _item.uuid = null;
        } else {
          _item.uuid = _cursor.getString(_cursorIndexOfUuid);
        }
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _item.nickname = null;
        } else {
          _item.nickname = _cursor.getString(_cursorIndexOfNickname);
        }
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _item.avatar = null;
        } else {
          _item.avatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCertified);
        _item.certified = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfVip);
        _item.vip = _tmp_1 != 0;
        _item.updated = _cursor.getLong(_cursorIndexOfUpdated);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserEntity> expired(final long expires) {
    // The comparison is strict. With expires 1000, a row whose updated is 999 is returned, and one
    // whose updated is exactly 1000 is not.
    final String _sql = "SELECT * FROM t_User WHERE updated < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // expires is bound as a long to match the long updated column, so the comparison is numeric.
    _statement.bindLong(_argIndex, expires);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfCertified = CursorUtil.getColumnIndexOrThrow(_cursor, "certified");
      final int _cursorIndexOfVip = CursorUtil.getColumnIndexOrThrow(_cursor, "vip");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      // An empty result gives an empty list rather than null, so callers can iterate it without a
      // check.
      final List<UserEntity> _result = new ArrayList<UserEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserEntity _item;
        _item = new UserEntity();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.account = _cursor.getInt(_cursorIndexOfAccount);
        _item.gender = _cursor.getInt(_cursorIndexOfGender);
        _item.role = _cursor.getInt(_cursorIndexOfRole);
        _item.level = _cursor.getInt(_cursorIndexOfLevel);
        if (_cursor.isNull(_cursorIndexOfAlias)) {
          _item.alias = null;
        } else {
          _item.alias = _cursor.getString(_cursorIndexOfAlias);
        }
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _item.uuid = null;
        } else {
          _item.uuid = _cursor.getString(_cursorIndexOfUuid);
        }
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _item.nickname = null;
        } else {
          _item.nickname = _cursor.getString(_cursorIndexOfNickname);
        }
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _item.avatar = null;
        } else {
          _item.avatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCertified);
        _item.certified = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfVip);
        _item.vip = _tmp_1 != 0;
        _item.updated = _cursor.getLong(_cursorIndexOfUpdated);
        // Entities are added in cursor order, which this query leaves unspecified.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
