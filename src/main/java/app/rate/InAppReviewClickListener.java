package app.rate;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import g.f.a.d.a.i.m_2;
import g.f.a.d.a.i.q_2;

import java.util.concurrent.Executor;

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
        int wrapperState = PlayCoreDialogWrapperActivity.g;
        // The component name must match the PlayCoreDialogWrapperActivity class imported above.
        g.f.a.c.r.f.T(activity.getPackageManager(),
                new ComponentName(activity.getPackageName(),
                        "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"), 1);
        // создаем менеджер ревью
        Context applicationContext = activity.getApplicationContext();
        // Falls back to the activity when the application context is null.
        Context context = applicationContext == null ? activity : applicationContext;
        g.f.a.d.a.g.c manager = new g.f.a.d.a.g.c(new g.f.a.d.a.g.g_2(context));
        // запрашиваем информацию для ревью
        g.f.a.d.a.g.g_2 service = manager.a;
        g.f.a.d.a.g.g_2.c.b(4, "requestInAppReview (%s)", new Object[]{service.b});
        m_2 taskSource = new m_2<>();
        // request is read from taskSource only after this call is queued. The result listener is
        // attached to it afterwards.
        service.a.a(new g.f.a.d.a.g.e(service, taskSource, taskSource));
        q_2 request = taskSource.a;
        // On success this launches the review flow. The rate dialog flag is cleared only once that
        // flow's task finishes. On failure it shows a retry toast instead.
        ReviewResultListener resultListener = new ReviewResultListener<>(manager, activity);
        Executor executor = g.f.a.d.a.i.d.a;
        request.b.a(new g.f.a.d.a.i.f<>(executor, resultListener));
        request.e();
    }
}
