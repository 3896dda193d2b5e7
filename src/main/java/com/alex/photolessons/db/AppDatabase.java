package com.alex.photolessons.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.lesson.dao.impl.CompilationDaoBase;
import app.lesson.dao.impl.CountableDao;

import n.q.b.f;
import n.q.b.j_2;

/**
 * Room database exposing the two DAOs; the single instance is built lazily through
 * companion.getInstance.
 */
public abstract class AppDatabase extends RoomDatabase {

    public abstract CompilationDaoBase lessonDao();

    public abstract CountableDao compilationDao();

    // ---------------
    // | Singleton |
    // ---------------

    public static volatile AppDatabase instance;
    public static final Companion companion = new Companion(null);


    public static Context appContext;

    // ------------------------
    // | Companion Instance |
    // ------------------------

    public static final class Companion {

        public Companion(f marker) {
        }

        /**
         * appContext is overwritten on every call, even when the database already exists. The
         * volatile instance is read once without the lock and again inside it, so only one builder
         * ever runs.
         */
        public final AppDatabase getInstance(Context context) {
            j_2.e(context, "<set-?>");
            appContext = context;
            AppDatabase tempInstance = instance;
            if (tempInstance != null)
                return tempInstance;
            synchronized (AppDatabase.class) {
                tempInstance = instance;
                if (tempInstance != null) return tempInstance;
                // Built from the application context, so the database never holds on to the
                // caller's Context.
                RoomDatabase.Builder<AppDatabase> builder = Room.a(context.getApplicationContext(),
                        AppDatabase.class, "lessons.db");

                builder.h = true;

                builder.a(Migrations.MIGRATION_5_6, Migrations.MIGRATION_6_7);

                builder.i = false;
                builder.j_3 = true;

                tempInstance = (AppDatabase) builder.b();
                instance = tempInstance;
                return tempInstance;
            }
        }
    };

    public static final class Migrations {

        public static final j.x.o.a MIGRATION_5_6 = new j.x.o.a(5, 6) {
            @Override
            public void a(j.z.a.b database) {
                j_2.e(database, "database");
                j.z.a.f.a db = (j.z.a.f.a) database;

                // SQLite accepts ADD COLUMN with NOT NULL only when a non-null default is given,
                // so existing rows get 0.
                db.f.execSQL("ALTER TABLE lessons ADD COLUMN progress INTEGER DEFAULT 0 NOT NULL");
                // Has to follow the ALTER, since progress does not exist before it; lessons
                // already marked read start at 100.
                db.f.execSQL("UPDATE lessons SET progress=100 WHERE isReaded=1");
            }

        };

        public static final j.x.o.a MIGRATION_6_7 = new j.x.o.a(6, 7) {
            @Override
            public void a(j.z.a.b database) {
                j_2.e(database, "database");

                j.z.a.f.a db = (j.z.a.f.a) database;

                // The default fills existing rows so the NOT NULL constraint holds.
                db.f.execSQL("ALTER TABLE lessons ADD COLUMN headerImages TEXT DEFAULT '' NOT NULL");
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
