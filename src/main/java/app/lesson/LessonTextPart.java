/*
 * Wraps one non-null text string as a lesson part; equality, hashing and toString follow that
 * string alone, so two parts with equal text are equal and hash alike.
 */
package app.lesson;

import kotlin.jvm.internal.Intrinsics;

public final class LessonTextPart implements LessonPart {
    public String text;

    public LessonTextPart(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other instanceof LessonTextPart) {
            LessonTextPart that = (LessonTextPart) other;
            return Intrinsics.areEqual(text, that.text);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Matches String.hashCode, or 0 if text was later set to null.
        return text != null ? text.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "LessonTextPart(text=" + text + ")";
    }
}
