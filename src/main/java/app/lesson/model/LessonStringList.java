/*
 * Holds a string list that starts null; setItems stores any list, null included.
 */
package app.lesson.model;

import java.util.List;

public final class LessonStringList {
    public List<String> items;

    public LessonStringList() {
    }

    public final void setItems(List<String> items) {
        this.items = items;
    }
}
