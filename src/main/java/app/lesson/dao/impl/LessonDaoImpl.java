/*
 * Stores lessons in a Room database. Writes go through prepared objects built once in the
 * constructor: an INSERT OR REPLACE adapter for batches, an update adapter keyed on id, and shared
 * single-column UPDATE statements keyed on position, each run inside a transaction. Reads either
 * run a cursor synchronously on the calling thread or hand a bound query to one of the callables,
 * which a Room flow reruns whenever the lessons table changes. The list columns are stored as
 * single joined strings through the shared converter, which the callables also reach through this
 * object.
 */
package app.lesson.dao.impl;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.util.codec.CommaListConverter;
import app.lesson.model.Lesson;
import app.lesson.model.LessonItem;
import app.lesson.model.LessonStringList;
import app.lesson.model.LessonStrings;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.List;

/** Lesson dao implementation. */
public final class LessonDaoImpl extends CountableDao {

    /**
     * Read-write converter for stored lists.
     */
    public final CommaListConverter converter = new CommaListConverter();

    /** Inserts data batch. */
    public static void insertLessons(LessonDaoImpl dao, List<app.lesson.model.Lesson> lessonList) {
        // The whole batch goes through the INSERT OR REPLACE adapter inside try. endTransaction()
        // sits in finally, so it runs after setTransactionSuccessful() or after an exception alike.
        Intrinsics.checkNotNullParameter(lessonList, "lessonList");
        // The assertion runs before the transaction opens, so a call from inside a suspending Room
        // transaction fails before any row is written.
        dao.database.assertNotSuspendingTransaction();
        dao.database.beginTransaction();
        try {
            // One transaction covers the whole list, so either every lesson in the batch is stored
            // or, if an exception is thrown, none are.
            dao.insertionAdapter.insert(lessonList);
            dao.database.setTransactionSuccessful();
        }
        finally {
            dao.database.endTransaction();
        }
    }

    /** Update state. */
    public void updateProgress(long position, int newProgress) {
        // The position arrives as a long and is bound with bindLong, so the int positions passed
        // in by updateProgressAndReaded widen without loss.
        database.assertNotSuspendingTransaction();
        // The statement is acquired and bound before the transaction opens and released in finally
        // after it ends, so the shared statement returns to Room whether or not the update throws.
        final SupportSQLiteStatement stmt = this.setProgressStatement.acquire();
        stmt.bindLong(1, newProgress);
        stmt.bindLong(2, position);
        database.beginTransaction();
        try {
            // A position that matches no row updates nothing and raises no error, while several
            // rows with the same position would all be updated.
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            this.setProgressStatement.release(stmt);
        }
    }

