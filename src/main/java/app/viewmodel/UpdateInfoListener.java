package app.viewmodel;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.tasks.OnSuccessListener;

/**
 * Holds the update information. On success it updates the current install status in the installStatus LiveData
 */
public final class UpdateInfoListener implements OnSuccessListener<AppUpdateInfo> {
    public final AppUpdateViewModel viewModel;

    @Override
    public void onSuccess(AppUpdateInfo result) {
        AppUpdateInfo appUpdateInfo = result;
        viewModel.appUpdateInfo = appUpdateInfo;
        viewModel.installStatus.setValue(appUpdateInfo.updateAvailability());
    }

    public UpdateInfoListener(AppUpdateViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
