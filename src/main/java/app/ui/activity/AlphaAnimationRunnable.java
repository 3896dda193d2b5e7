package app.ui.activity;

import android.view.ViewPropertyAnimator;

import com.alex.photolessons.ui.activity.LessonActivity;
import com.alex.photolessons.ui.activity.LessonActivity$d$a$a$a;

public final class AlphaAnimationRunnable implements Runnable {
    public final LessonActivity$d$a$a$a holder;

    public AlphaAnimationRunnable(LessonActivity$d$a$a$a holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Fades the overlay to fully transparent over 500 ms. Only alpha changes, so the view
        // keeps its place in the layout.
        ViewPropertyAnimator animator = LessonActivity.getBinding(holder.this$0.val$k.this$1.this$0).content.overlay.animate().alpha(0.0F);
        animator.setDuration(500L);
        animator.start();
    }
}
