/*
 * Creates paged lesson sources for one fixed raw query, taking the database from the lesson DAO.
 */
package app.lesson.dao.impl;

import androidx.paging.DataSource;
import androidx.sqlite.db.SupportSQLiteQuery;

import app.lesson.model.LessonItem;

public class LessonDataSourceFactory extends DataSource.Factory<Integer, LessonItem> {

    public final LessonDaoImpl lessonDao;

    public final SupportSQLiteQuery query;

    public LessonDataSourceFactory(LessonDaoImpl lessonDao, SupportSQLiteQuery query) {
        this.lessonDao = lessonDao;
        this.query = query;
    }

    /** A new data source over the lessons table for every invalidation. */
    @Override
    public DataSource<Integer, LessonItem> create() {
        // false runs each page outside a transaction, and naming lessons makes Room invalidate the
        // source when that table changes.
        return new LessonDataSource(this, lessonDao.database, query, false, "lessons");
    }
}
