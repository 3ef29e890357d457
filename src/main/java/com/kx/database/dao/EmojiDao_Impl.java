/*
 * Gives Room access to the t_Emoji table, turning EmojiEntity objects into rows of eight columns
 * and back. The constructor builds three statement adapters on the shared RoomDatabase: an
 * insert-or-replace, a delete by id and an update by id. Each write method runs its adapter inside
 * a transaction that commits only if the adapter call returns normally. Each read method takes a
 * pooled RoomSQLiteQuery, binds its arguments, walks the cursor, copies columns into new entities,
 * then closes the cursor and releases the query in a finally block. Nullable string columns map to
 * Java null in both directions.
 */
package com.kx.database.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.kx.database.entities.EmojiEntity;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every method is synchronous: it runs its SQL on the caller's thread and returns only after
 * SQLite has finished.
 */
public final class EmojiDao_Impl implements EmojiDao {
    /**
     * Shared by the adapters and every query; every DAO method first calls
     * assertNotSuspendingTransaction on it, so using this DAO from inside a coroutine-based Room
     * transaction fails fast instead of blocking it.
     */
    public final RoomDatabase __db;
    /**
     * The adapters are built once in the constructor and shared by all calls; each one compiles
     * its createQuery SQL when first used and reuses that statement.
     */
    public final EntityDeletionOrUpdateAdapter<EmojiEntity> __deletionAdapterOfEmojiEntity;
    public final EntityInsertionAdapter<EmojiEntity> __insertionAdapterOfEmojiEntity;
    public final EntityDeletionOrUpdateAdapter<EmojiEntity> __updateAdapterOfEmojiEntity;

