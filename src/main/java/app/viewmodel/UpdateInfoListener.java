package app.viewmodel;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.tasks.OnSuccessListener;

/**
 * Holds the update information. On success it posts the update availability to the updateAvailability LiveData
 */
public final class UpdateInfoListener<ResultT> implements OnSuccessListener {
    public final AppUpdateViewModel viewModel;

    @Override
    public void onSuccess(Object result) {
        // The result is cast without a check, so this listener must only be attached to a task
        // that yields AppUpdateInfo.
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) result;
        viewModel.appUpdateInfo = appUpdateInfo;
        viewModel.updateAvailability.setValue(appUpdateInfo.updateAvailability());
    }

    public UpdateInfoListener(AppUpdateViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
