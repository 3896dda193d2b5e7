/*
 * Reads the lesson_positions column from the first row of a bound query and returns it as a
 * LessonTags holding the positions as strings, or null when the query yields no rows. The cursor
 * is closed in finally on every call, while the query itself is released only when this object is
 * finalized.
 */
package app.lesson.dao.impl;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.lesson.model.LessonTags;

import java.util.List;
import java.util.concurrent.Callable;

/** Compilation lesson ids callable. */
public class CompilationPositionsCallable implements Callable<app.lesson.model.LessonTags> {

    /** Room query. */
    public final RoomSQLiteQuery query;

    public final CompilationDaoImpl daoImpl;

    public CompilationPositionsCallable(CompilationDaoImpl daoImpl, RoomSQLiteQuery query) {
        this.daoImpl = daoImpl;
        this.query = query;
    }

    @Override
    public void finalize() {
        query.release();
    }

    @Override
    public app.lesson.model.LessonTags call() {
        final Cursor _cursor = DBUtil.query(daoImpl.database, query, false, null);
        try {
            final int _cursorIndexOfLessonPositions = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_positions");
            final app.lesson.model.LessonTags _result;
            // Only the first row is read, and any further rows are ignored.
            if (_cursor.moveToFirst()) {
                _result = new app.lesson.model.LessonTags();
                final List<String> _tmpLessons;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfLessonPositions);
                // splitToStrings keeps the values as text, unlike CompilationsCallable, which
                // parses the same column into integers.
                _tmpLessons = daoImpl.__commaListConverter.splitToStrings(_tmp);
                _result.setItems(_tmpLessons);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

} // End CompilationPositionsCallable class
