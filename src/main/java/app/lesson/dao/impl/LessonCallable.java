/*
 * Maps the first row of a full lessons query into a Lesson. It decodes the three list columns with
 * the DAO's converter and turns the integer flags into booleans. LessonDaoImpl gives it to a Room
 * flow for one position, so each emission is a fresh Lesson, or null when no row has that
 * position. The cursor is closed in finally on every call, while the bound query lives until this
 * object is finalized.
 */
package app.lesson.dao.impl;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.lesson.model.Lesson;

import java.util.List;
import java.util.concurrent.Callable;

/** Lesson callable. */
public class LessonCallable implements Callable<app.lesson.model.Lesson> {

    /** Room query. */
    public final RoomSQLiteQuery query;

    public final LessonDaoImpl daoImpl;

    public LessonCallable(LessonDaoImpl daoImpl, RoomSQLiteQuery query) {
        this.daoImpl = daoImpl;
        this.query = query;
    }

    @Override
    public void finalize() {
        query.release();
    }

    @Override
    public app.lesson.model.Lesson call() {
        final Cursor _cursor = DBUtil.query(daoImpl.database, query, false, null);
        try {
            // All fourteen columns are looked up by name before any value is read, so the query
            // must select every one of them. getColumnIndexOrThrow throws on a missing column
            // rather than returning -1 as the lookup in LessonDataSource does.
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
            final app.lesson.model.Lesson _result;
            // Only the first row is mapped, and if several rows share the position the rest are
            // ignored.
            if (_cursor.moveToFirst()) {
                final int _tmpPosition;
                _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                final String _tmpCategory;
                _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                final String _tmpIcon;
                _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpBody;
                _tmpBody = _cursor.getString(_cursorIndexOfBody);
                final List<String> _tmpTags;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfTags);
                // tagsList, imagesList and headerImages are each stored as one joined string,
                // written by the insertion adapter's joinList and split back here.
                _tmpTags = daoImpl.converter.splitToStrings(_tmp);
                final List<String> _tmpImages;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfImages);
                _tmpImages = daoImpl.converter.splitToStrings(_tmp_1);
                final long _tmpId;
                // id is read with getLong, while the other numeric columns use getInt.
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final int _tmpDuration;
                _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                final boolean _tmpIsNew;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsNew);
                // Flags are stored as integers and any non-zero value reads as true, so 1 or 2
                // both give true and 0 gives false.
                _tmpIsNew = _tmp_2 != 0;
                final boolean _tmpIsFavorite;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavorite);
                _tmpIsFavorite = _tmp_3 != 0;
                final boolean _tmpIsReaded;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsReaded);
                _tmpIsReaded = _tmp_4 != 0;
                final int _tmpProgress;
                _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                final List<String> _tmpHeaderImages;
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfHeaderImages);
                _tmpHeaderImages = daoImpl.converter.splitToStrings(_tmp_5);
                // The arguments follow the column order of the INSERT statement in LessonDaoImpl,
                // with position first and headerImages last.
                _result = new app.lesson.model.Lesson(_tmpPosition, _tmpCategory, _tmpIcon, _tmpTitle, _tmpBody, _tmpTags, _tmpImages, _tmpId, _tmpDuration, _tmpIsNew, _tmpIsFavorite, _tmpIsReaded, _tmpProgress, _tmpHeaderImages);
            } else {
                // No matching row gives null, which the flow emits as is, so observers must handle
                // a missing lesson.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

} // End LessonCallable class
