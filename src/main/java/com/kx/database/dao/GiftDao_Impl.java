/*
 * Reads and writes gift rows of the SQLite table t_Gift through a RoomDatabase, mapping each row
 * to a GiftEntity with eleven columns. The constructor builds three reusable statement adapters
 * (insert-or-replace, delete by id, update by id) and one shared statement that empties the table.
 * Each write method wraps its adapter call in a transaction. That transaction is marked successful
 * only if the call returns, and endTransaction in a finally block commits or rolls back. Each read
 * method acquires a pooled RoomSQLiteQuery, binds its arguments and queries on the calling thread.
 * It looks up column positions by name once, copies rows into new objects, then closes the cursor
 * and releases the query in a finally block.
 */
package com.kx.database.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.kx.database.entities.GiftEntity;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GiftDao_Impl implements GiftDao {
  /**
   * Database that every adapter below is built on and every query runs against.
   */
  public final RoomDatabase __db;

  /**
   * Writes with INSERT OR REPLACE, so inserting a gift whose id already exists replaces that row
   * instead of failing.
   */
  public final EntityInsertionAdapter<GiftEntity> __insertionAdapterOfGiftEntity;

  /**
   * Deletes by id alone; the other fields of the passed entity play no part.
   */
  public final EntityDeletionOrUpdateAdapter<GiftEntity> __deletionAdapterOfGiftEntity;

  /**
   * Rewrites all eleven columns of the row whose id equals the entity's id; an id found in no row
   * changes nothing.
   */
  public final EntityDeletionOrUpdateAdapter<GiftEntity> __updateAdapterOfGiftEntity;

  /**
   * Statement that empties t_Gift, shared so that repeated truncate calls reuse one compiled
   * statement between acquire and release.
   */
  public final SharedSQLiteStatement __preparedStmtOfTruncate;

  public GiftDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGiftEntity = new EntityInsertionAdapter<GiftEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholders follow the column list, so bind must fill index 1 with id through index 11
        // with updated in the same order. id is bound as given, so an id of 0 is written as 0.
        return "INSERT OR REPLACE INTO `t_Gift` (`id`,`sort`,`category`,`name`,`icon`,`effect`,`gif`,`tailored`,`price`,`banner`,`updated`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, GiftEntity value) {
        statement.bindLong(1, value.id);
        statement.bindLong(2, value.sort);
        // Only the six text fields from category to tailored are null-checked and go in as SQL
        // NULL; id, sort, price, banner and updated are always bound as numbers.
        if (value.category == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.category);
        }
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
        if (value.gif == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.gif);
        }
        if (value.tailored == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.tailored);
        }
        statement.bindLong(9, value.price);
        statement.bindLong(10, value.banner);
        statement.bindLong(11, value.updated);
      }
    };
    this.__deletionAdapterOfGiftEntity = new EntityDeletionOrUpdateAdapter<GiftEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `t_Gift` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, GiftEntity value) {
        // Only the key is bound, so the delete matches on id whatever the entity's other values
        // are.
        statement.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfGiftEntity = new EntityDeletionOrUpdateAdapter<GiftEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw, which inside update's transaction leads to a
        // rollback. The final placeholder is the WHERE id, so id is both set and matched with the
        // same value.
        return "UPDATE OR ABORT `t_Gift` SET `id` = ?,`sort` = ?,`category` = ?,`name` = ?,`icon` = ?,`effect` = ?,`gif` = ?,`tailored` = ?,`price` = ?,`banner` = ?,`updated` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, GiftEntity value) {
        statement.bindLong(1, value.id);
        statement.bindLong(2, value.sort);
        if (value.category == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.category);
        }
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
        if (value.gif == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.gif);
        }
        if (value.tailored == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.tailored);
        }
        statement.bindLong(9, value.price);
        statement.bindLong(10, value.banner);
        statement.bindLong(11, value.updated);
        // Index 12 feeds the WHERE clause; an entity whose id matches no row updates nothing and
        // raises no error.
        statement.bindLong(12, value.id);
      }
    };
    this.__preparedStmtOfTruncate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in t_Gift is removed.
        final String _query = "DELETE FROM t_Gift";
        return _query;
      }
    };
  }

  /**
   * Empty because every column here is bound and read directly as a number or a string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Single-row write: opens a transaction and runs the insert-or-replace. The write is marked
   * successful only if no exception escaped; the finally block ends the transaction either way,
   * committing or rolling back.
   */
  @Override
  public void insert(GiftEntity gift) {
    // Fails fast when a suspending transaction is open on this thread, because this call opens a
    // blocking transaction of its own; each method below starts with the same check.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGiftEntity.insert(gift);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<GiftEntity> gifts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter runs its one compiled statement for each element in list order. All elements
      // share one transaction, so an exception on any element rolls back the whole batch; an empty
      // list writes no rows.
      __insertionAdapterOfGiftEntity.insert(gifts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(GiftEntity gift) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of deleted rows, which is dropped here, so deleting an absent
      // gift ends silently.
      __deletionAdapterOfGiftEntity.handle(gift);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(GiftEntity gift) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, the affected-row count is discarded. A conflict under OR ABORT throws
      // before setTransactionSuccessful, so endTransaction rolls the update back.
      __updateAdapterOfGiftEntity.handle(gift);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void truncate() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released after endTransaction in
    // the finally block, so it is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfTruncate.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfTruncate.release(_stmt);
    }
  }

  /**
   * Looks up one gift by id and returns null when no row matches. If several rows matched, only
   * the first one the cursor yields would be read.
   */
  @Override
  public GiftEntity find(int giftId) {
    final String _sql = "SELECT * FROM t_Gift WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, giftId);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread with no cancellation signal; false asks DBUtil not to copy the
    // cursor into memory first, so rows are read from it directly.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws if the result lacks a named column, so a table missing any of
      // these eleven columns fails here before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "effect");
      final int _cursorIndexOfGif = CursorUtil.getColumnIndexOrThrow(_cursor, "gif");
      final int _cursorIndexOfTailored = CursorUtil.getColumnIndexOrThrow(_cursor, "tailored");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "banner");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final GiftEntity _result;
      // moveToFirst returns false on an empty result, which is the only path to a null return.
      if (_cursor.moveToFirst()) {
        _result = new GiftEntity();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.sort = _cursor.getInt(_cursorIndexOfSort);
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _result.category = null;
        } else {
          _result.category = _cursor.getString(_cursorIndexOfCategory);
        }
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
        if (_cursor.isNull(_cursorIndexOfGif)) {
          _result.gif = null;
        } else {
          _result.gif = _cursor.getString(_cursorIndexOfGif);
        }
        if (_cursor.isNull(_cursorIndexOfTailored)) {
          _result.tailored = null;
        } else {
          _result.tailored = _cursor.getString(_cursorIndexOfTailored);
        }
        _result.price = _cursor.getInt(_cursorIndexOfPrice);
        _result.banner = _cursor.getInt(_cursorIndexOfBanner);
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
   * Asks SQLite whether any row has this id. EXISTS yields one row holding 1 or 0, so the result
   * is true exactly when that value is nonzero; the else branch only covers a cursor with no row
   * at all.
   */
  @Override
  public boolean exist(int giftId) {
    final String _sql = "SELECT EXISTS(SELECT 1 FROM t_Gift WHERE id = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, giftId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every gift in a new list. The query has no ORDER BY, so row order is whatever SQLite
   * yields; an empty table gives an empty list, not null.
   */
  @Override
  public List<GiftEntity> select() {
    final String _sql = "SELECT * " +
            " FROM t_Gift";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "effect");
      final int _cursorIndexOfGif = CursorUtil.getColumnIndexOrThrow(_cursor, "gif");
      final int _cursorIndexOfTailored = CursorUtil.getColumnIndexOrThrow(_cursor, "tailored");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "banner");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      // Presized to the cursor's row count, so adding each item needs no regrowth.
      final List<GiftEntity> _result = new ArrayList<GiftEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once.
      while (_cursor.moveToNext()) {
        final GiftEntity _item;
        _item = new GiftEntity();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.sort = _cursor.getInt(_cursorIndexOfSort);
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _item.category = null;
        } else {
          _item.category = _cursor.getString(_cursorIndexOfCategory);
        }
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
        if (_cursor.isNull(_cursorIndexOfGif)) {
          _item.gif = null;
        } else {
          _item.gif = _cursor.getString(_cursorIndexOfGif);
        }
        if (_cursor.isNull(_cursorIndexOfTailored)) {
          _item.tailored = null;
        } else {
          _item.tailored = _cursor.getString(_cursorIndexOfTailored);
        }
        _item.price = _cursor.getInt(_cursorIndexOfPrice);
        _item.banner = _cursor.getInt(_cursorIndexOfBanner);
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
   * Returns the gifts of one category sorted by ascending sort value; rows with equal sort have no
   * set order between them.
   */
  @Override
  public List<GiftEntity> select(String category) {
    final String _sql = "SELECT * " +
            " FROM t_Gift WHERE category=? ORDER BY sort";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null category binds NULL. Because category=NULL is never true in SQL, the result is then
    // an empty list, even when some rows have a null category.
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "effect");
      final int _cursorIndexOfGif = CursorUtil.getColumnIndexOrThrow(_cursor, "gif");
      final int _cursorIndexOfTailored = CursorUtil.getColumnIndexOrThrow(_cursor, "tailored");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "banner");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final List<GiftEntity> _result = new ArrayList<GiftEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GiftEntity _item;
        _item = new GiftEntity();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.sort = _cursor.getInt(_cursorIndexOfSort);
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _item.category = null;
        } else {
          _item.category = _cursor.getString(_cursorIndexOfCategory);
        }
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
        if (_cursor.isNull(_cursorIndexOfGif)) {
          _item.gif = null;
        } else {
          _item.gif = _cursor.getString(_cursorIndexOfGif);
        }
        if (_cursor.isNull(_cursorIndexOfTailored)) {
          _item.tailored = null;
        } else {
          _item.tailored = _cursor.getString(_cursorIndexOfTailored);
        }
        _item.price = _cursor.getInt(_cursorIndexOfPrice);
        _item.banner = _cursor.getInt(_cursorIndexOfBanner);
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
   * Lists each category value once, since GROUP BY folds all rows sharing a value into one. Rows
   * with a null category form one group of their own, so the list can hold a single null entry. No
   * ORDER BY is given.
   */
  @Override
  public List<String> categories() {
    final String _sql = "SELECT category FROM t_Gift GROUP BY category";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // Column 0 is the only selected column; a NULL value is kept as a null element rather than
        // skipped.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
