/*
 * Stores and reads RoomEntity rows in the t_Room table through the Room runtime. The constructor
 * prepares an insert-or-replace, a delete by id and an update by id on the shared RoomDatabase,
 * and each write method runs one of them inside its own transaction. The four read methods bind a
 * pooled query, find columns by name and copy each row into a new RoomEntity. SQL NULL in the five
 * text columns becomes Java null and back. Two keys are in play: writes match the id primary key,
 * while find and select(String...) match on serial and last orders by id.
 */
package com.kx.database.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.kx.database.entities.RoomEntity;

import androidx.room.util.StringUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RoomDao_Impl implements RoomDao {
  /**
   * Shared database handle. Its transaction calls wrap every write, so an exception before
   * setTransactionSuccessful is rolled back in endTransaction.
   */
  public final RoomDatabase __db;

  /**
   * Serves insert and insertAll; OR REPLACE means a row with the same id is replaced, not
   * rejected.
   */
  public final EntityInsertionAdapter<RoomEntity> __insertionAdapterOfRoomEntity;

  /**
   * Matches on id alone; the entity's remaining fields play no part in which row is removed.
   */
  public final EntityDeletionOrUpdateAdapter<RoomEntity> __deletionAdapterOfRoomEntity;

  /**
   * Overwrites all eight columns of the row whose id equals the entity's id.
   */
  public final EntityDeletionOrUpdateAdapter<RoomEntity> __updateAdapterOfRoomEntity;

  public RoomDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomEntity = new EntityInsertionAdapter<RoomEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif maps an id of 0 to NULL, which SQLite turns into a new rowid for an integer
        // primary key, so an entity whose id is still 0 is added as a new row. Any other id is
        // stored as given and replaces the row that already has it.
        return "INSERT OR REPLACE INTO `t_Room` (`id`,`serial`,`name`,`greetings`,`intro`,`notice`,`thumb`,`updated`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final RoomEntity entity) {
        stmt.bindLong(1, entity.id);
        stmt.bindLong(2, entity.serial);
        // bindString rejects a null value, so each nullable text field is bound as SQL NULL
        // through this branch instead.
        if (entity.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.name);
        }
        if (entity.greetings == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.greetings);
        }
        if (entity.intro == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.intro);
        }
        if (entity.notice == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.notice);
        }
        if (entity.thumb == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.thumb);
        }
        // Placeholder numbers must keep matching the INSERT column order, with updated last at 8;
        // adding a column means changing the SQL and these indexes together.
        stmt.bindLong(8, entity.updated);
      }
    };
    this.__deletionAdapterOfRoomEntity = new EntityDeletionOrUpdateAdapter<RoomEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `t_Room` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final RoomEntity entity) {
        stmt.bindLong(1, entity.id);
      }
    };
    this.__updateAdapterOfRoomEntity = new EntityDeletionOrUpdateAdapter<RoomEntity>(__db) {
      @Override
      public String createQuery() {
        // id is set to its own value and used again in WHERE, so the row keeps its key. OR ABORT
        // stops the statement on a constraint conflict, which throws and rolls back the
        // transaction around it.
        return "UPDATE OR ABORT `t_Room` SET `id` = ?,`serial` = ?,`name` = ?,`greetings` = ?,`intro` = ?,`notice` = ?,`thumb` = ?,`updated` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final RoomEntity entity) {
        stmt.bindLong(1, entity.id);
        stmt.bindLong(2, entity.serial);
        if (entity.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.name);
        }
        if (entity.greetings == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.greetings);
        }
        if (entity.intro == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.intro);
        }
        if (entity.notice == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.notice);
        }
        if (entity.thumb == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.thumb);
        }
        stmt.bindLong(8, entity.updated);
        // Binds the WHERE id; with no row at that id nothing is updated and no error is raised.
        stmt.bindLong(9, entity.id);
      }
    };
  }

  /**
   * Room reads this list of needed type converters; every field here is a number or a string bound
   * directly, so it is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Deletes by entity.id in its own transaction; an id with no row removes nothing.
   */
  @Override
  public void delete(final RoomEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRoomEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Looks up by serial, not by id, and returns the first matching row or null. With no ORDER BY,
   * if several rows share a serial, which one comes back is left to SQLite.
   */
  @Override
  public RoomEntity find(final long serial) {
    final String _sql = "SELECT * FROM t_Room WHERE serial=?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, serial);
    __db.assertNotSuspendingTransaction();
    // false tells Room not to copy the cursor, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the order SELECT * returns them in does not matter; a column
      // missing from the table throws IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfGreetings = CursorUtil.getColumnIndexOrThrow(_cursor, "greetings");
      final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final RoomEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new RoomEntity();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.serial = _cursor.getInt(_cursorIndexOfSerial);
        // Whether getString returns null or throws on a NULL column depends on the cursor
        // implementation, so isNull is checked first to keep SQL NULL as Java null.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfGreetings)) {
          _result.greetings = null;
        } else {
          _result.greetings = _cursor.getString(_cursorIndexOfGreetings);
        }
        if (_cursor.isNull(_cursorIndexOfIntro)) {
          _result.intro = null;
        } else {
          _result.intro = _cursor.getString(_cursorIndexOfIntro);
        }
        if (_cursor.isNull(_cursorIndexOfNotice)) {
          _result.notice = null;
        } else {
          _result.notice = _cursor.getString(_cursorIndexOfNotice);
        }
        if (_cursor.isNull(_cursorIndexOfThumb)) {
          _result.thumb = null;
        } else {
          _result.thumb = _cursor.getString(_cursorIndexOfThumb);
        }
        _result.updated = _cursor.getLong(_cursorIndexOfUpdated);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, and both happen even if mapping
      // the row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Writes one room in a transaction; because of OR REPLACE, an existing id is replaced rather
   * than rejected.
   */
  @Override
  public void insert(final RoomEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole list in one transaction and returns each new row id in input order. If any
   * insert throws, the transaction is rolled back and none are kept.
   */
  @Override
  public List<Long> insertAll(final List<RoomEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfRoomEntity.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the row with the largest id, or null for an empty table. For example, with ids 2, 5
   * and 9 stored, ORDER BY id DESC LIMIT 1 yields the row with id 9.
   */
  @Override
  public RoomEntity last() {
    final String _sql = "SELECT * FROM t_Room ORDER BY id DESC LIMIT 1";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfGreetings = CursorUtil.getColumnIndexOrThrow(_cursor, "greetings");
      final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final RoomEntity _result;
      // LIMIT 1 means at most one row can be on this cursor.
      if(_cursor.moveToFirst()) {
        _result = new RoomEntity();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.serial = _cursor.getInt(_cursorIndexOfSerial);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfGreetings)) {
          _result.greetings = null;
        } else {
          _result.greetings = _cursor.getString(_cursorIndexOfGreetings);
        }
        if (_cursor.isNull(_cursorIndexOfIntro)) {
          _result.intro = null;
        } else {
          _result.intro = _cursor.getString(_cursorIndexOfIntro);
        }
        if (_cursor.isNull(_cursorIndexOfNotice)) {
          _result.notice = null;
        } else {
          _result.notice = _cursor.getString(_cursorIndexOfNotice);
        }
        if (_cursor.isNull(_cursorIndexOfThumb)) {
          _result.thumb = null;
        } else {
          _result.thumb = _cursor.getString(_cursorIndexOfThumb);
        }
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

  /**
   * Returns all rooms in the order SQLite yields them, since there is no ORDER BY; an empty table
   * gives an empty list, not null.
   */
  @Override
  public List<RoomEntity> select() {
    final String _sql = "SELECT *  FROM t_Room";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfGreetings = CursorUtil.getColumnIndexOrThrow(_cursor, "greetings");
      final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      // Sized from the cursor's row count so the list need not grow while rows are added.
      final List<RoomEntity> _result = new ArrayList<RoomEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RoomEntity _item;
        _item = new RoomEntity();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.serial = _cursor.getInt(_cursorIndexOfSerial);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfGreetings)) {
          _item.greetings = null;
        } else {
          _item.greetings = _cursor.getString(_cursorIndexOfGreetings);
        }
        if (_cursor.isNull(_cursorIndexOfIntro)) {
          _item.intro = null;
        } else {
          _item.intro = _cursor.getString(_cursorIndexOfIntro);
        }
        if (_cursor.isNull(_cursorIndexOfNotice)) {
          _item.notice = null;
        } else {
          _item.notice = _cursor.getString(_cursorIndexOfNotice);
        }
        if (_cursor.isNull(_cursorIndexOfThumb)) {
          _item.thumb = null;
        } else {
          _item.thumb = _cursor.getString(_cursorIndexOfThumb);
        }
        _item.updated = _cursor.getLong(_cursorIndexOfUpdated);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every room whose serial is among the arguments, and the always-true 1=1 leaves the
   * serial list as the only filter. For example, select("4", "8") builds IN(?,?) and binds the two
   * strings in order, one per placeholder.
   */
  @Override
  public List<RoomEntity> select(String... field) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // Each value is a serial, matched inside IN(...); with none the query gives no rows. Null
    // values bind as NULL and so match nothing.
    _stringBuilder.append("SELECT *  FROM t_Room WHERE 1=1 AND serial IN(");
    final int _inputSize = field.length;
    // one placeholder per argument
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Equals the number of values, for example 2 for two serials, so that every placeholder gets a
    // binding.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : field) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfGreetings = CursorUtil.getColumnIndexOrThrow(_cursor, "greetings");
      final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final List<RoomEntity> _result = new ArrayList<RoomEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RoomEntity _item_1;
        _item_1 = new RoomEntity();
        _item_1.id = _cursor.getInt(_cursorIndexOfId);
        _item_1.serial = _cursor.getInt(_cursorIndexOfSerial);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item_1.name = null;
        } else {
          _item_1.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfGreetings)) {
          _item_1.greetings = null;
        } else {
          _item_1.greetings = _cursor.getString(_cursorIndexOfGreetings);
        }
        if (_cursor.isNull(_cursorIndexOfIntro)) {
          _item_1.intro = null;
        } else {
          _item_1.intro = _cursor.getString(_cursorIndexOfIntro);
        }
        if (_cursor.isNull(_cursorIndexOfNotice)) {
          _item_1.notice = null;
        } else {
          _item_1.notice = _cursor.getString(_cursorIndexOfNotice);
        }
        if (_cursor.isNull(_cursorIndexOfThumb)) {
          _item_1.thumb = null;
        } else {
          _item_1.thumb = _cursor.getString(_cursorIndexOfThumb);
        }
        _item_1.updated = _cursor.getLong(_cursorIndexOfUpdated);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Rewrites the row with entity.id in a transaction; an id with no row changes nothing and raises
   * no error.
   */
  @Override
  public void update(final RoomEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRoomEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
