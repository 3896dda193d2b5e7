package app.rate;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;

import android.content.pm.PackageManager;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskExecutors;

/**
 * Имплементация иньаппревью.
 * Отправляем запрос на получение экшна. После того, как поступил результат запрос, создаем отдельную задачу для его активации,
 * после ее окончания отключаем показ диалога оценки
 */
public final class InAppReviewClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public InAppReviewClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        //активируем компонент PlayCoreDialogWrapperActivity
        // The component name must match the PlayCoreDialogWrapperActivity class imported above.
        activity.getPackageManager().setComponentEnabledSetting(
                new ComponentName(activity.getPackageName(),
                        "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
        // создаем менеджер ревью
        Context applicationContext = activity.getApplicationContext();
        // Falls back to the activity when the application context is null.
        Context context = applicationContext == null ? activity : applicationContext;
        ReviewManager manager = ReviewManagerFactory.create(context);
        // запрашиваем информацию для ревью
        Task<ReviewInfo> request = manager.requestReviewFlow();
        // The result listener is attached to the request afterwards.
        // On success this launches the review flow. The rate dialog flag is cleared only once that
        // flow's task finishes. On failure it shows a retry toast instead.
        request.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new ReviewResultListener<>(manager, activity));
    }
}
