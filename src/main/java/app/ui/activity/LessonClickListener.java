/*
 * Hands any click to the lesson activity's launchPurchaseFlow, ignoring the clicked view.
 */
package app.ui.activity;

import android.view.View;

import com.alex.photolessons.ui.activity.LessonActivity;

public final class LessonClickListener implements View.OnClickListener {
    public final LessonActivity activity;

    public LessonClickListener(LessonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.launchPurchaseFlow();
    }
}
