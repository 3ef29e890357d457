/*
 * Builds the shared AppDatabase. It registers a version 1 to 2 migration, picks the journal mode
 * from the device's RAM class and fills a DatabaseConfiguration. It then loads AppDatabase_Impl by
 * name, initialises it and stores it in a static field. build must run before db() or drop(),
 * which only read that field.
 */
package com.kx.database;

import android.app.ActivityManager;
import android.content.Context;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

public class SQL {
    /**
     * Database file name passed into the configuration, so it decides which file on the device
     * holds the tables.
     */
    public static final String name = "virgin.db";

    /**
     * Shared instance, assigned only at the end of build after init returns; it stays null if
     * build was never called or threw.
     */
    public static AppDatabase mDB;

    public static void build(Context ctx) {
        if (name.trim().length() == 0) {
            throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
        }
        RoomDatabase.JournalMode journalMode = RoomDatabase.JournalMode.AUTOMATIC;
        RoomDatabase.MigrationContainer migrationContainer = new RoomDatabase.MigrationContainer();
        Migration[] migrations = new Migration[1];
        // The migrate body runs no SQL, so moving from schema version 1 to 2 leaves existing
        // tables and rows as they are.
        Migration migration = new Migration(1, 2) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
            }
        };
        int i = 0;
        migrations[0] = migration;
        Set<Integer> migrationVersions = new HashSet<>();
        for (int j = 0; j < 1; j++) {
            Migration current = migrations[j];
            migrationVersions.add(current.startVersion);
            migrationVersions.add(current.endVersion);
        }
        // Register each migration by start and end version
        for (; i < 1; i++) {
            Migration current = migrations[i];
            migrationContainer.addMigrations(current);
        }
        if (ctx == null) {
            throw new IllegalArgumentException("Cannot provide null context for the database.");
        }
        Executor executor = ArchTaskExecutor.getIOThreadExecutor();
        SupportSQLiteOpenHelper.Factory factory = new FrameworkSQLiteOpenHelperFactory();
        // Low-RAM devices use TRUNCATE, others write-ahead logging
        if (journalMode == RoomDatabase.JournalMode.AUTOMATIC) {
            ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
            // A missing ActivityManager also falls to TRUNCATE, since only a non-null manager
            // reporting normal RAM selects write-ahead logging.
            if (activityManager != null && !activityManager.isLowRamDevice()) {
                journalMode = RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING;
            } else {
                journalMode = RoomDatabase.JournalMode.TRUNCATE;
            }
        }
        DatabaseConfiguration configuration = new DatabaseConfiguration(ctx, name, factory, migrationContainer, null, true, journalMode, executor, executor, false, true, false, null, null, null, null,
                null);
        // Load the generated implementation class by naming convention
        String packageName = AppDatabase.class.getPackage().getName();
        String canonicalName = AppDatabase.class.getCanonicalName();
        // Example: package com.kx.database and canonical name com.kx.database.AppDatabase leave
        // AppDatabase, which becomes AppDatabase_Impl and is loaded as
        // com.kx.database.AppDatabase_Impl; a nested class would have its dots turned into
        // underscores.
        String implName = (!packageName.isEmpty() ? canonicalName.substring(packageName.length() + 1) : canonicalName).replace('.', '_')
                + "_Impl";
        Object instance;
        try {
            // forName initialises the class and newInstance needs an accessible no-argument
            // constructor; each reflective failure below is rethrown as an unchecked
            // RuntimeException naming AppDatabase.
            instance = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName, true, AppDatabase.class.getClassLoader())
                    .newInstance();
        } catch (ClassNotFoundException e) {
            String message = new StringBuilder("cannot find implementation for ").append(AppDatabase.class.getCanonicalName())
                    .append(". ").append(implName).append(" does not exist").toString();
            throw new RuntimeException(message);
        } catch (IllegalAccessException e) {
            String message = new StringBuilder("Cannot access the constructor").append(AppDatabase.class.getCanonicalName())
                    .toString();
            throw new RuntimeException(message);
        } catch (InstantiationException e) {
            String message = new StringBuilder("Failed to create an instance of ").append(AppDatabase.class.getCanonicalName())
                    .toString();
            throw new RuntimeException(message);
        }
        RoomDatabase roomDatabase = (RoomDatabase) instance;
        // Initialising before assigning mDB means db() only hands out an instance that has gone
        // through init.
        roomDatabase.init(configuration);
        mDB = (AppDatabase) roomDatabase;
    }
    /**
     * Returns null until build has completed.
     */
    public static AppDatabase db() {
        return mDB;
    }

    /**
     * clearAllTables deletes the rows of every table but keeps the schema; build must have run
     * first because this dereferences mDB.
     */
    public static void drop() {
        mDB.clearAllTables();
    }

    public static void upgrade() {
    }
}
