package com.alex.photolessons.db;

import android.content.Context;

import androidx.room.RoomOpenHelper;

import app.lesson.dao.impl.CompilationDaoBase;
import app.lesson.dao.impl.CompilationDaoImpl;
import app.lesson.dao.impl.CountableDao;
import app.lesson.dao.impl.LessonDaoImpl;

import j.x.i_2;
import j.x.q.d;
import j.z.a.c;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Room implementation that creates, opens and validates the lessons and compilations schema and
 * lazily creates the DAOs.
 */
public final class AppDatabase_Impl extends AppDatabase {
    public volatile CompilationDaoBase lessonDao;

    public volatile CountableDao compilationDao;

    @Override // androidx.room.RoomDatabase
    public c f(j.x.c configuration) {
        // Schema version 9. The first hash must equal the one written into room_master_table on
        // create, because Room compares them when opening.
        RoomOpenHelper helper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {

            // Creates all tables and indices of the current schema
            @Override
            public void a(j.z.a.b _db) {
                j.z.a.f.a database = (j.z.a.f.a) _db;
                // Columns and NOT NULL flags here must match the expectations built in g, or
                // validation fails right after creation.
                database.f.execSQL("CREATE TABLE IF NOT EXISTS `lessons` (`position` INTEGER NOT NULL, `category` TEXT NOT NULL, `icon` TEXT NOT NULL, `title` TEXT NOT NULL, `body` TEXT NOT NULL, `tagsList` TEXT NOT NULL, `imagesList` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `duration` INTEGER NOT NULL, `isNew` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `isReaded` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `headerImages` TEXT NOT NULL)");
                database.f.execSQL("CREATE INDEX IF NOT EXISTS `index_lessons_position` ON `lessons` (`position`)");
                database.f.execSQL("CREATE INDEX IF NOT EXISTS `index_lessons_title` ON `lessons` (`title`)");
                database.f.execSQL("CREATE INDEX IF NOT EXISTS `index_lessons_title_tagsList` ON `lessons` (`title`, `tagsList`)");
                database.f.execSQL("CREATE TABLE IF NOT EXISTS `compilations` (`position` INTEGER NOT NULL, `lesson_positions` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`position`))");
                database.f.execSQL("CREATE INDEX IF NOT EXISTS `index_compilations_position` ON `compilations` (`position`)");
                database.f.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Records the identity hash that later opens check; keep it equal to the first
                // hash passed to RoomOpenHelper.
                database.f.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '812567410f6db7a269c66748b6d7b719')");
            }

            // Drops all tables
            @Override
            public void b(j.z.a.b _db) {
                ((j.z.a.f.a) _db).f.execSQL("DROP TABLE IF EXISTS `lessons`");
                ((j.z.a.f.a) _db).f.execSQL("DROP TABLE IF EXISTS `compilations`");
                // Callbacks in h run only after both tables are dropped; when h is null, nobody is
                // notified.
                List list = AppDatabase_Impl.this.h;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.h.get(i).b();
                    }
                }
            }

            @Override
            public void c(j.z.a.b _db) {
                List list = AppDatabase_Impl.this.h;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.h.get(i).a();
                    }
                }
            }

            @Override
            public void d(j.z.a.b _db) {
                // Order matters: a_4 is set and i runs on the database before any callback in h
                // receives it.
                AppDatabase_Impl.this.a_4 = _db;
                AppDatabase_Impl.this.i(_db);
                List list = AppDatabase_Impl.this.h;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.h.get(i).c(_db);
                    }
                }
            }

            @Override
            public void e(j.z.a.b _db) {
            }

            @Override
            public void f(j.z.a.b _db) {
                j.x.q.b.a(_db);
            }

            // Compares the expected schema with the one found in the database
            @Override
            public RoomOpenHelper.ValidationResult g(j.z.a.b _db) {
                // Expected lessons columns, mirroring the CREATE statement; only id has 1 in the
                // fourth argument, matching its PRIMARY KEY.
                HashMap hashMap = new HashMap(14);
                hashMap.put("position", new d.a("position", "INTEGER", true, 0, null, 1));
                hashMap.put("category", new d.a("category", "TEXT", true, 0, null, 1));
                hashMap.put("icon", new d.a("icon", "TEXT", true, 0, null, 1));
                hashMap.put("title", new d.a("title", "TEXT", true, 0, null, 1));
                hashMap.put("body", new d.a("body", "TEXT", true, 0, null, 1));
                hashMap.put("tagsList", new d.a("tagsList", "TEXT", true, 0, null, 1));
                hashMap.put("imagesList", new d.a("imagesList", "TEXT", true, 0, null, 1));
                hashMap.put("id", new d.a("id", "INTEGER", true, 1, null, 1));
                hashMap.put("duration", new d.a("duration", "INTEGER", true, 0, null, 1));
                hashMap.put("isNew", new d.a("isNew", "INTEGER", true, 0, null, 1));
                hashMap.put("isFavorite", new d.a("isFavorite", "INTEGER", true, 0, null, 1));
                hashMap.put("isReaded", new d.a("isReaded", "INTEGER", true, 0, null, 1));
                hashMap.put("progress", new d.a("progress", "INTEGER", true, 0, null, 1));
                hashMap.put("headerImages", new d.a("headerImages", "TEXT", true, 0, null, 1));
                HashSet hashSet = new HashSet(0);
                // Three non-unique indices, the same as the CREATE INDEX statements for lessons.
                HashSet hashSet2 = new HashSet(3);
                hashSet2.add(new d.d_2("index_lessons_position", false, Arrays.asList("position")));
                hashSet2.add(new d.d_2("index_lessons_title", false, Arrays.asList("title")));
                hashSet2.add(new d.d_2("index_lessons_title_tagsList", false, Arrays.asList("title", "tagsList")));
                d expectedLessons = new d("lessons", hashMap, hashSet, hashSet2);
                d existingLessons = d.a(_db, "lessons");
                // The first mismatching table ends validation, so compilations is not checked when
                // lessons differs. The message carries both layouts for diagnosis.
                if (!expectedLessons.equals(existingLessons)) {
                    return new RoomOpenHelper.ValidationResult(false, "lessons(com.alex.photolessons.model.dao.Lesson).\n Expected:\n" + expectedLessons + "\n Found:\n" + existingLessons);
                }
                HashMap hashMap2 = new HashMap(3);
                // position has 1 in the fourth argument here because it is the primary key of
                // compilations.
                hashMap2.put("position", new d.a("position", "INTEGER", true, 1, null, 1));
                hashMap2.put("lesson_positions", new d.a("lesson_positions", "TEXT", true, 0, null, 1));
                hashMap2.put("name", new d.a("name", "TEXT", true, 0, null, 1));
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(1);
                hashSet4.add(new d.d_2("index_compilations_position", false, Arrays.asList("position")));
                d expectedCompilations = new d("compilations", hashMap2, hashSet3, hashSet4);
                d existingCompilations = d.a(_db, "compilations");
                // A valid result is returned only when both tables match.
                if (expectedCompilations.equals(existingCompilations)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "compilations(com.alex.photolessons.model.dao.Compilation).\n Expected:\n" + expectedCompilations + "\n Found:\n" + existingCompilations);
            }
        }, "812567410f6db7a269c66748b6d7b719", "f0c923c01eb2c0dacaedf7f823bb1314");
        Context context = configuration.b;
        String name = configuration.c;
        // Rejects a configuration without a context before any helper configuration is built.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        c.b helperConfiguration = new c.b(context, name, helper, false);
        return configuration.a.a(helperConfiguration);
    }

    @Override // androidx.room.RoomDatabase
    public i_2 e() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // Both table names are passed with empty maps.
        return new i_2(this, hashMap, hashMap2, "lessons", "compilations");
    }

    @Override // com.alex.photolessons.db.AppDatabase
    public CompilationDaoBase lessonDao() {
        CompilationDaoBase dao;
        if (this.lessonDao != null) {
            return this.lessonDao;
        }
        synchronized (this) {
            if (this.lessonDao == null) {
                this.lessonDao = new CompilationDaoImpl(this);
            }
            dao = this.lessonDao;
        }
        return dao;
    }

    @Override // com.alex.photolessons.db.AppDatabase
    public CountableDao compilationDao() {
        CountableDao dao;
        if (this.compilationDao != null) {
            return this.compilationDao;
        }
        synchronized (this) {
            if (this.compilationDao == null) {
                this.compilationDao = new LessonDaoImpl(this);
            }
            dao = this.compilationDao;
        }
        return dao;
    }
}
