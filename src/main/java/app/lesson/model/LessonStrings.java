/*
 * Holds a string list that starts as an empty ArrayList; setItems throws on null, so setter calls
 * never leave it null.
 */
package app.lesson.model;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LessonStrings {
    public List<String> items = new ArrayList<>();

    public LessonStrings() {
    }

    public final void setItems(List<String> items) {
        Intrinsics.checkNotNullParameter(items, "<set-?>");
        this.items = items;
    }
}