    /** Set lesson readed. */
    public void updateReaded(long position, boolean isReaded) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = this.setReadStatement.acquire();
        // The flag is stored as 1 or 0, the same encoding the callables decode with a non-zero
        // test.
        stmt.bindLong(1, isReaded ? 1 : 0);
        stmt.bindLong(2, position);
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            this.setReadStatement.release(stmt);
        }
    }

    /** Room service. */
    public final RoomDatabase database;

    /**
     * Reused by every batch insert, and a conflicting row is replaced rather than rejected.
     */
    public final EntityInsertionAdapter<app.lesson.model.Lesson> insertionAdapter;

    /**
     * Used by updateLesson, it finds the stored row by id, not by position, and rewrites every
     * column.
     */
    public final EntityDeletionOrUpdateAdapter<app.lesson.model.Lesson> updateAdapter;

    // Clear statement
    public final SharedSQLiteStatement deleteAllStatement;

    // Set favorite statement
    public final SharedSQLiteStatement setFavoriteStatement;

    // Set readed statement
    public final SharedSQLiteStatement setReadStatement;

    // Set progress statement
    public final SharedSQLiteStatement setProgressStatement;

    /**
     * All adapters and shared statements are created here from fixed SQL, so every write method
     * can acquire them without building SQL itself.
     */
    public LessonDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Lesson>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL while other ids pass through unchanged,
                // so id 0 is stored as NULL and id 12 as 12.
                return "INSERT OR REPLACE INTO `lessons` (`position`,`category`,`icon`,`title`,`body`,`tagsList`,"
                       + "`imagesList`,`id`,`duration`,`isNew`,`isFavorite`,`isReaded`,`progress`,`headerImages`) VALUES "
                       + "(?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Lesson value) {
                // The fourteen placeholders are bound in the order of the column list above, and a
                // shift here would store values in the wrong columns.
                stmt.bindLong(1, value.position);
                // Absent text fields are bound as SQL NULL instead of being passed to bindString.
                if (value.category == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.category);
                }
                if (value.icon == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.icon);
                }
                if (value.title == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.title);
                }
                if (value.body == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.body);
                }
                // The three lists are joined into single strings, which the callables split back
                // with the same converter.
                String _tmp = LessonDaoImpl.this.converter.joinList(value.tags);
                stmt.bindString(6, _tmp);
                _tmp = LessonDaoImpl.this.converter.joinList(value.images);
                stmt.bindString(7, _tmp);
                stmt.bindLong(8, value.id);
                stmt.bindLong(9, value.duration);
                // Booleans are stored as 1 or 0.
                final int _tmp_1 = value.isNew ? 1 : 0;
                stmt.bindLong(10, _tmp_1);
                final int _tmp_2 = value.isFavorite ? 1 : 0;
                stmt.bindLong(11, _tmp_2);
                final int _tmp_3 = value.isReaded ? 1 : 0;
                stmt.bindLong(12, _tmp_3);
                stmt.bindLong(13, value.progress);
                _tmp = LessonDaoImpl.this.converter.joinList(value.headerImages);
                stmt.bindString(14, _tmp);
            }
        };

        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Lesson>(database) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT fails the statement on a constraint conflict instead of
                // replacing the row, unlike the insert.
                return "UPDATE OR ABORT `lessons` SET `position` = ?,`category` = ?,`icon` = ?,`title` = ?,`body` ="
                       + " ?,`tagsList` = ?,`imagesList` = ?,`id` = ?,`duration` = ?,`isNew` = ?,`isFavorite` ="
                       + " ?,`isReaded` = ?,`progress` = ?,`headerImages` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Lesson value) {
                // Binds the same fourteen values as the insert, except that id is bound as is,
                // without the nullif mapping.
                stmt.bindLong(1, value.position);
                if (value.category == null) {
                    stmt.bindNull(2);
                }
                else {
                    stmt.bindString(2, value.category);
                }
                if (value.icon == null) {
                    stmt.bindNull(3);
                }
                else {
                    stmt.bindString(3, value.icon);
                }
                if (value.title == null) {
                    stmt.bindNull(4);
                }
                else {
                    stmt.bindString(4, value.title);
                }
                if (value.body == null) {
                    stmt.bindNull(5);
                }
                else {
                    stmt.bindString(5, value.body);
                }
                String _tmp = LessonDaoImpl.this.converter.joinList(value.tags);
                stmt.bindString(6, _tmp);
                _tmp = LessonDaoImpl.this.converter.joinList(value.images);
                stmt.bindString(7, _tmp);
                stmt.bindLong(8, value.id);
                stmt.bindLong(9, value.duration);
                final int _tmp_1 = value.isNew ? 1 : 0;
                stmt.bindLong(10, _tmp_1);
                final int _tmp_2 = value.isFavorite ? 1 : 0;
                stmt.bindLong(11, _tmp_2);
                final int _tmp_3 = value.isReaded ? 1 : 0;
                stmt.bindLong(12, _tmp_3);
                stmt.bindLong(13, value.progress);
                _tmp = LessonDaoImpl.this.converter.joinList(value.headerImages);
                stmt.bindString(14, _tmp);
                // The fifteenth placeholder repeats the id for the WHERE clause, so a lesson whose
                // id matches no row updates nothing.
                stmt.bindLong(15, value.id);
            }
        };

        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM lessons";
                return _query;
            }
        };

        this.setFavoriteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The favorite, read and progress statements each change one column and find rows
                // by position, not by id.
                final String _query = "UPDATE lessons SET isFavorite = ? WHERE position = ?";
                return _query;
            }
        };

        this.setReadStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE lessons SET isReaded = ? WHERE position = ?";
                return _query;
            }
        };

        this.setProgressStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE lessons SET progress = ? WHERE position = ?";
                return _query;
            }
        };
    }

    @Override
    public int count() {
        final String _sql = "SELECT COUNT(*) FROM lessons";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _result;
            // COUNT(*) yields a row even for an empty table, so the 0 branch covers only a cursor
            // with no rows.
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
            // hand their query to release() only in finalize.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertLessons(List<Lesson> lessonList) {
        // Delegates to the static helper, which holds the transaction handling.
        insertLessons(this, lessonList);
    }

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = this.deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            this.deleteAllStatement.release(stmt);
        }
    }

    @Override
    public void setReadedStatus(int position, boolean isReaded) {
        // Goes through updateReaded, which widens the position to long and runs its own
        // transaction.
        updateReaded(position, isReaded);
    }

    @Override
    public void addLessonToFavorite(int position, boolean isFavorite) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = this.setFavoriteStatement.acquire();
        // Binding happens before beginTransaction, as in the other single-column updates, and the
        // statement is released in finally after the transaction ends.
        stmt.bindLong(1, isFavorite ? 1 : 0);
        stmt.bindLong(2, position);
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            this.setFavoriteStatement.release(stmt);
        }
    }

    @Override
    public void updateProgressAndReaded(int position, int progress, boolean isReaded) {
        // The outer transaction makes the two updates one unit. Each inner call opens a nested
        // transaction, and if either throws, endTransaction here rolls back both.
        database.beginTransaction();
        try {
            // Progress is written first, then the read flag, so (3, 100, true) sets progress 100
            // and isReaded 1 on every row with position 3.
            updateProgress(position, progress);
            updateReaded(position, isReaded);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateLesson(Lesson lesson) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle() binds the lesson and runs the UPDATE keyed on its id, so a lesson not yet
            // stored is not inserted.
            updateAdapter.handle(lesson);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Flow<Lesson> getLessonByPosition(int position) {
        // The statement is acquired with one argument slot and bound to the position, and
        // LessonCallable then keeps it until it is finalized.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM lessons WHERE position = ?", 1);
        _statement.bindLong(1, position);
        // The flow reruns the query after each write to lessons, so favorite, read or progress
        // changes to this lesson are emitted again.
        return CoroutinesRoom.createFlow(database, false, new String[]{"lessons"}, new LessonCallable(this, _statement));
    }

    @Override
    public Flow<List<LessonItem>> getRandomLessons() {
        // ORDER BY RANDOM() reshuffles on every run, so each re-emission after a lessons change
        // can bring a different set of up to ten lessons, the limit bound below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id, position, category, icon, title, isFavorite, isReaded, progress, isNew FROM lessons ORDER BY RANDOM() LIMIT ?", 1);
        _statement.bindLong(1, 10);
        return CoroutinesRoom.createFlow(database, false, new String[]{"lessons"}, new LessonListCallable(this, _statement));
    }

    @Override
    public Flow<LessonStrings> observeImagesByPosition(int position) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT imagesList FROM lessons WHERE position = ?", 1);
        _statement.bindLong(1, position);
        // Same query as getImagesByPosition, but observed, so it emits again after any change to
        // lessons.
        return CoroutinesRoom.createFlow(database, false, new String[]{"lessons"}, new ImagesCallable(this, _statement));
    }

    @Override
    public LessonStrings getImagesByPosition(int position) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT imagesList FROM lessons WHERE position = ?", 1);
        _statement.bindLong(1, position);
        database.assertNotSuspendingTransaction();
        // Runs the callable once on the calling thread; its cursor is closed at once, while the
        // statement waits for the callable to be finalized.
        return new ImagesCallable(this, _statement).call();
    }

    @Override
    public Flow<List<LessonStringList>> getLessonsTags() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT tagsList FROM lessons", 0);
        // Observes the tag lists of all lessons, one holder per row, through TagsCallable.
        return CoroutinesRoom.createFlow(database, false, new String[]{"lessons"}, new TagsCallable(this, _statement));
    }

    @Override
    public List<LessonStrings> getAllImages() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT imagesList FROM lessons", 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "imagesList");
            // Every row yields one holder in cursor order, and no rows give an empty list.
            final List<LessonStrings> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final LessonStrings _item = new LessonStrings();
                _item.setItems(converter.splitToStrings(_cursor.getString(_cursorIndexOfImages)));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int findPositionByTitle(String title) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT position FROM lessons WHERE title = ?", 1);
        // A null title is bound as NULL, and because title = NULL is never true in SQL, that
        // lookup finds no row.
        if (title == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, title);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // The first row decides: no match gives 0, and several matches give the first one the
            // cursor returns.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Lesson> getAll() {
        // Reads every lesson synchronously, with the same mapping as LessonCallable applied to all
        // rows and collected.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM lessons", 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tagsList");
            final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "imagesList");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
            final int _cursorIndexOfIsReaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isReaded");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfHeaderImages = CursorUtil.getColumnIndexOrThrow(_cursor, "headerImages");
            // The list is sized by the row count, so an empty table gives an empty list.
            final List<Lesson> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Integer flags turn into booleans by a non-zero test, and the three list columns
                // are split back by the converter.
                _result.add(new Lesson(_cursor.getInt(_cursorIndexOfPosition),
                        _cursor.getString(_cursorIndexOfCategory),
                        _cursor.getString(_cursorIndexOfIcon),
                        _cursor.getString(_cursorIndexOfTitle),
                        _cursor.getString(_cursorIndexOfBody),
                        converter.splitToStrings(_cursor.getString(_cursorIndexOfTags)),
                        converter.splitToStrings(_cursor.getString(_cursorIndexOfImages)),
                        _cursor.getLong(_cursorIndexOfId),
                        _cursor.getInt(_cursorIndexOfDuration),
                        _cursor.getInt(_cursorIndexOfIsNew) != 0,
                        _cursor.getInt(_cursorIndexOfIsFavorite) != 0,
                        _cursor.getInt(_cursorIndexOfIsReaded) != 0,
                        _cursor.getInt(_cursorIndexOfProgress),
                        converter.splitToStrings(_cursor.getString(_cursorIndexOfHeaderImages))));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /** Paged lesson rows for a raw query selecting LessonItem columns (see LessonQueryBuilder). */
    @Override
    public DataSource.Factory<Integer, LessonItem> getLessonsByQuery(SupportSQLiteQuery query) {
        // The factory keeps this DAO only to reach its database when each data source is created.
        return new LessonDataSourceFactory(this, query);
    }

} // End LessonDaoImpl class
