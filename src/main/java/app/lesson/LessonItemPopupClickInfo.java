/*
 * Pairs a LessonItem with an int popup menu item id; equality and hashing use LessonItem's own
 * equals and hashCode for the first part and compare the id directly.
 */
package app.lesson;

import app.lesson.model.LessonItem;

import kotlin.jvm.internal.Intrinsics;

public final class LessonItemPopupClickInfo {

    public LessonItem lessonItem;
    public int popupMenuItemId;

    public LessonItemPopupClickInfo(LessonItem lessonItem, int popupMenuItemId) {
        // A null lessonItem is rejected here, although the public field can be reassigned
        // afterwards.
        Intrinsics.checkNotNullParameter(lessonItem, "lessonItem");
        this.lessonItem = lessonItem;
        this.popupMenuItemId = popupMenuItemId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other instanceof LessonItemPopupClickInfo) {
            LessonItemPopupClickInfo that = (LessonItemPopupClickInfo) other;
            return Intrinsics.areEqual(lessonItem, that.lessonItem) && popupMenuItemId == that.popupMenuItemId;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = lessonItem != null ? lessonItem.hashCode() : 0;
        // Example: an item hashing to 10 with id 3 gives 31*10+3 = 313.
        result = 31 * result + popupMenuItemId;
        return result;
    }

    @Override
    public String toString() {
        return "LessonItemPopupClickInfo(lessonItem=" + lessonItem + ", popupMenuItemId=" + popupMenuItemId + ")";
    }
}
