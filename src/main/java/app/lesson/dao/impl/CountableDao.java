/*
 * Declares the lesson storage contract: bulk reads and writes, per-position flag and progress
 * updates, single-value lookups, observable flows and a paged source for raw queries. The only
 * concrete member, isEmpty, rests on the abstract count, so it does whatever work an
 * implementation's count() does.
 */
package app.lesson.dao.impl;

import androidx.paging.DataSource;
import androidx.sqlite.db.SupportSQLiteQuery;

import app.lesson.model.Lesson;
import app.lesson.model.LessonItem;
import app.lesson.model.LessonStringList;
import app.lesson.model.LessonStrings;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public abstract class CountableDao {

    abstract public int count();

    abstract public List<Lesson> getAll();

    abstract public void deleteAll();

    abstract public void insertLessons(List<Lesson> lessonList);

    /** Read, favourite and progress updates key on the lesson's position, not its id. */
    abstract public void setReadedStatus(int position, boolean isReaded);

    abstract public void addLessonToFavorite(int position, boolean isFavorite);

    abstract public void updateProgressAndReaded(int position, int progress, boolean isReaded);

    abstract public void updateLesson(Lesson lesson);

    abstract public Flow<Lesson> getLessonByPosition(int position);

    abstract public int findPositionByTitle(String title);

    abstract public Flow<List<LessonItem>> getRandomLessons();

    abstract public Flow<LessonStrings> observeImagesByPosition(int position);

    abstract public LessonStrings getImagesByPosition(int position);

    abstract public List<LessonStrings> getAllImages();

    abstract public Flow<List<LessonStringList>> getLessonsTags();

    /**
     * Takes a caller-built raw query, such as one from LessonQueryBuilder, and returns a paging
     * factory over its rows.
     */
    abstract public DataSource.Factory<Integer, LessonItem> getLessonsByQuery(SupportSQLiteQuery query);

    /**
     * True only when count() reports zero rows.
     */
    public final boolean isEmpty() {
        return count() == 0;
    }
}
