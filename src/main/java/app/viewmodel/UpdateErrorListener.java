/*
 * Shows the message of a failed update info request as a long toast.
 */
package app.viewmodel;

import android.widget.Toast;

import com.google.android.play.core.tasks.OnFailureListener;

public final class UpdateErrorListener implements OnFailureListener {
    public final AppUpdateViewModel viewModel;

    @Override
    public final void onFailure(Exception e) {
        // The toast uses the view model's application context, so no activity is needed.
        Toast.makeText(viewModel.getApplication(), e.getMessage(), Toast.LENGTH_LONG).show();
    }

    public UpdateErrorListener(AppUpdateViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
