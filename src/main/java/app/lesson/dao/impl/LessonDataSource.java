package app.lesson.dao.impl;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.lesson.model.LessonItem;

import j.b.a.m_2;
import j.x.p.b;
import j.z.a.e;

import java.util.ArrayList;
import java.util.List;

/**
 * Data source that maps lesson rows to lesson items.
 */
public class LessonDataSource extends b<LessonItem> {

    public LessonDataSource(LessonDataSourceFactory lessonDataSourceFactory, RoomDatabase db, e query, boolean inTransaction, String... tableNames) {
        super(db, query, inTransaction, tableNames);
    }

    /**
     * Maps each remaining cursor row to a LessonItem. An index of -1 is treated as an absent
     * column and yields 0, null or false instead of a cursor read.
     */
    @Override
    public List<LessonItem> i(Cursor cursor) {
        int positionIndex = m_2.i_2.m0(cursor, "position");
        int lessonIndex = m_2.i_2.m0(cursor, "id");

        int categoryIndex = m_2.i_2.m0(cursor, "category");
        int iconIndex = m_2.i_2.m0(cursor, "icon");

        int titleIndex = m_2.i_2.m0(cursor, "title");

        int favoriteIndex = m_2.i_2.m0(cursor, "isFavorite");
        int readedIndex = m_2.i_2.m0(cursor, "isReaded");
        int newIndex = m_2.i_2.m0(cursor, "isNew");
        int progressIndex = m_2.i_2.m0(cursor, "progress");

        List<LessonItem> lessons = new ArrayList<>(cursor.getCount());

        while (cursor.moveToNext()) {
            int position = positionIndex == -1 ? 0 : cursor.getInt(positionIndex);
            int id = lessonIndex == -1 ? 0 : cursor.getInt(lessonIndex);

            String category = categoryIndex == -1 ? null : cursor.getString(categoryIndex);
            String icon = iconIndex == -1 ? null : cursor.getString(iconIndex);

            String title = titleIndex == -1 ? null : cursor.getString(titleIndex);

            boolean isFavorite = favoriteIndex == -1 ? false : cursor.getInt(favoriteIndex) != 0;
            boolean isReaded = readedIndex == -1 ? false : cursor.getInt(readedIndex) != 0;
            boolean isNew = newIndex == -1 ? false : cursor.getInt(newIndex) != 0;
            int progress = progressIndex == -1 ? 0 : cursor.getInt(progressIndex);

            // The constructor takes position before id and isNew before progress, unlike the
            // SELECT column order.
            LessonItem lesson = new LessonItem(position, id, category, icon, title, isFavorite, isReaded, isNew, progress);

            lessons.add(lesson);
        }

        return lessons;
    }
}
