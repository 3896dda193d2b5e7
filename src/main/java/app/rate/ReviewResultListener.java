/*
 * Receives the review info request's result. On success it launches the review flow for the stored
 * activity, with ReviewFlowListener attached on the main thread. On failure it shows a retry
 * toast.
 */
package app.rate;

import android.app.Activity;
import android.widget.Toast;

import com.alex.apputils.R;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskExecutors;

public final class ReviewResultListener<ResultT> implements OnCompleteListener<ReviewInfo> {

    public final ReviewManager manager;
    public final Activity activity;

    public ReviewResultListener(ReviewManager reviewManager, Activity activity) {
        manager = reviewManager;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> request) {
        if (request.isSuccessful()) {
            ReviewInfo reviewInfo = request.getResult();
            Task<Void> task = manager.launchReviewFlow(activity, reviewInfo);
            task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, ReviewFlowListener.INSTANCE);
        } else {
            // The rate dialog flag is left unchanged here, since only ReviewFlowListener clears
            // it.
            Toast.makeText(activity, R.string.error_try_again, Toast.LENGTH_LONG).show();
        }
    }
}
