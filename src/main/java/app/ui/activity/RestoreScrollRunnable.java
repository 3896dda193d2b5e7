/*
 * Restores a lesson's saved reading position once run, collapsing the app bar and scrolling by
 * percentage, then offers a snackbar action to jump back to the top.
 */
package app.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import com.alex.photolessons.R;
import com.alex.photolessons.ui.activity.LessonActivity;

import app.snackbar.SnackbarHelper;

import kotlin.jvm.internal.Intrinsics;

public final class RestoreScrollRunnable implements Runnable {
    public final LessonActivity activity;
    public final int percent;

    public RestoreScrollRunnable(LessonActivity activity, int percent) {
        this.activity = activity;
        this.percent = percent;
    }

    // Scrolls to the saved reading position, given as a percentage of the scroll range.
    @Override
    public final void run() {
        // The range is read at run time, so it reflects the laid-out content rather than a value
        // stored earlier.
        activity.scrollRange = activity.scrollView.computeVerticalScrollRange();
        activity.binding.appBarLayout.setExpanded(false);
        // The percentage maps to a pixel offset and is truncated: a range of 2000 with percent 40
        // gives 800.
        int keyPos = (int) ((float) activity.scrollRange * this.percent / 100.0f);
        FrameLayout scrollView = activity.scrollView;
        if (scrollView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scrollView");
            throw null;
        }
        // The viewport height is subtracted so the saved position sits at the bottom of the
        // screen: 800 minus a 600-pixel view scrolls to 200.
        activity.binding.contentBinding.lessonScrollView.smoothScrollTo(0, keyPos - scrollView.getHeight());

        // The "to top" action scrolls to 0 and re-expands the app bar collapsed above.
        SnackbarHelper.ActionSnackbar.showWithAction(activity, R.string.contunie_reading_from_saved_position, R.string.to_top, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.scrollView.smoothScrollTo(0, 0);
                activity.binding.appBarLayout.setExpanded(true);
            }
        });
    }
}
