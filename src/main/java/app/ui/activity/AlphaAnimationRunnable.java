/*
 * Fades the lesson screen's loading placeholder to full transparency when run.
 */
package app.ui.activity;

import android.view.ViewPropertyAnimator;

import com.alex.photolessons.ui.activity.LessonActivity;

public final class AlphaAnimationRunnable implements Runnable {
    public final LessonActivity activity;

    public AlphaAnimationRunnable(LessonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ViewPropertyAnimator animator = activity.binding.contentBinding.loadingPlaceholder.animate().alpha(0.0F);
        // The fade lasts 500 ms, starting from the placeholder's current alpha.
        animator.setDuration(500L);
        animator.start();
    }
}
