/*
 * Ignores the requested class and returns a LessonContentViewModel for the stored lesson, so
 * asking it for any other class fails at the caller's cast.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.lesson.model.Lesson;

/**
 * Makes LessonContentViewModel for the given lesson.
 */
public final class LessonViewModelFactory implements ViewModelProvider.Factory {
    private final Lesson lesson;

    public LessonViewModelFactory(Lesson lesson) {
        this.lesson = lesson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new LessonContentViewModel(lesson);
    }
}
