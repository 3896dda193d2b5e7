package app.lesson.dao.impl;

import app.lesson.model.LessonItem;

import j.u.e.a;
import j.z.a.e;

/**
 * Keeps the lesson DAO and the query given at construction. Neither is reassigned.
 */
public class LessonDataSourceFactory extends a<Integer, LessonItem> {

    public final LessonDaoImpl lessonDao;

    public final e query;

    public LessonDataSourceFactory(LessonDaoImpl lessonDao, e query) {
        this.lessonDao = lessonDao;
        this.query = query;
    }
}
