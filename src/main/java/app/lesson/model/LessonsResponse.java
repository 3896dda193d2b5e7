/*
 * Gson target with lessons and compilations lists; the no-argument constructor lets field
 * initialisers run, so an absent key leaves an empty list, not null.
 */
package app.lesson.model;

import com.alex.photolessons.model.dao.Compilation;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class LessonsResponse {
    @SerializedName("lessons")
    public ArrayList<Lesson> lessons = new ArrayList<>();
    @SerializedName("compilations")
    public List<Compilation> compilations = new ArrayList<>();

    public LessonsResponse() {
    }

}
