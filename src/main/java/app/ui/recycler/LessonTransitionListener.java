package app.ui.recycler;

import android.view.View;

import app.ui.holder.LessonViewHolder2;

import g.e.a.e;

import n.q.b.j_2;

/**
 * Показывает меню урока для ячейки и закрывает переданную вью
 */
public final class LessonTransitionListener extends e.l_2 {

    public final LessonViewHolder2 holder;

    public LessonTransitionListener(LessonViewHolder2 holder) {
        super();
        this.holder = holder;
    }

    /**
     * The popup is anchored to the whole item view, not to the view passed in, and is shown before
     * view.b(true) runs.
     */
    @Override
    public void c(final e view) {
        j_2.e(view, "view");
        View anchor = holder.itemView;
        j_2.d(anchor, "lessonItemHolder.itemView");
        holder.showPopupMenu(anchor);
        view.b(true);
    }
}
