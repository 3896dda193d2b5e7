/*
 * Declares the Room database and its two DAO accessors, and builds one shared instance on demand.
 * getInstance returns the cached instance. Otherwise, under a class lock, it builds one on
 * lessons.db with main-thread queries allowed, the 5→6 and 6→7 migrations, and destructive
 * fallback when no migration path exists.
 */
package com.alex.photolessons.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.lesson.dao.impl.CompilationDaoBase;
import app.lesson.dao.impl.CountableDao;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class AppDatabase extends RoomDatabase {

    public abstract CompilationDaoBase compilationDao();

    public abstract CountableDao lessonDao();

    // ---------------
    // | Singleton |
    // ---------------

    public static volatile AppDatabase instance;
    public static final Companion companion = new Companion(null);


    /**
     * Replaced with the application context on every getInstance call, even when the database
     * already exists.
     */
    public static Context appContext;

    // ------------------------
    // | Companion Instance |
    // ------------------------

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Double-checked locking. The unlocked read of the volatile field serves the common case,
         * and the re-read inside the lock stops two threads that both saw null from building two
         * databases.
         */
        public final AppDatabase getInstance(Context context) {
            Intrinsics.checkNotNullParameter(context, "<set-?>");
            appContext = context.getApplicationContext();
            AppDatabase tempInstance = instance;
            if (tempInstance != null)
                return tempInstance;
            synchronized (AppDatabase.class) {
                tempInstance = instance;
                if (tempInstance != null) return tempInstance;
                RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context.getApplicationContext(),
                        AppDatabase.class, "lessons.db");

                // Lets DAO calls run on the main thread; Room otherwise throws when a query runs
                // there.
                builder.allowMainThreadQueries();

                builder.addMigrations(Migrations.MIGRATION_5_6, Migrations.MIGRATION_6_7);

                // No migration path below version 5, or a downgrade, recreates the database.
                builder.fallbackToDestructiveMigration();

                // build() does not open the file. Room opens it, running migrations or the
                // destructive fallback, on first use.
                tempInstance = builder.build();
                instance = tempInstance;
                return tempInstance;
            }
        }
    };

    public static final class Migrations {

        /**
         * The ALTER must run before the UPDATE, because progress does not exist until then.
         * Example: a row with isReaded=1 ends with progress 100, and one with isReaded=0 keeps the
         * default 0.
         */
        public static final Migration MIGRATION_5_6 = new Migration(5, 6) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                Intrinsics.checkNotNullParameter(database, "database");
                SupportSQLiteDatabase db = database;

                db.execSQL("ALTER TABLE lessons ADD COLUMN progress INTEGER DEFAULT 0 NOT NULL");
                db.execSQL("UPDATE lessons SET progress=100 WHERE isReaded=1");
            }

        };

        /**
         * The DEFAULT lets existing rows satisfy NOT NULL as soon as the column is added.
         */
        public static final Migration MIGRATION_6_7 = new Migration(6, 7) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                Intrinsics.checkNotNullParameter(database, "database");

                database.execSQL("ALTER TABLE lessons ADD COLUMN headerImages TEXT DEFAULT '' NOT NULL");
            }

        };

        // ------------------
        // | Singleton Instance |
        // ------------------

        private Migrations() {
        }

        public static final Migrations instance = new Migrations();
    };
}