    public EmojiDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // The eight placeholders bind in column order. OR REPLACE means an insert that clashes
        // with a stored row on a unique key, such as an existing id, replaces that row instead of
        // failing.
        this.__insertionAdapterOfEmojiEntity = new EntityInsertionAdapter<EmojiEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `t_Emoji` (`id`,`category`,`alias`,`url`,`matcher`,`bitmap`,`account`,`updated`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, EmojiEntity value) {
                // bindString rejects null, so each nullable string below is checked and stored as
                // SQL NULL instead, while id, account and updated are bound directly as numbers.
                statement.bindLong(1, value.id);
                String category = value.category;
                if (category == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, category);
                }
                String alias = value.alias;
                if (alias == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, alias);
                }
                String url = value.url;
                if (url == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, url);
                }
                String matcher = value.matcher;
                if (matcher == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, matcher);
                }
                String bitmap = value.bitmap;
                if (bitmap == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, bitmap);
                }
                statement.bindLong(7, value.account);
                statement.bindLong(8, value.updated);
            }
        };
        // Only id is bound, so the delete removes whatever row has that id, whatever the other
        // fields of the passed entity hold.
        this.__deletionAdapterOfEmojiEntity = new EntityDeletionOrUpdateAdapter<EmojiEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM `t_Emoji` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, EmojiEntity value) {
                statement.bindLong(1, value.id);
            }
        };
        this.__updateAdapterOfEmojiEntity = new EntityDeletionOrUpdateAdapter<EmojiEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                // Placeholder 9 repeats the id for the WHERE clause, so the stored row is found by
                // the entity's id and id is rewritten to the same value. If no row has that id,
                // nothing changes and no error is raised. OR ABORT makes a constraint violation
                // throw, which rolls back the transaction in update.
                return "UPDATE OR ABORT `t_Emoji` SET `id` = ?,`category` = ?,`alias` = ?,`url` = ?,`matcher` = ?,`bitmap` = ?,`account` = ?,`updated` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, EmojiEntity value) {
                statement.bindLong(1, value.id);
                String category = value.category;
                if (category == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, category);
                }
                String alias = value.alias;
                if (alias == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, alias);
                }
                String url = value.url;
                if (url == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, url);
                }
                String matcher = value.matcher;
                if (matcher == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, matcher);
                }
                String bitmap = value.bitmap;
                if (bitmap == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, bitmap);
                }
                statement.bindLong(7, value.account);
                statement.bindLong(8, value.updated);
                // This is the WHERE key. For example, an entity with id 12 binds 12 at both slot 1
                // and slot 9, so row 12 keeps id 12 and only its other columns change.
                statement.bindLong(9, value.id);
            }
        };
    }

    /**
     * Returns no converter classes, since each column is read with getInt, getLong or getString
     * and needs no type conversion.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(EmojiEntity emoji) {
        // Fails fast if this blocking call is made inside a coroutine-based Room transaction on
        // this thread.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfEmojiEntity.insert(emoji);
            // Marking success after the insert lets endTransaction commit. If insert throws, this
            // line is skipped and endTransaction rolls the write back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertAll(List<EmojiEntity> emojis) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The adapter reuses one compiled statement for the whole list. The single transaction
            // makes the batch all-or-nothing: if the third of five entities fails, none of the
            // five stay stored. An empty list commits nothing.
            this.__insertionAdapterOfEmojiEntity.insert(emojis);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(EmojiEntity emoji) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle returns the number of rows removed, 0 when no row has this id. The count is
            // dropped, so deleting a missing row is silent.
            this.__deletionAdapterOfEmojiEntity.handle(emoji);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(EmojiEntity emoji) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Drops handle's row count as delete does, so updating an id that is not stored
            // changes nothing and reports nothing.
            this.__updateAdapterOfEmojiEntity.handle(emoji);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public EmojiEntity find(String matcher) {
        // Only the first matching row is returned; other rows with the same matcher are ignored,
        // and the result stays null when nothing matches.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM t_Emoji WHERE matcher=?", 1);
        // A null matcher binds NULL, and in SQL matcher = NULL is never true, so find(null)
        // returns null even when rows have a NULL matcher.
        if (matcher == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, matcher);
        }
        this.__db.assertNotSuspendingTransaction();
        EmojiEntity _result = null;
        // false asks for no copy of the cursor, and null passes no cancellation signal.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before any row is read; a missing
            // column throws IllegalArgumentException.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
            int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            int _cursorIndexOfMatcher = CursorUtil.getColumnIndexOrThrow(_cursor, "matcher");
            int _cursorIndexOfBitmap = CursorUtil.getColumnIndexOrThrow(_cursor, "bitmap");
            int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
            // moveToFirst is false on an empty result, which leaves _result null.
            if (_cursor.moveToFirst()) {
                _result = new EmojiEntity();
                _result.id = _cursor.getInt(_cursorIndexOfId);
                // isNull is checked first because what getString does with a NULL column depends
                // on the cursor implementation; the check keeps NULL columns as Java null.
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _result.category = null;
                } else {
                    _result.category = _cursor.getString(_cursorIndexOfCategory);
                }
                if (_cursor.isNull(_cursorIndexOfAlias)) {
                    _result.alias = null;
                } else {
                    _result.alias = _cursor.getString(_cursorIndexOfAlias);
                }
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _result.url = null;
                } else {
                    _result.url = _cursor.getString(_cursorIndexOfUrl);
                }
                if (_cursor.isNull(_cursorIndexOfMatcher)) {
                    _result.matcher = null;
                } else {
                    _result.matcher = _cursor.getString(_cursorIndexOfMatcher);
                }
                if (_cursor.isNull(_cursorIndexOfBitmap)) {
                    _result.bitmap = null;
                } else {
                    _result.bitmap = _cursor.getString(_cursorIndexOfBitmap);
                }
                _result.account = _cursor.getInt(_cursorIndexOfAccount);
                _result.updated = _cursor.getLong(_cursorIndexOfUpdated);
            }
            return _result;
        } finally {
            // The cursor is closed before the query is released back to Room's shared pool. Both
            // steps run even if reading throws, and _statement must not be touched after release.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<EmojiEntity> select(String... categories) {
        StringBuilder _stringBuilder = new StringBuilder();
        // One placeholder per category inside IN(...), e.g. ("a","b") gives category IN(?,?); no
        // category gives IN() and no rows.
        _stringBuilder.append("SELECT *  FROM t_Emoji WHERE category IN(");
        // A null array, as opposed to a null entry, throws NullPointerException here, before any
        // query is built.
        StringUtil.appendPlaceholders(_stringBuilder, categories.length);
        _stringBuilder.append(")");
        // For example, three categories give IN(?,?,?) and _argCount 3, which sizes the pooled
        // query's binding slots.
        int _argCount = 0 + categories.length;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _argCount);
        int _argIndex = 1;
        for (String _category : categories) {
            // A null entry binds NULL, which never matches inside IN, so ("a", null) returns the
            // same rows as ("a").
            if (_category == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _category);
            }
            _argIndex++;
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
            int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            int _cursorIndexOfMatcher = CursorUtil.getColumnIndexOrThrow(_cursor, "matcher");
            int _cursorIndexOfBitmap = CursorUtil.getColumnIndexOrThrow(_cursor, "bitmap");
            int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
            // The list is presized to the row count so it does not grow while filling. An empty
            // result gives an empty list, never null.
            List<EmojiEntity> _result = new ArrayList<>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits every row once, in
            // cursor order.
            while (_cursor.moveToNext()) {
                EmojiEntity _item = new EmojiEntity();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _item.category = null;
                } else {
                    _item.category = _cursor.getString(_cursorIndexOfCategory);
                }
                if (_cursor.isNull(_cursorIndexOfAlias)) {
                    _item.alias = null;
                } else {
                    _item.alias = _cursor.getString(_cursorIndexOfAlias);
                }
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _item.url = null;
                } else {
                    _item.url = _cursor.getString(_cursorIndexOfUrl);
                }
                if (_cursor.isNull(_cursorIndexOfMatcher)) {
                    _item.matcher = null;
                } else {
                    _item.matcher = _cursor.getString(_cursorIndexOfMatcher);
                }
                if (_cursor.isNull(_cursorIndexOfBitmap)) {
                    _item.bitmap = null;
                } else {
                    _item.bitmap = _cursor.getString(_cursorIndexOfBitmap);
                }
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

    @Override
    public List<EmojiEntity> select() {
        // Reads the whole table with no filter or ORDER BY, building one entity per row the same
        // way as the filtered select.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT *  FROM t_Emoji", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
            int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            int _cursorIndexOfMatcher = CursorUtil.getColumnIndexOrThrow(_cursor, "matcher");
            int _cursorIndexOfBitmap = CursorUtil.getColumnIndexOrThrow(_cursor, "bitmap");
            int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
            List<EmojiEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                EmojiEntity _item = new EmojiEntity();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _item.category = null;
                } else {
                    _item.category = _cursor.getString(_cursorIndexOfCategory);
                }
                if (_cursor.isNull(_cursorIndexOfAlias)) {
                    _item.alias = null;
                } else {
                    _item.alias = _cursor.getString(_cursorIndexOfAlias);
                }
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _item.url = null;
                } else {
                    _item.url = _cursor.getString(_cursorIndexOfUrl);
                }
                if (_cursor.isNull(_cursorIndexOfMatcher)) {
                    _item.matcher = null;
                } else {
                    _item.matcher = _cursor.getString(_cursorIndexOfMatcher);
                }
                if (_cursor.isNull(_cursorIndexOfBitmap)) {
                    _item.bitmap = null;
                } else {
                    _item.bitmap = _cursor.getString(_cursorIndexOfBitmap);
                }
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

    @Override
    public int size() {
        // COUNT(*) returns exactly one row even on an empty table, so column 0 holds the row
        // count; the 0 fallback covers a cursor with no row.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM t_Emoji", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
