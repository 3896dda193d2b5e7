package app.rate;

import android.app.Activity;
import android.widget.Toast;

import com.alex.apputils.R;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import g.f.a.d.a.i.q_2;

import java.util.concurrent.Executor;

public final class ReviewResultListener<ResultT> implements g.f.a.d.a.i.a<ReviewInfo> {

    public final ReviewManager manager;
    public final Activity activity;

    public ReviewResultListener(ReviewManager reviewManager, Activity activity) {
        manager = reviewManager;
        this.activity = activity;
    }

    @Override
    public final void a(q_2<ReviewInfo> request) {
        // When this check fails, the task result is never read, and a retry message is shown
        // instead.
        if (request.g()) {
            ReviewInfo reviewInfo = (ReviewInfo) request.f();
            // launchReviewFlow takes the Activity, not an application context.
            q_2 task = manager.launchReviewFlow(activity, reviewInfo);
            ReviewFlowListener listener = ReviewFlowListener.INSTANCE;
            Executor executor = g.f.a.d.a.i.d.a;
            task.b.a(new g.f.a.d.a.i.f<>(executor, listener));
            task.e();
        } else {
            Toast.makeText(activity, R.string.error_try_again, Toast.LENGTH_LONG).show();
        }
    }
}
