/*
 * Value holder for one image piece of a lesson: a url and three ints, with equals, hashCode and
 * toString each covering all four fields, so two parts match only when every field matches.
 */
package app.lesson;

import kotlin.jvm.internal.Intrinsics;

public final class LessonImagePart implements LessonPart {
    public String url;
    public int matchStart;
    public int matchEnd;
    public int position;

    public LessonImagePart(String url, int matchStart, int matchEnd, int position) {
        // Throws before any field is set if url is null, though the public field can still be set
        // to null later.
        Intrinsics.checkNotNullParameter(url, "url");
        this.url = url;
        this.matchStart = matchStart;
        this.matchEnd = matchEnd;
        this.position = position;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other instanceof LessonImagePart) {
            LessonImagePart that = (LessonImagePart) other;
            return Intrinsics.areEqual(url, that.url) && matchStart == that.matchStart && matchEnd == that.matchEnd && position == that.position;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A url set to null after construction hashes as 0 instead of throwing.
        int result = url != null ? url.hashCode() : 0;
        result = 31 * result + matchStart;
        result = 31 * result + matchEnd;
        result = 31 * result + position;
        return result;
    }

    @Override
    public String toString() {
        return "LessonImagePart(url=" + url + ", matchStart=" + matchStart + ", matchEnd=" + matchEnd + ", position=" + position + ")";
    }
}
