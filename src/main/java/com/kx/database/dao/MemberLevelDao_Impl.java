/*
 * Stores member level rows in the SQLite table t_Member_Level and maps them to MemberLevelEntity
 * objects with six columns. The constructor prepares three adapters: insert-or-replace, delete by
 * id and update by id. Each of the four write methods wraps one adapter call in a transaction that
 * commits only if the call returns. select and find each borrow a pooled RoomSQLiteQuery and read
 * the cursor by column name on the calling thread, then close the cursor and release the query in
 * a finally block. Unlike the gift table, inserts here turn an id of 0 into NULL.
 */
package com.kx.database.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.kx.database.entities.MemberLevelEntity;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MemberLevelDao_Impl implements MemberLevelDao {
  public final RoomDatabase __db;

  /**
   * Inserts with INSERT OR REPLACE, so a row whose key matches an existing one is replaced.
   */
  public final EntityInsertionAdapter<MemberLevelEntity> __insertionAdapterOfMemberLevelEntity;

  public final EntityDeletionOrUpdateAdapter<MemberLevelEntity> __deletionAdapterOfMemberLevelEntity;

  public final EntityDeletionOrUpdateAdapter<MemberLevelEntity> __updateAdapterOfMemberLevelEntity;

  public MemberLevelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMemberLevelEntity = new EntityInsertionAdapter<MemberLevelEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, which leaves the key to the column's own rule
        // (SQLite assigns a fresh rowid to an INTEGER PRIMARY KEY column). A nonzero id is written
        // as given and may replace an existing row.
        return "INSERT OR REPLACE INTO `t_Member_Level` (`id`,`role`,`level`,`name`,`icon`,`effect`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MemberLevelEntity value) {
        statement.bindLong(1, value.id);
        statement.bindLong(2, value.role);
        statement.bindLong(3, value.level);
        // Only name, icon and effect are null-checked and bound as SQL NULL; role and level are
        // always bound as numbers.
        if (value.name == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.name);
        }
        if (value.icon == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.icon);
        }
        if (value.effect == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.effect);
        }
      }
    };
    this.__deletionAdapterOfMemberLevelEntity = new EntityDeletionOrUpdateAdapter<MemberLevelEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `t_Member_Level` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MemberLevelEntity value) {
        // Matches on id alone. insert does not write an assigned key back into the entity, so an
        // entity inserted with id 0 still holds 0, and deleting it targets id 0.
        statement.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfMemberLevelEntity = new EntityDeletionOrUpdateAdapter<MemberLevelEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw, and the enclosing transaction then rolls
        // back. Index 7 is the WHERE id, so an id found in no row updates nothing.
        return "UPDATE OR ABORT `t_Member_Level` SET `id` = ?,`role` = ?,`level` = ?,`name` = ?,`icon` = ?,`effect` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MemberLevelEntity value) {
        statement.bindLong(1, value.id);
        statement.bindLong(2, value.role);
        statement.bindLong(3, value.level);
        if (value.name == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.name);
        }
        if (value.icon == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.icon);
        }
        if (value.effect == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.effect);
        }
        statement.bindLong(7, value.id);
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Single insert in its own transaction; the key the table assigns is neither returned nor stored
   * on the entity.
   */
  @Override
  public void insert(MemberLevelEntity memberLevelEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMemberLevelEntity.insert(memberLevelEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<MemberLevelEntity> memberLevelEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every element shares one transaction, so a failure on any element also undoes the earlier
      // inserts of the batch.
      __insertionAdapterOfMemberLevelEntity.insert(memberLevelEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(MemberLevelEntity memberLevelEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle's count of deleted rows is dropped, so deleting an absent id passes silently.
      __deletionAdapterOfMemberLevelEntity.handle(memberLevelEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(MemberLevelEntity memberLevelEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMemberLevelEntity.handle(memberLevelEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns all rows with no ORDER BY, so order is whatever SQLite yields; an empty table gives an
   * empty list.
   */
  @Override
  public List<MemberLevelEntity> select() {
    final String _sql = "SELECT *  FROM t_Member_Level";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "effect");
      final List<MemberLevelEntity> _result = new ArrayList<MemberLevelEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MemberLevelEntity _item;
        _item = new MemberLevelEntity();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.role = _cursor.getInt(_cursorIndexOfRole);
        _item.level = _cursor.getInt(_cursorIndexOfLevel);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _item.icon = null;
        } else {
          _item.icon = _cursor.getString(_cursorIndexOfIcon);
        }
        if (_cursor.isNull(_cursorIndexOfEffect)) {
          _item.effect = null;
        } else {
          _item.effect = _cursor.getString(_cursorIndexOfEffect);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up by role and level together. The query does not limit itself to one row, so if several
   * rows match, only the first yielded is returned; no match gives null.
   */
  @Override
  public MemberLevelEntity find(int role, int level) {
    final String _sql = "SELECT * FROM t_Member_Level WHERE role=? AND level=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, role);
    _argIndex = 2;
    _statement.bindLong(_argIndex, level);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the result lacks that column, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "effect");
      final MemberLevelEntity _result;
      // An empty result skips to the else branch, the only path that returns null.
      if (_cursor.moveToFirst()) {
        _result = new MemberLevelEntity();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.role = _cursor.getInt(_cursorIndexOfRole);
        _result.level = _cursor.getInt(_cursorIndexOfLevel);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _result.icon = null;
        } else {
          _result.icon = _cursor.getString(_cursorIndexOfIcon);
        }
        if (_cursor.isNull(_cursorIndexOfEffect)) {
          _result.effect = null;
        } else {
          _result.effect = _cursor.getString(_cursorIndexOfEffect);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
