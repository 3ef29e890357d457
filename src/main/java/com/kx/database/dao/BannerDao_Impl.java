/*
 * Carries out BannerDao against the t_Banner table of a RoomDatabase. The constructor builds three
 * statement adapters, for insert-or-replace, delete by id and update by id, each pairing a SQL
 * string with a bind method that fills its ? slots in column order. The write methods run one
 * adapter inside a transaction. find and select bind their arguments into a pooled RoomSQLiteQuery
 * and copy Cursor columns into BannerEntity objects, closing the cursor and releasing the
 * statement in a finally block.
 */
package com.kx.database.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.kx.database.entities.BannerEntity;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class BannerDao_Impl implements BannerDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<BannerEntity> __insertionAdapterOfBannerEntity;

  public final EntityDeletionOrUpdateAdapter<BannerEntity> __deletionAdapterOfBannerEntity;

  public final EntityDeletionOrUpdateAdapter<BannerEntity> __updateAdapterOfBannerEntity;

  public BannerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means inserting a banner whose id already exists overwrites that row
    // rather than failing.
    this.__insertionAdapterOfBannerEntity = new EntityInsertionAdapter<BannerEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `t_Banner` (`id`,`name`,`thumb`,`link`,`updated`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BannerEntity value) {
        stmt.bindLong(1, value.id);
        // Nullable text columns get bindNull for a null field, while id and updated are bound as
        // longs with no null case.
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.thumb == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.thumb);
        }
        if (value.link == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.link);
        }
        stmt.bindLong(5, value.updated);
      }
    };
    // Only the id is bound, so a delete matches the row by key whatever the other fields hold.
    this.__deletionAdapterOfBannerEntity = new EntityDeletionOrUpdateAdapter<BannerEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `t_Banner` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BannerEntity value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfBannerEntity = new EntityDeletionOrUpdateAdapter<BannerEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation stop this statement and throw, which skips
        // setTransactionSuccessful so the calling update's transaction rolls back.
        return "UPDATE OR ABORT `t_Banner` SET `id` = ?,`name` = ?,`thumb` = ?,`link` = ?,`updated` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BannerEntity value) {
        stmt.bindLong(1, value.id);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.thumb == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.thumb);
        }
        if (value.link == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.link);
        }
        stmt.bindLong(5, value.updated);
        // Slot 6 feeds the WHERE clause the same id as slot 1, so an update can rewrite every
        // other column but never move a row to another id; an id with no row updates nothing.
        stmt.bindLong(6, value.id);
      }
    };
  }

  @Override
  public void insert(BannerEntity banner) {
    // Throws when called inside a suspending transaction; otherwise endTransaction in finally
    // commits only if the insert returned and setTransactionSuccessful ran, and rolls back on an
    // exception.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBannerEntity.insert(banner);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<BannerEntity> banner) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes through one transaction, so a failure on any element rolls back every
      // row of the batch.
      __insertionAdapterOfBannerEntity.insert(banner);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(BannerEntity banner) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the delete for this entity; an id absent from the table removes no row and
      // raises no error.
      __deletionAdapterOfBannerEntity.handle(banner);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(BannerEntity banner) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBannerEntity.handle(banner);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(List<BannerEntity> banner) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple updates each entity in turn inside this one transaction, so all changes
      // commit together or none do.
      __updateAdapterOfBannerEntity.handleMultiple(banner);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public BannerEntity find(int id) {
    final String _sql = "SELECT * FROM t_Banner WHERE id=?";
    // Borrows a pooled statement sized for one argument; release in the finally block hands it
    // back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws if the result lacks a column, so a table missing any of the
      // five columns fails here rather than while reading rows.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final BannerEntity _result;
      // Only the first row is read; with no match find returns null instead of throwing.
      if(_cursor.moveToFirst()) {
        _result = new BannerEntity();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfThumb)) {
          _result.thumb = null;
        } else {
          _result.thumb = _cursor.getString(_cursorIndexOfThumb);
        }
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _result.link = null;
        } else {
          _result.link = _cursor.getString(_cursorIndexOfLink);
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

  @Override
  public List<BannerEntity> select() {
    final String _sql = "SELECT * " +
            " FROM t_Banner";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      // getCount presizes the list, and an empty table yields an empty list rather than null; rows
      // come in whatever order SQLite returns, since the query has no ORDER BY.
      final List<BannerEntity> _result = new ArrayList<BannerEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BannerEntity _item;
        _item = new BannerEntity();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfThumb)) {
          _item.thumb = null;
        } else {
          _item.thumb = _cursor.getString(_cursorIndexOfThumb);
        }
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _item.link = null;
        } else {
          _item.link = _cursor.getString(_cursorIndexOfLink);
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
   * Reports that this DAO relies on no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
