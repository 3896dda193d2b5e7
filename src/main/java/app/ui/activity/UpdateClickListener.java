/*
 * Finishes an app update when clicked, through the main activity's update view model.
 */
package app.ui.activity;

import android.view.View;

import com.alex.photolessons.ui.activity.MainActivity;

import app.viewmodel.AppUpdateViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public UpdateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The view model is read at click time, so it must be set on the activity before this
        // listener fires.
        AppUpdateViewModel viewModel = activity.updateManagerViewModel;
        if (viewModel == null) {
            // An unset view model fails loudly with UninitializedPropertyAccessException instead
            // of being skipped.
            Intrinsics.throwUninitializedPropertyAccessException("updateManagerViewModel");
            throw null;
        } else {
            // The clicked view is ignored; only the update manager is told to complete the update.
            viewModel.appUpdateManager.completeUpdate();
        }
    }
}
