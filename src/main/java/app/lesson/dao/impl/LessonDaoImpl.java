package app.lesson.dao.impl;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.util.codec.CommaListConverter;
import app.lesson.model.Lesson;

import j.x.d;
import j.x.e;
import j.x.l_2;
import j.z.a.f.f;

import n.q.b.j_2;

import java.util.List;

/** Lesson dao implementation. */
public final class LessonDaoImpl extends CountableDao {

    /**
     * Read-write converter for stored lists.
     */
    public final CommaListConverter converter = new CommaListConverter();

    /** Inserts data batch. */
    public static void insertLessons(LessonDaoImpl lessons, List<app.lesson.model.Lesson> lessonList) {
        // The whole batch goes through the INSERT OR REPLACE adapter inside try. g() sits in
        // finally, so it runs after l() or after an exception alike.
        j_2.e(lessonList, "lessonList");
        lessons.database.b();
        lessons.database.c();
        try {
            lessons.insertionAdapter.e(lessonList);
            lessons.database.l();
        }
        finally {
            lessons.database.g();
        }
    }

    /** Update state. */
    public void updateProgress(long position, int newProgress) {
        // Rows are matched by position, not id. The bind order follows the SQL: progress first,
        // then position.
        database.b();
        final f stmt = this.setProgressStatement.a();
        stmt.f.bindLong(1, newProgress);
        stmt.f.bindLong(2, position);
        database.c();
        try {
            stmt.c();
            database.l();
        } finally {
            database.g();
            if (stmt == this.setProgressStatement.c) {
                this.setProgressStatement.a.set(false);
            }
        }
    }

    /** Set lesson readed. */
    public void updateReaded(long position, boolean isReaded) {
        // Stores 1 for read and 0 for unread, and matches the row by position like updateProgress.
        database.b();
        final f stmt = this.setReadStatement.a();
        stmt.f.bindLong(1, isReaded ? 1 : 0);
        stmt.f.bindLong(2, position);
        database.c();
        try {
            stmt.c();
            database.l();
        } finally {
            database.g();
            if (stmt == this.setReadStatement.c) {
                this.setReadStatement.a.set(false);
            }
        }
    }

    /** Room service. */
    public final RoomDatabase database;

    public final e<app.lesson.model.Lesson> insertionAdapter;

    public final d<app.lesson.model.Lesson> updateAdapter;

    // Clear statement
    public final l_2 deleteAllStatement;

    // Set favorite statement
    public final l_2 setFavoriteStatement;

    // Set readed statement
    public final l_2 setReadStatement;

    // Set progress statement
    public final l_2 setProgressStatement;

    public LessonDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new e<Lesson>(database) {
            @Override
            public String b() {
                // INSERT OR REPLACE makes a row that clashes on a unique key replace the stored
                // one instead of failing. nullif turns a bound id of 0 into NULL.
                return "INSERT OR REPLACE INTO `lessons` (`position`,`category`,`icon`,`title`,`body`,`tagsList`,"
                       + "`imagesList`,`id`,`duration`,`isNew`,`isFavorite`,`isReaded`,`progress`,`headerImages`) VALUES "
                       + "(?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void d(j.z.a.f.f stmt, Lesson value) {
                long position = value.position;
                stmt.f.bindLong(1, position);
                if (value.category == null) {
                    stmt.f.bindNull(2);
                } else {
                    stmt.f.bindString(2, value.category);
                }
                if (value.icon == null) {
                    stmt.f.bindNull(3);
                } else {
                    stmt.f.bindString(3, value.icon);
                }
                if (value.title == null) {
                    stmt.f.bindNull(4);
                } else {
                    stmt.f.bindString(4, value.title);
                }
                if (value.body == null) {
                    stmt.f.bindNull(5);
                } else {
                    stmt.f.bindString(5, value.body);
                }
                // Lists are written into single text columns via joinList. LessonCallable splits
                // them back with splitToStrings.
                String _tmp = LessonDaoImpl.this.converter.joinList(value.tags);
                stmt.f.bindString(6, _tmp);
                _tmp = LessonDaoImpl.this.converter.joinList(value.images);
                stmt.f.bindString(7, _tmp);
                // Placeholder 8 is wrapped in nullif, so an id of 0 is stored as NULL.
                stmt.f.bindLong(8, value.id);
                stmt.f.bindLong(9, value.duration);
                // Booleans are stored as 1 or 0, and the readers treat any nonzero value as true.
                final int _tmp_1 = value.isNew ? 1 : 0;
                stmt.f.bindLong(10, _tmp_1);
                final int _tmp_2 = value.isFavorite ? 1 : 0;
                stmt.f.bindLong(11, _tmp_2);
                final int _tmp_3 = value.isReaded ? 1 : 0;
                stmt.f.bindLong(12, _tmp_3);
                stmt.f.bindLong(13, value.progress);
                _tmp = LessonDaoImpl.this.converter.joinList(value.headerImages);
                stmt.f.bindString(14, _tmp);
            }
        };

