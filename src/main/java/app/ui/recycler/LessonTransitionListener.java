package app.ui.recycler;

import android.view.View;

import app.ui.holder.LessonViewHolder2;

import com.getkeepsafe.taptargetview.TapTargetView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Показывает меню урока для ячейки и закрывает переданную вью
 */
public final class LessonTransitionListener extends TapTargetView.Listener {

    public final LessonViewHolder2 holder;

    public LessonTransitionListener(LessonViewHolder2 holder) {
        super();
        this.holder = holder;
    }

    /**
     * The popup is anchored to the whole item view, not to the view passed in, and is shown before
     * view.dismiss(true) runs.
     */
    @Override
    public void onTargetClick(final TapTargetView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        View anchor = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(anchor, "lessonItemHolder.itemView");
        holder.showPopupMenu(anchor);
        view.dismiss(true);
    }
}
