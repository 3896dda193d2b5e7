package app.ui.holder;

import com.alex.photolessons.model.dao.Compilation;

import h.a.j0;
import h.a.v0;

import j.q.v;
import j.u.h_2;
import j.u.i_2;

import n.q.b.j_2;

/**
 * Передаёт полученный список уроков в адаптер подборки
 */
public final class LessonsObserver<T> implements v {
    public final CompilationViewHolder holder;
    public final Compilation compilation;

    public LessonsObserver(final CompilationViewHolder holder, final Compilation compilation) {
        this.holder = holder;
        this.compilation = compilation;
    }

    @Override
    public void a(final Object o) {
        // The emitted value must be an h_2, or the cast throws.
        h_2 lessons = (h_2) o;
        i_2 lessonsAdapter = holder.lessonsAdapter;
        // The holder's adapter must be assigned before the first emission.
        if (lessonsAdapter != null) {
            // The list reaches the adapter before CompilationBindCoroutine is launched, and only
            // when an adapter exists.
            lessonsAdapter.n(lessons);
            g.f.a.c.r.f.h0(v0.f, j0.b_3,
                    null, new CompilationBindCoroutine(this, null), 2, null);
            return;
        }
        j_2.j("lessonsListAdapter");
    }
}
