/*
 * Pages the rows of a raw lessons query into LessonItem objects. Room's limit-offset source runs
 * the query in slices and calls convertRows on each slice's cursor. The column lookups tolerate
 * missing columns, so the query may select only some of the item fields.
 */
package app.lesson.dao.impl;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import app.lesson.model.LessonItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Data source that maps lesson rows to lesson items.
 */
public class LessonDataSource extends LimitOffsetDataSource<LessonItem> {

    public LessonDataSource(LessonDataSourceFactory lessonDataSourceFactory, RoomDatabase db, SupportSQLiteQuery query, boolean inTransaction, String... tableNames) {
        super(db, query, inTransaction, tableNames);
    }

    @Override
    protected List<LessonItem> convertRows(Cursor cursor) {
        // getColumnIndex returns -1 for a column the query does not select, and each field below
        // then falls back to 0, null or false instead of failing.
        int positionIndex = CursorUtil.getColumnIndex(cursor, "position");
        int idIndex = CursorUtil.getColumnIndex(cursor, "id");

        int categoryIndex = CursorUtil.getColumnIndex(cursor, "category");
        int iconIndex = CursorUtil.getColumnIndex(cursor, "icon");

        int titleIndex = CursorUtil.getColumnIndex(cursor, "title");

        int favoriteIndex = CursorUtil.getColumnIndex(cursor, "isFavorite");
        int readedIndex = CursorUtil.getColumnIndex(cursor, "isReaded");
        int newIndex = CursorUtil.getColumnIndex(cursor, "isNew");
        int progressIndex = CursorUtil.getColumnIndex(cursor, "progress");

        // The capacity comes from the slice's cursor, not from the whole result.
        List<LessonItem> lessons = new ArrayList<>(cursor.getCount());

        while (cursor.moveToNext()) {
            int position = positionIndex == -1 ? 0 : cursor.getInt(positionIndex);
            int id = idIndex == -1 ? 0 : cursor.getInt(idIndex);

            String category = categoryIndex == -1 ? null : cursor.getString(categoryIndex);
            String icon = iconIndex == -1 ? null : cursor.getString(iconIndex);

            String title = titleIndex == -1 ? null : cursor.getString(titleIndex);

            // Flags decode by a non-zero test, so a stored 1 gives true and a missing column gives
            // false.
            boolean isFavorite = favoriteIndex == -1 ? false : cursor.getInt(favoriteIndex) != 0;
            boolean isReaded = readedIndex == -1 ? false : cursor.getInt(readedIndex) != 0;
            boolean isNew = newIndex == -1 ? false : cursor.getInt(newIndex) != 0;
            int progress = progressIndex == -1 ? 0 : cursor.getInt(progressIndex);

            // LessonItem takes position before id, the order used by every LessonItem constructor
            // call in these files.
            lessons.add(new LessonItem(position, id, category, icon, title, isFavorite, isReaded, isNew, progress));
        }

        return lessons;
    }
}
