/*
 * Gives Room access to the t_Garage table, turning GarageEntity objects into rows of five columns
 * and back. The constructor builds insert-or-replace, delete-by-id and update-by-id adapters on
 * the shared RoomDatabase. The write methods run an adapter inside a transaction that commits only
 * when the call returns. The read methods take a pooled RoomSQLiteQuery, bind arguments, copy
 * cursor columns into new entities, and close the cursor and release the query in finally.
 * Nullable string columns map to Java null in both directions.
 */
package com.kx.database.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.kx.database.entities.GarageEntity;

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
 * Every method runs its SQL synchronously on the caller's thread.
 */
public final class GarageDao_Impl implements GarageDao {
    /**
     * Shared by the adapters and every query; each DAO method first calls
     * assertNotSuspendingTransaction on it, so a call made inside a coroutine-based Room
     * transaction fails fast.
     */
    public final RoomDatabase __db;
    public final EntityDeletionOrUpdateAdapter<GarageEntity> __deletionAdapterOfGarageEntity;
    public final EntityInsertionAdapter<GarageEntity> __insertionAdapterOfGarageEntity;
    public final EntityDeletionOrUpdateAdapter<GarageEntity> __updateAdapterOfGarageEntity;

    public GarageDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // Five placeholders bind in column order. OR REPLACE makes an insert that clashes on a
        // unique key, such as an existing id, replace the stored row instead of failing.
        this.__insertionAdapterOfGarageEntity = new EntityInsertionAdapter<GarageEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `t_Garage` (`id`,`name`,`icon`,`effect`,`updated`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, GarageEntity value) {
                // bindString rejects null, so name, icon and effect are checked and stored as SQL
                // NULL when null, while id and updated are bound as numbers.
                statement.bindLong(1, value.id);
                String name = value.name;
                if (name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, name);
                }
                String icon = value.icon;
                if (icon == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, icon);
                }
                String effect = value.effect;
                if (effect == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, effect);
                }
                statement.bindLong(5, value.updated);
            }
        };
        // Binds only id, so the row with that id is removed whatever the entity's other fields
        // hold.
        this.__deletionAdapterOfGarageEntity = new EntityDeletionOrUpdateAdapter<GarageEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM `t_Garage` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, GarageEntity value) {
                statement.bindLong(1, value.id);
            }
        };
        this.__updateAdapterOfGarageEntity = new EntityDeletionOrUpdateAdapter<GarageEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                // Slot 6 repeats the id for the WHERE clause, so id is rewritten to its own value
                // and only the other four columns change. No matching row means no change and no
                // error. OR ABORT throws on a constraint violation, which rolls back the
                // transaction in update.
                return "UPDATE OR ABORT `t_Garage` SET `id` = ?,`name` = ?,`icon` = ?,`effect` = ?,`updated` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, GarageEntity value) {
                statement.bindLong(1, value.id);
                String name = value.name;
                if (name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, name);
                }
                String icon = value.icon;
                if (icon == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, icon);
                }
                String effect = value.effect;
                if (effect == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, effect);
                }
                statement.bindLong(5, value.updated);
                // The WHERE key: an entity with id 4 binds 4 at slot 1 and slot 6, so row 4 keeps
                // its id.
                statement.bindLong(6, value.id);
            }
        };
    }

    /**
     * No type converters are needed, since each column is read with getInt, getLong or getString.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(GarageEntity garage) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // write back; otherwise it commits.
            this.__insertionAdapterOfGarageEntity.insert(garage);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertAll(List<GarageEntity> garages) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // One compiled statement is reused for every entity, and the single transaction makes
            // the batch all-or-nothing; an empty list commits nothing.
            this.__insertionAdapterOfGarageEntity.insert(garages);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(GarageEntity garage) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle's count of removed rows is dropped, so deleting an id that is not stored is
            // silent.
            this.__deletionAdapterOfGarageEntity.handle(garage);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(GarageEntity garage) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The row count is dropped here too, so an update for an id that is not stored does
            // nothing and reports nothing.
            this.__updateAdapterOfGarageEntity.handle(garage);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public GarageEntity find(int id) {
        // The int id is bound as a number; the method returns null when no row has that id.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM t_Garage WHERE id=?", 1);
        _statement.bindLong(1, id);
        this.__db.assertNotSuspendingTransaction();
        GarageEntity _result = null;
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column positions are resolved by name once; a missing column throws
            // IllegalArgumentException before any row is read.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            int _cursorIndexOfEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "effect");
            int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
            if (_cursor.moveToFirst()) {
                _result = new GarageEntity();
                _result.id = _cursor.getInt(_cursorIndexOfId);
                // isNull is checked first because what getString does with a NULL column depends
                // on the cursor implementation; the check keeps NULL as Java null.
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
                _result.updated = _cursor.getLong(_cursorIndexOfUpdated);
            }
            return _result;
        } finally {
            // The cursor is closed, then the pooled query is released for reuse; both run even
            // when reading throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<GarageEntity> select(String... parameters) {
        StringBuilder _stringBuilder = new StringBuilder();
        // Each parameter is an id, matched inside IN(...); no parameter gives IN() and no rows.
        _stringBuilder.append("SELECT *  FROM t_Garage WHERE 1=1 AND id IN(");
        // A null array throws NullPointerException here, before any query is built.
        StringUtil.appendPlaceholders(_stringBuilder, parameters.length);
        _stringBuilder.append(")");
        // 1=1 is always true and does not change the result. For example, ("3", "7") gives id
        // IN(?,?) and _argCount 2, binding "3" to slot 1 and "7" to slot 2.
        int _argCount = 0 + parameters.length;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _argCount);
        int _argIndex = 1;
        // Ids are bound as strings, not numbers; a null entry binds NULL, which never matches
        // inside IN.
        for (String _item : parameters) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            int _cursorIndexOfEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "effect");
            int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
            // The list is presized to the row count, and an empty result gives an empty list,
            // never null.
            List<GarageEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                GarageEntity _item2 = new GarageEntity();
                _item2.id = _cursor.getInt(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item2.name = null;
                } else {
                    _item2.name = _cursor.getString(_cursorIndexOfName);
                }
                if (_cursor.isNull(_cursorIndexOfIcon)) {
                    _item2.icon = null;
                } else {
                    _item2.icon = _cursor.getString(_cursorIndexOfIcon);
                }
                if (_cursor.isNull(_cursorIndexOfEffect)) {
                    _item2.effect = null;
                } else {
                    _item2.effect = _cursor.getString(_cursorIndexOfEffect);
                }
                _item2.updated = _cursor.getLong(_cursorIndexOfUpdated);
                _result.add(_item2);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<GarageEntity> select() {
        // Reads every row of the table, unfiltered and unordered, mapping each row the same way as
        // the id-filtered select.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT *  FROM t_Garage", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            int _cursorIndexOfEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "effect");
            int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
            List<GarageEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                GarageEntity _item = new GarageEntity();
                _item.id = _cursor.getInt(_cursorIndexOfId);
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
                _item.updated = _cursor.getLong(_cursorIndexOfUpdated);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
