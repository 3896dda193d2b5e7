/*
 * Maps every row of a lessons query that selects the nine list-item columns into LessonItem
 * objects. LessonDaoImpl feeds it the random-lessons query inside a Room flow, which calls it
 * again after each change to the table. Each call opens and closes its own cursor, and the bound
 * query is released only when this object is finalized.
 */
package app.lesson.dao.impl;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.lesson.model.LessonItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Lessons list callable. */
public class LessonListCallable implements Callable<List<app.lesson.model.LessonItem>> {

    /** Room query. */
    public final RoomSQLiteQuery query;

    public final LessonDaoImpl daoImpl;

    public LessonListCallable(LessonDaoImpl daoImpl, RoomSQLiteQuery query) {
        this.daoImpl = daoImpl;
        this.query = query;
    }

    @Override
    public void finalize() {
        // Hands the query back to Room's statement pool, and call() depends on it until then.
        query.release();
    }

    @Override
    public List<app.lesson.model.LessonItem> call() {
        final Cursor _cursor = DBUtil.query(daoImpl.database, query, false, null);
        try {
            // Unlike in LessonDataSource, these lookups throw if a column is missing, so the query
            // must select all nine columns.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
            final int _cursorIndexOfIsReaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isReaded");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
            // An empty result set gives an empty list, never null.
            final List<app.lesson.model.LessonItem> _result = new ArrayList<>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final app.lesson.model.LessonItem _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpPosition;
                _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                final String _tmpCategory;
                _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                final String _tmpIcon;
                _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final boolean _tmpIsFavorite;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
                // Integer flags become booleans by a non-zero test, so 0 gives false and 1 gives
                // true.
                _tmpIsFavorite = _tmp != 0;
                final boolean _tmpIsReaded;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsReaded);
                _tmpIsReaded = _tmp_1 != 0;
                final int _tmpProgress;
                _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                final boolean _tmpIsNew;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsNew);
                _tmpIsNew = _tmp_2 != 0;
                // Position goes before id in the LessonItem constructor, the reverse of the order
                // in which the columns were read.
                _item = new app.lesson.model.LessonItem(_tmpPosition, _tmpId, _tmpCategory, _tmpIcon, _tmpTitle, _tmpIsFavorite, _tmpIsReaded, _tmpIsNew, _tmpProgress);
                _result.add(_item);
            }
            // The list is built fresh on every call, so each flow emission is a separate list.
            return _result;
        } finally {
            _cursor.close();
        }
    }

} // End LessonListCallable class
