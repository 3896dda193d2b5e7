/*
 * Clears show_rate_dlg once the in-app review flow finishes. The task is not checked, so the flag
 * is cleared on success or failure.
 */
package app.rate;

import app.network2.Prefs;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

public final class ReviewFlowListener<ResultT> implements OnCompleteListener<Void> {

    public static final ReviewFlowListener INSTANCE = new ReviewFlowListener<>();

    @Override
    public final void onComplete(Task<Void> task) {
        Prefs.putBoolean("show_rate_dlg", false);
    }
}
