/*
 * Holds a string list that starts empty; setItems stores any list, even null.
 */
package app.lesson.model;

import java.util.ArrayList;
import java.util.List;

public final class LessonTags {
    public List<String> items = new ArrayList<>();

    public LessonTags() {
    }

    public final void setItems(List<String> items) {
        this.items = items;
    }
}
