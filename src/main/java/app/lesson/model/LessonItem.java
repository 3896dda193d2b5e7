/*
 * Lighter lesson record holding position, an int id, category, icon, title, three flags and
 * progress, without body, tags or images; the constructor rejects null strings, and equals,
 * hashCode and toString cover all nine fields.
 */
package app.lesson.model;

import kotlin.jvm.internal.Intrinsics;

public final class LessonItem{

    public int position;
    /**
     * Unlike the long id in Lesson, this id is an int, so filling it from a Lesson id needs a cast
     * that drops the high 32 bits.
     */
    public int id;
    public String category;
    public String icon;
    public String title;
    public boolean isFavorite;
    public boolean isReaded;
    public boolean isNew;
    public int progress;

    public LessonItem(int position, int id, String category, String icon, String title, boolean isFavorite, boolean isReaded, boolean isNew, int progress) {
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(icon, "icon");
        Intrinsics.checkNotNullParameter(title, "title");
        this.position = position;
        this.id = id;
        this.category = category;
        this.icon = icon;
        this.title = title;
        this.isFavorite = isFavorite;
        this.isReaded = isReaded;
        this.isNew = isNew;
        this.progress = progress;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other instanceof LessonItem) {
            LessonItem that = (LessonItem) other;
            // Every field takes part, so an item whose isFavorite or progress has changed no
            // longer equals a copy taken before the change.
            return position == that.position && id == that.id && Intrinsics.areEqual(category, that.category) && Intrinsics.areEqual(icon, that.icon) && Intrinsics.areEqual(title, that.title) && isFavorite == that.isFavorite && isReaded == that.isReaded && isNew == that.isNew && progress == that.progress;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hash starts from position and folds in each field with multiplier 31, booleans adding 1
        // or 0; position 2 and id 5 give 31*2+5 = 67 before the strings.
        int result = position;
        result = 31 * result + id;
        result = 31 * result + (category != null ? category.hashCode() : 0);
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (isFavorite ? 1 : 0);
        result = 31 * result + (isReaded ? 1 : 0);
        result = 31 * result + (isNew ? 1 : 0);
        result = 31 * result + progress;
        return result;
    }

    @Override
    public String toString() {
        return "LessonItem(position=" + position + ", id=" + id + ", category=" + category + ", icon=" + icon + ", title=" + title + ", isFavorite=" + isFavorite + ", isReaded=" + isReaded + ", isNew=" + isNew + ", progress=" + progress + ")";
    }
}
