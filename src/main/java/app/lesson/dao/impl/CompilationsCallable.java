/*
 * Turns every row of a compilations query into a Compilation, parsing the stored position list
 * into integers. CompilationDaoImpl hands one instance to a Room flow, which calls it again after
 * each change to the table. The cursor is closed in finally on every run.
 */
package app.lesson.dao.impl;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.alex.photolessons.model.dao.Compilation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Compilation callable. */
public class CompilationsCallable implements Callable<java.util.List<com.alex.photolessons.model.dao.Compilation>> {

    /** Room query. */
    public final RoomSQLiteQuery query;

    public final CompilationDaoImpl daoImpl;

    public CompilationsCallable(CompilationDaoImpl daoImpl, RoomSQLiteQuery query) {
        this.daoImpl = daoImpl;
        this.query = query;
    }

    /**
     * Only finalize passes the query to release(), never call(), so call() may run more than once on the
     * same query.
     */
    @Override
    public void finalize() {
        query.release();
    }

    @Override
    public java.util.List<com.alex.photolessons.model.dao.Compilation> call() {
        final Cursor _cursor = DBUtil.query(daoImpl.database, query, false, null);
        try {
            // getColumnIndexOrThrow fails at once if the query does not select these three
            // columns, so the query passed in must select them, as SELECT * does.
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfLessonPositions = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_positions");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            // The list is sized by the row count, and an empty table yields an empty list, not
            // null.
            final List<com.alex.photolessons.model.dao.Compilation> _result = new ArrayList<>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final com.alex.photolessons.model.dao.Compilation _item;
                final int _tmpPosition;
                _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                final List<Integer> _tmpLessonPositions;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfLessonPositions);
                // The text written by joinList in CompilationDaoImpl is parsed back here, so both
                // sides must agree on the converter format.
                _tmpLessonPositions = daoImpl.__commaListConverter.parseIntList(_tmp);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item = new com.alex.photolessons.model.dao.Compilation(_tmpPosition, _tmpLessonPositions, _tmpName);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

} // End CompilationsCallable class
