package app.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import com.alex.photolessons.R;
import com.alex.photolessons.ui.activity.LessonActivity;

import app.snackbar.SnackbarHelper;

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
        // The range is read when the runnable runs, not when it is created, and is also stored on
        // the activity.
        activity.scrollRange = LessonActivity.getScrollView(activity).computeVerticalScrollRange();
        LessonActivity.getBinding(activity).appBarLayout.setExpanded(false);
        // For example, a range of 4000 and percent 25 give keyPos 1000. With a view height of 800,
        // the target passed is 200, so the saved point sits at the view's bottom edge.
        int keyPos = (int) ((float) activity.scrollRange * this.percent / 100.0f);
        FrameLayout scrollView = activity.scrollView;
        if (scrollView == null) {
            n.q.b.j_2.j("scrollView");
            throw null;
        }
        LessonActivity.getBinding(activity).content.nestedScrollView.D(0, keyPos - scrollView.getHeight());

        SnackbarHelper.ActionSnackbar.showWithDefaultDuration(activity, R.string.contunie_reading_from_saved_position, R.string.to_top, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action returns to the top and re-expands the app bar, undoing the collapse
                // above.
                LessonActivity.getScrollView(activity).D(0, 0);
                LessonActivity.getBinding(activity).appBarLayout.setExpanded(true);
            }
        },0,  16);
    }
}
