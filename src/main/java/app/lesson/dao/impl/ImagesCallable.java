/*
 * Reads the imagesList column from the first row of a query and returns it, split into strings,
 * inside a LessonStrings, or null when no row matches. LessonDaoImpl uses it both inside a flow
 * and for a one-off synchronous read. In both cases the query is released only when this object is
 * finalized.
 */
package app.lesson.dao.impl;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.lesson.model.LessonStrings;

import java.util.List;
import java.util.concurrent.Callable;

/** Images callable. */
public class ImagesCallable implements Callable<app.lesson.model.LessonStrings> {

    /** Room query. */
    public final RoomSQLiteQuery query;

    public final LessonDaoImpl daoImpl;

    public ImagesCallable(LessonDaoImpl daoImpl, RoomSQLiteQuery query) {
        this.daoImpl = daoImpl;
        this.query = query;
    }

    @Override
    public void finalize() {
        query.release();
    }

    @Override
    public app.lesson.model.LessonStrings call() {
        final Cursor _cursor = DBUtil.query(daoImpl.database, query, false, null);
        try {
            final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "imagesList");
            final app.lesson.model.LessonStrings _result;
            // Only the first row counts, and with no row the result is null rather than an empty
            // holder.
            if (_cursor.moveToFirst()) {
                _result = new app.lesson.model.LessonStrings();
                final List<String> _tmpItems;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfImages);
                _tmpItems = daoImpl.converter.splitToStrings(_tmp);
                _result.setItems(_tmpItems);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

} // End ImagesCallable class
