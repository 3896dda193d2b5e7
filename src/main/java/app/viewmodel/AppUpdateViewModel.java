package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskExecutors;

import java.util.concurrent.Executor;

public final class AppUpdateViewModel extends AndroidViewModel {

    // Manager for application updates. Use it to get info about app updates progress
    public AppUpdateManager appUpdateManager;
    // Contains information about current app update status
    public AppUpdateInfo appUpdateInfo;
    // Contains the update availability of the app
    public final MutableLiveData<Integer> updateAvailability;

    public AppUpdateViewModel(Application application) {
        super(application);
        updateAvailability = new MutableLiveData<>();
        // Lazily creates the shared app update component
        // Locking on the class means only one thread creates the shared component. Later view
        // models reuse it.
        appUpdateManager = AppUpdateManagerFactory.create(application);
        Task<AppUpdateInfo> task = appUpdateManager.getAppUpdateInfo();
        UpdateInfoListener listener = new UpdateInfoListener<>(this);
        Executor executor = TaskExecutors.MAIN_THREAD;
        // Success and failure listeners use the same executor. Success stores updateInfo and then
        // posts updateAvailability. Failure only shows a toast.
        task.addOnSuccessListener(executor, listener);
        task.addOnFailureListener(executor, new UpdateErrorListener(this));
    }
}
