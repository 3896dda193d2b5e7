/*
 * Gson-mapped record of one lesson: each annotated field is read from and written to the JSON key
 * named in @SerializedName, and the constructor builds the same record in code, rejecting null
 * strings and lists. equals, hashCode and toString cover all fourteen fields, lists included, so
 * two lessons that differ only in progress or a flag are unequal.
 */
package app.lesson.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class Lesson {
    @SerializedName("position")
    public int position;
    @SerializedName("category")
    public String category;
    @SerializedName("icon")
    public String icon;
    @SerializedName("title")
    public String title;
    @SerializedName("body")
    public String body;
    @SerializedName("tags")
    public List<String> tags;
    @SerializedName("images")
    public List<String> images;
    public long id;
    @SerializedName("duration")
    public int duration;


    /**
     * JSON keys here differ from the field names: newlesson fills isNew, favorite fills isFavorite
     * and readed fills isReaded.
     */
    @SerializedName("newlesson")
    public boolean isNew;
    @SerializedName("favorite")
    public boolean isFavorite;
    @SerializedName("readed")
    public boolean isReaded;
    @SerializedName("progress")
    public int progress;

    @SerializedName("headerImages")
    public List<String> headerImages;

    /**
     * With no no-argument constructor, Gson can create instances without running this one, so
     * parsed lessons may hold null strings or lists for absent keys even though this path rejects
     * them.
     */
    public Lesson(int position, String category, String icon, String title, String body, List<String> tagsList, List<String> imagesList, long id, int duration, boolean isNew, boolean isFavorite, boolean isReaded, int progress, List<String> headerImagesList) {
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(icon, "icon");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(body, "body");
        Intrinsics.checkNotNullParameter(tagsList, "tagsList");
        Intrinsics.checkNotNullParameter(imagesList, "imagesList");
        Intrinsics.checkNotNullParameter(headerImagesList, "headerImagesList");
        this.position = position;
        this.category = category;
        this.icon = icon;
        this.title = title;
        this.body = body;
        this.tags = tagsList;
        this.images = imagesList;
        this.id = id;
        this.duration = duration;
        this.isNew = isNew;
        this.isFavorite = isFavorite;
        this.isReaded = isReaded;
        this.progress = progress;
        this.headerImages = headerImagesList;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other instanceof Lesson) {
            Lesson that = (Lesson) other;
            // Lists compare through List.equals, element by element and in order, so the same tags
            // in a different order make lessons unequal.
            return position == that.position && Intrinsics.areEqual(category, that.category) && Intrinsics.areEqual(icon, that.icon) && Intrinsics.areEqual(title, that.title) && Intrinsics.areEqual(body, that.body) && Intrinsics.areEqual(tags, that.tags) && Intrinsics.areEqual(images, that.images) && id == that.id && duration == that.duration && isNew == that.isNew && isFavorite == that.isFavorite && isReaded == that.isReaded && progress == that.progress && Intrinsics.areEqual(headerImages, that.headerImages);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = position;
        result = 31 * result + (category != null ? category.hashCode() : 0);
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (body != null ? body.hashCode() : 0);
        result = 31 * result + (tags != null ? tags.hashCode() : 0);
        result = 31 * result + (images != null ? images.hashCode() : 0);
        // Long.hashCode folds the 64-bit id into an int as high half XOR low half; for example id
        // 4294967297 (2^32+1) folds to 1 XOR 1 = 0.
        result = 31 * result + Long.hashCode(id);
        result = 31 * result + duration;
        result = 31 * result + (isNew ? 1 : 0);
        result = 31 * result + (isFavorite ? 1 : 0);
        result = 31 * result + (isReaded ? 1 : 0);
        result = 31 * result + progress;
        result = 31 * result + (headerImages != null ? headerImages.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Labels for the three lists use the constructor parameter names tagsList, imagesList and
        // headerImagesList, not the field names.
        return "Lesson(position=" + position + ", category=" + category + ", icon=" + icon + ", title=" + title + ", body=" + body + ", tagsList=" + tags + ", imagesList=" + images + ", id=" + id + ", duration=" + duration + ", isNew=" + isNew + ", isFavorite=" + isFavorite + ", isReaded=" + isReaded + ", progress=" + progress + ", headerImagesList=" + headerImages + ")";
    }
}
