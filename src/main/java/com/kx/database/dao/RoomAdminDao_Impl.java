/*
 * Maps RoomAdminEntity objects to rows of the t_RoomAdmin table through the Room runtime. The
 * constructor builds four reusable statements on the shared RoomDatabase: an insert-or-replace, a
 * delete by id, an update by id and a delete by serial. The write methods run one of these inside
 * their own transaction. The read methods bind a pooled query, walk the cursor and copy each
 * column into a new entity. Each overridden method first asserts it is not inside a suspending
 * transaction, and each pooled query or shared statement is released in a finally block.
 */
package com.kx.database.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.kx.database.entities.RoomAdminEntity;

import androidx.room.util.StringUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RoomAdminDao_Impl implements RoomAdminDao {
  /**
   * Database that every adapter and query here runs against. Its transaction calls wrap each
   * write, so an exception before setTransactionSuccessful is rolled back by endTransaction.
   */
  public final RoomDatabase __db;

  /**
   * Used by insert and insertAll. Because the SQL says OR REPLACE, inserting an entity whose id
   * already exists replaces that row instead of failing.
   */
  public final EntityInsertionAdapter<RoomAdminEntity> __insertionAdapterOfRoomAdminEntity;

  /**
   * Deletes by primary key only, so the entity's other fields are ignored; an id with no row
   * deletes nothing and raises no error.
   */
  public final EntityDeletionOrUpdateAdapter<RoomAdminEntity> __deletionAdapterOfRoomAdminEntity;

  public final EntityDeletionOrUpdateAdapter<RoomAdminEntity> __updateAdapterOfRoomAdminEntity;

  /**
   * One compiled statement reused across calls to deleteAll; each acquire must be paired with a
   * release so the next call can take it again.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RoomAdminDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomAdminEntity = new EntityInsertionAdapter<RoomAdminEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, which SQLite replaces with a new rowid for an integer
        // primary key, so an entity whose id is still 0 is added as a new row. A non-zero id is
        // written as given and, through OR REPLACE, overwrites any row already holding it.
        return "INSERT OR REPLACE INTO `t_RoomAdmin` (`id`,`serial`,`role`,`account`,`updated`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final RoomAdminEntity entity) {
        stmt.bindLong(1, entity.id);
        stmt.bindLong(2, entity.serial);
        stmt.bindLong(3, entity.role);
        stmt.bindLong(4, entity.account);
        stmt.bindLong(5, entity.updated);
      }
    };
    this.__deletionAdapterOfRoomAdminEntity = new EntityDeletionOrUpdateAdapter<RoomAdminEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `t_RoomAdmin` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final RoomAdminEntity entity) {
        stmt.bindLong(1, entity.id);
      }
    };
    this.__updateAdapterOfRoomAdminEntity = new EntityDeletionOrUpdateAdapter<RoomAdminEntity>(__db) {
      @Override
      public String createQuery() {
        // The id is written back to itself and reused in WHERE, so the row keeps its key. OR ABORT
        // makes a constraint conflict abort the statement, which throws and lets the surrounding
        // transaction roll back.
        return "UPDATE OR ABORT `t_RoomAdmin` SET `id` = ?,`serial` = ?,`role` = ?,`account` = ?,`updated` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final RoomAdminEntity entity) {
        stmt.bindLong(1, entity.id);
        stmt.bindLong(2, entity.serial);
        stmt.bindLong(3, entity.role);
        stmt.bindLong(4, entity.account);
        stmt.bindLong(5, entity.updated);
        stmt.bindLong(6, entity.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Despite the method name, this removes only the rows whose serial equals the bound value,
        // not the whole table.
        final String _query = "DELETE FROM t_RoomAdmin WHERE serial=?";
        return _query;
      }
    };
  }

  /**
   * Room reads this list of needed type converters; every column here is bound as a plain number,
   * so it is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Removes the row whose id matches entity.id. If handle throws, setTransactionSuccessful is
   * skipped and endTransaction rolls the delete back.
   */
  @Override
  public void delete(final RoomAdminEntity entity) {
    // Room throws IllegalStateException here if this blocking call is made from within a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRoomAdminEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each entity by id in one transaction, so either all deletions are kept or, if one
   * throws, none are.
   */
  @Override
  public void delete(final List<RoomAdminEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRoomAdminEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every row with the given serial in one transaction. The shared statement is bound
   * before the transaction starts and released only after endTransaction, so it goes back even
   * when the delete throws.
   */
  @Override
  public void deleteAll(final long serial) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, serial);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns the first row whose id is among the arguments, or null when none match or no values
   * are given. With several matches the query has no ORDER BY, so which row comes first is left to
   * SQLite.
   */
  @Override
  public RoomAdminEntity find(String... field) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // Each argument is an id, matched inside IN(...), so the number of values passed decides how
    // many placeholders the query gets. A null value is bound as SQL NULL, which IN never matches.
    _stringBuilder.append("SELECT * FROM t_RoomAdmin WHERE id IN(");
    final int _inputSize = field.length;
    // one placeholder per argument
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // For example, find("3", "7") builds "... id IN(?,?)" and needs exactly two bound arguments.
    final int _argCount = 0 + _inputSize;
    // RoomSQLiteQuery instances are pooled; this one is released in the finally block, after the
    // cursor is closed.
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
      // Columns are looked up by name, so the order in which SELECT * returns them does not
      // matter; a missing column throws IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final RoomAdminEntity _result;
      // Only the first row is read; any further matches are ignored.
      if(_cursor.moveToFirst()) {
        _result = new RoomAdminEntity();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.serial = _cursor.getInt(_cursorIndexOfSerial);
        _result.role = _cursor.getInt(_cursorIndexOfRole);
        _result.account = _cursor.getInt(_cursorIndexOfAccount);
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
   * Writes one entity in its own transaction; with OR REPLACE an existing id is overwritten rather
   * than raising a conflict.
   */
  @Override
  public void insert(final RoomAdminEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomAdminEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts all entities in a single transaction and returns the row id of each, in input order.
   * If any insert throws, none of them are kept.
   */
  @Override
  public List<Long> insertAll(final List<RoomAdminEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfRoomAdminEntity.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every row as a new list, empty but not null for an empty table; without ORDER BY the
   * order is whatever SQLite yields.
   */
  @Override
  public List<RoomAdminEntity> select() {
    final String _sql = "SELECT *  FROM t_RoomAdmin";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final List<RoomAdminEntity> _result = new ArrayList<RoomAdminEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RoomAdminEntity _item;
        _item = new RoomAdminEntity();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.serial = _cursor.getInt(_cursorIndexOfSerial);
        _item.role = _cursor.getInt(_cursorIndexOfRole);
        _item.account = _cursor.getInt(_cursorIndexOfAccount);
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
   * Like find but keeps every matching row. The 1=1 term is always true, so only the id list
   * filters.
   */
  @Override
  public List<RoomAdminEntity> select(String... field) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // Each argument is an id, matched inside IN(...); an empty field array gives IN() and no rows.
    _stringBuilder.append("SELECT *  FROM t_RoomAdmin WHERE 1=1 AND id IN(");
    final int _inputSize = field.length;
    // one placeholder per argument
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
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
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final List<RoomAdminEntity> _result = new ArrayList<RoomAdminEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RoomAdminEntity _item_1;
        _item_1 = new RoomAdminEntity();
        _item_1.id = _cursor.getInt(_cursorIndexOfId);
        _item_1.serial = _cursor.getInt(_cursorIndexOfSerial);
        _item_1.role = _cursor.getInt(_cursorIndexOfRole);
        _item_1.account = _cursor.getInt(_cursorIndexOfAccount);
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
   * Counts all rows. COUNT(*) always yields exactly one row, holding 0 for an empty table, so the
   * else branch is only a fallback.
   */
  @Override
  public int size() {
    final String _sql = "SELECT COUNT(*) FROM t_RoomAdmin";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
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

  /**
   * Rewrites the row with entity.id inside a transaction; an id with no row changes nothing and
   * raises no error.
   */
  @Override
  public void update(final RoomAdminEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRoomAdminEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
