/*
 * Reads the tagsList column of every row and returns one LessonStringList per lesson, with the
 * stored string split back into tags. LessonDaoImpl runs it inside a Room flow that calls it again
 * after each lessons change. The cursor is closed in finally, and the bound query is released only
 * when this object is finalized.
 */
package app.lesson.dao.impl;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.lesson.model.LessonStringList;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Tags callable. */
public class TagsCallable implements Callable<List<app.lesson.model.LessonStringList>> {

    /** Room query. */
    public final RoomSQLiteQuery query;

    public final LessonDaoImpl daoImpl;

    public TagsCallable(LessonDaoImpl daoImpl, RoomSQLiteQuery query) {
        this.daoImpl = daoImpl;
        this.query = query;
    }

    @Override
    public void finalize() {
        query.release();
    }

    @Override
    public List<app.lesson.model.LessonStringList> call() {
        final Cursor _cursor = DBUtil.query(daoImpl.database, query, false, null);
        try {
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tagsList");
            // No rows give an empty list.
            final List<app.lesson.model.LessonStringList> _result = new ArrayList<>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final app.lesson.model.LessonStringList _item;
                _item = new app.lesson.model.LessonStringList();
                final List<String> _tmpItems;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfTags);
                // The split uses the converter that joined the tags on insert, so both must agree
                // on the format.
                _tmpItems = daoImpl.converter.splitToStrings(_tmp);
                _item.setItems(_tmpItems);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

} // End TagsCallable class
