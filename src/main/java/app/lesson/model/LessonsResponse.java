package app.lesson.model;

import com.alex.photolessons.model.dao.Compilation;

import java.util.ArrayList;
import java.util.List;

import g.f.d.z.b;

public final class LessonsResponse {
    /**
     * Both lists start empty rather than null when the object is created.
     */
    @b("lessons")
    public ArrayList<Lesson> lessons = new ArrayList<>();
    @b("compilations")
    public List<Compilation> compilations = new ArrayList<>();

    public LessonsResponse() {
    }

}
