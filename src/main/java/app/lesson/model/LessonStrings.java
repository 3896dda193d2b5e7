package app.lesson.model;

import java.util.ArrayList;
import java.util.List;

import n.q.b.j_2;

public final class LessonStrings {
    public List<String> items = new ArrayList<>();

    public LessonStrings() {
    }

    /**
     * Stores the given list itself, not a copy, so later changes by the caller show through.
     */
    public final void setItems(List<String> items) {
        j_2.e(items, "<set-?>");
        this.items = items;
    }
}