        this.updateAdapter = new d<Lesson>(database) {
            @Override
            public String b() {
                // With UPDATE OR ABORT, a constraint clash aborts this statement and undoes its
                // changes. The row is chosen by the id bound to placeholder 15.
                return "UPDATE OR ABORT `lessons` SET `position` = ?,`category` = ?,`icon` = ?,`title` = ?,`body` ="
                       + " ?,`tagsList` = ?,`imagesList` = ?,`id` = ?,`duration` = ?,`isNew` = ?,`isFavorite` ="
                       + " ?,`isReaded` = ?,`progress` = ?,`headerImages` = ? WHERE `id` = ?";
            }

            @Override
            public void d(f stmt, Lesson value) {
                long position = value.position;
                stmt.f.bindLong(1, position);
                if (value.category == null) {
                    stmt.f.bindNull(2);
                }
                else {
                    stmt.f.bindString(2, value.category);
                }
                if (value.icon == null) {
                    stmt.f.bindNull(3);
                }
                else {
                    stmt.f.bindString(3, value.icon);
                }
                if (value.title == null) {
                    stmt.f.bindNull(4);
                }
                else {
                    stmt.f.bindString(4, value.title);
                }
                if (value.body == null) {
                    stmt.f.bindNull(5);
                }
                else {
                    stmt.f.bindString(5, value.body);
                }
                String _tmp = LessonDaoImpl.this.converter.joinList(value.tags);
                stmt.f.bindString(6, _tmp);
                _tmp = LessonDaoImpl.this.converter.joinList(value.images);
                stmt.f.bindString(7, _tmp);
                stmt.f.bindLong(8, value.id);
                stmt.f.bindLong(9, value.duration);
                final int _tmp_1 = value.isNew ? 1 : 0;
                stmt.f.bindLong(10, _tmp_1);
                final int _tmp_2 = value.isFavorite ? 1 : 0;
                stmt.f.bindLong(11, _tmp_2);
                final int _tmp_3 = value.isReaded ? 1 : 0;
                stmt.f.bindLong(12, _tmp_3);
                stmt.f.bindLong(13, value.progress);
                _tmp = LessonDaoImpl.this.converter.joinList(value.headerImages);
                stmt.f.bindString(14, _tmp);
                // The WHERE id gets the same value as the SET id, so the key is rewritten to
                // itself.
                stmt.f.bindLong(15, value.id);
            }
        };

        this.deleteAllStatement = new l_2(database) {
            @Override
            public String b() {
                final String _query = "DELETE FROM lessons";
                return _query;
            }
        };

        this.setFavoriteStatement = new l_2(database) {
            @Override
            public String b() {
                // The favorite, read and progress updates all key on position, not id.
                final String _query = "UPDATE lessons SET isFavorite = ? WHERE position = ?";
                return _query;
            }
        };

        this.setReadStatement = new l_2(database) {
            @Override
            public String b() {
                final String _query = "UPDATE lessons SET isReaded = ? WHERE position = ?";
                return _query;
            }
        };

        this.setProgressStatement = new l_2(database) {
            @Override
            public String b() {
                final String _query = "UPDATE lessons SET progress = ? WHERE position = ?";
                return _query;
            }
        };
    }

    @Override
    public int count() {
        final String _sql = "SELECT COUNT(*) FROM lessons";
        // The statement has no bind arguments, hence 0. If the cursor yields no row, the count is
        // reported as 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.j(_sql, 0);
        database.b();
        final Cursor _cursor = j.x.q.b.b(database, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp;
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // Both the cursor and the statement are released here, unlike the callables, which
            // hand their query to p() only in finalize.
            _cursor.close();
            _statement.p();
        }
    }

} // End LessonDaoImpl class
