/*
 * Implements the database declared in AppDatabase: it creates and checks the schema, wires up
 * table change tracking, clears data and hands out the two DAOs. RoomOpenHelper calls the delegate
 * to create the schema on a fresh file, to bracket and validate migrations on an upgrade, and
 * onOpen when the database opens. onOpen stores the database and starts the invalidation tracker
 * before user callbacks run. Each DAO is built lazily once and cached in a volatile field, so all
 * callers share it.
 */
package com.alex.photolessons.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.lesson.dao.impl.CompilationDaoBase;
import app.lesson.dao.impl.CompilationDaoImpl;
import app.lesson.dao.impl.CountableDao;
import app.lesson.dao.impl.LessonDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Room's builder instantiates this class by its name; it is not constructed directly.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so the unlocked null check in compilationDao() sees a DAO only after it is fully
     * constructed.
     */
    public volatile CompilationDaoBase compilationDao;

    public volatile CountableDao lessonDao;

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 9 is the schema version. The two strings after the delegate are the identity hash and a
        // legacy hash; on open, RoomOpenHelper compares the hash stored in room_master_table
        // against them and throws if neither matches.
        RoomOpenHelper helper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {

            // Creates all tables and indices of the current schema
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                SupportSQLiteDatabase database = _db;
                // Columns and NOT NULL flags here must match the expectations built in onValidateSchema, or
                // validation fails right after creation.
                database.execSQL("CREATE TABLE IF NOT EXISTS `lessons` (`position` INTEGER NOT NULL, `category` TEXT NOT NULL, `icon` TEXT NOT NULL, `title` TEXT NOT NULL, `body` TEXT NOT NULL, `tagsList` TEXT NOT NULL, `imagesList` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `duration` INTEGER NOT NULL, `isNew` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `isReaded` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `headerImages` TEXT NOT NULL)");
                // These three indices must match the Index entries checked in onValidateSchema by
                // name and column list.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_lessons_position` ON `lessons` (`position`)");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_lessons_title` ON `lessons` (`title`)");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_lessons_title_tagsList` ON `lessons` (`title`, `tagsList`)");
                // position is the primary key, so there is at most one compilation per position;
                // its separate index is still declared and validated.
                database.execSQL("CREATE TABLE IF NOT EXISTS `compilations` (`position` INTEGER NOT NULL, `lesson_positions` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`position`))");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_compilations_position` ON `compilations` (`position`)");
                // room_master_table keeps one row, id 42, holding the identity hash; INSERT OR
                // REPLACE keeps it a single row if this runs again.
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '812567410f6db7a269c66748b6d7b719')");
            }

            // Drops all tables
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Used by the destructive fallback before createAllTables rebuilds the schema, so
                // every lesson and compilation is lost.
                _db.execSQL("DROP TABLE IF EXISTS `lessons`");
                _db.execSQL("DROP TABLE IF EXISTS `compilations`");
                // Callbacks in mCallbacks run only after both tables are dropped; when it is null, nobody is
                // notified.
                List callbacks = AppDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs only for a brand-new database, after createAllTables.
            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                List callbacks = AppDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onCreate(_db);
                    }
                }
            }

            @Override
            protected void onOpen(SupportSQLiteDatabase _db) {
                // Order matters: mDatabase is set and the tracker is initialised before any callback in mCallbacks
                // receives it.
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                List callbacks = AppDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Runs before any migration and drops triggers carrying Room's FTS sync prefix; this
            // schema declares no FTS tables.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Compares the expected schema with the one found in the database
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each Column gives name, affinity, notNull, primary key position (0 for none, 1
                // for id) and no default. TableInfo.equals compares these, plus foreign keys and
                // indices, with what TableInfo.read finds.
                HashMap lessonsColumns = new HashMap(14);
                lessonsColumns.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
                lessonsColumns.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
                lessonsColumns.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, 1));
                lessonsColumns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                lessonsColumns.put("body", new TableInfo.Column("body", "TEXT", true, 0, null, 1));
                lessonsColumns.put("tagsList", new TableInfo.Column("tagsList", "TEXT", true, 0, null, 1));
                lessonsColumns.put("imagesList", new TableInfo.Column("imagesList", "TEXT", true, 0, null, 1));
                lessonsColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                lessonsColumns.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                lessonsColumns.put("isNew", new TableInfo.Column("isNew", "INTEGER", true, 0, null, 1));
                lessonsColumns.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, 1));
                lessonsColumns.put("isReaded", new TableInfo.Column("isReaded", "INTEGER", true, 0, null, 1));
                lessonsColumns.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, 1));
                lessonsColumns.put("headerImages", new TableInfo.Column("headerImages", "TEXT", true, 0, null, 1));
                HashSet lessonsForeignKeys = new HashSet(0);
                HashSet lessonsIndices = new HashSet(3);
                lessonsIndices.add(new TableInfo.Index("index_lessons_position", false, Arrays.asList("position")));
                lessonsIndices.add(new TableInfo.Index("index_lessons_title", false, Arrays.asList("title")));
                lessonsIndices.add(new TableInfo.Index("index_lessons_title_tagsList", false, Arrays.asList("title", "tagsList")));
                TableInfo expectedLessons = new TableInfo("lessons", lessonsColumns, lessonsForeignKeys, lessonsIndices);
                TableInfo existingLessons = TableInfo.read(_db, "lessons");
                // The first mismatch returns at once, so compilations is not checked when lessons
                // already fails; RoomOpenHelper raises this text as an exception.
                if (!expectedLessons.equals(existingLessons)) {
                    return new RoomOpenHelper.ValidationResult(false, "lessons(com.alex.photolessons.model.dao.Lesson).\n Expected:\n" + expectedLessons + "\n Found:\n" + existingLessons);
                }
                HashMap compilationsColumns = new HashMap(3);
                compilationsColumns.put("position", new TableInfo.Column("position", "INTEGER", true, 1, null, 1));
                compilationsColumns.put("lesson_positions", new TableInfo.Column("lesson_positions", "TEXT", true, 0, null, 1));
                compilationsColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                HashSet compilationsForeignKeys = new HashSet(0);
                HashSet compilationsIndices = new HashSet(1);
                compilationsIndices.add(new TableInfo.Index("index_compilations_position", false, Arrays.asList("position")));
                TableInfo expectedCompilations = new TableInfo("compilations", compilationsColumns, compilationsForeignKeys, compilationsIndices);
                TableInfo existingCompilations = TableInfo.read(_db, "compilations");
                if (expectedCompilations.equals(existingCompilations)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "compilations(com.alex.photolessons.model.dao.Compilation).\n Expected:\n" + expectedCompilations + "\n Found:\n" + existingCompilations);
            }
        }, "812567410f6db7a269c66748b6d7b719", "f0c923c01eb2c0dacaedf7f823bb1314");
        // The file name comes from the builder, lessons.db here.
        Context context = configuration.context;
        String name = configuration.name;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The RoomOpenHelper is the open callback, so the factory's helper routes onCreate,
        // onUpgrade and onOpen through it.
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(helper).build();
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables and no views, so observers watch lessons and compilations
        // directly.
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "lessons", "compilations");
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Throws on the main thread unless allowMainThreadQueries was set, which
        // AppDatabase.getInstance does.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both DELETEs share one transaction, so if either fails, neither table is changed.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `lessons`");
            _db.execSQL("DELETE FROM `compilations`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // This runs even after a failure. The FULL checkpoint moves the WAL into the main
            // file, and VACUUM then shrinks it. VACUUM cannot run inside a transaction, so it is
            // skipped while an outer one is still open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * The fast path returns the cached volatile field; the locked re-check stops two threads from
     * each building a LessonDaoImpl.
     */
    @Override // com.alex.photolessons.db.AppDatabase
    public CountableDao lessonDao() {
        CountableDao dao;
        if (this.lessonDao != null) {
            return this.lessonDao;
        }
        synchronized (this) {
            if (this.lessonDao == null) {
                this.lessonDao = new LessonDaoImpl(this);
            }
            dao = this.lessonDao;
        }
        return dao;
    }

    /**
     * Uses the same double-checked lazy creation as lessonDao, on the same monitor.
     */
    @Override // com.alex.photolessons.db.AppDatabase
    public CompilationDaoBase compilationDao() {
        CompilationDaoBase dao;
        if (this.compilationDao != null) {
            return this.compilationDao;
        }
        synchronized (this) {
            if (this.compilationDao == null) {
                this.compilationDao = new CompilationDaoImpl(this);
            }
            dao = this.compilationDao;
        }
        return dao;
    }
}
