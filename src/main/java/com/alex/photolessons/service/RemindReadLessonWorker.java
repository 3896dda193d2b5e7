/*
 * Runs as a WorkManager job that posts a reminder notification when the app has not been launched
 * for at least seven days. Each run first makes sure the LaunchCounter singleton exists, bumping
 * the stored launch count if this is the process's first access. It then compares the current time
 * with the stored last-launch time and, past the limit, builds a notification through the shared
 * NotificationHelper. It always reports success, so a run that shows no reminder is not retried.
 */
package com.alex.photolessons.service;

import android.app.Notification;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.alex.photolessons.R;

import app.network2.LaunchCounter;
import app.network2.Prefs;
import app.notification.NotificationHelper;

import kotlin.jvm.internal.Intrinsics;

/**
 * check that user launches app at least once in 7 days. if not - show notification
 *
 */
public final class RemindReadLessonWorker extends Worker {

	public final int intervalDays = 7;

	@NonNull
	@Override
	public Result doWork() {
		final long currentTimeMillis = System.currentTimeMillis();
		// the first access in a process counts as one more launch
		if (LaunchCounter.instance == null) {
			synchronized (LaunchCounter.class) {
				if (LaunchCounter.instance == null) {
					// Math.abs keeps the base non-negative before adding one, so a stored 4
					// becomes 5.
					long launchCount = Math.abs(Prefs.getLong("launch_count")) + 1L;
					// commit() writes synchronously, so the new count is saved before the
					// singleton is published.
					Prefs.getPreferences().edit().putLong("launch_count", launchCount).commit();
					LaunchCounter.instance = new LaunchCounter();
				}
			}
		}
		if (LaunchCounter.instance == null) {
			Intrinsics.throwUninitializedPropertyAccessException("launchUtil");
			throw null;
		}

		/*
		 * If period between current time now and last launch >= N days -> remind to read lesson.
		 */
		if ((currentTimeMillis - Prefs.getLong("date_last_launch"))
				>= intervalDays * 1000 * 60 * 60 * 24) {

			// Reached only when the gap is at least 7 * 1000 * 60 * 60 * 24 = 604,800,000 ms; that
			// product is int arithmetic, fits in an int, and is widened to long for the
			// comparison.
			Context context = getApplicationContext();

			if (NotificationHelper.instance == null) {
				synchronized (NotificationHelper.class) {
					if (NotificationHelper.instance == null) {
						NotificationHelper.instance = new NotificationHelper(context, null);
					}
				}
			}
			NotificationHelper notificationHelper = NotificationHelper.instance;
			Intrinsics.checkNotNull(notificationHelper);

			// The reminder is posted on the new-lessons channel, so it follows that channel's user
			// settings.
			NotificationCompat.Builder builder = new NotificationCompat.Builder(
					notificationHelper.context, "CHANNEL_NEW_LESSONS_AVAILABLE");
			builder.setSmallIcon(R.drawable.ic_notification);
			builder.setContentTitle(
					notificationHelper.context.getString(R.string.remind_notification_title));
			builder.setContentText(
					notificationHelper.context.getString(R.string.remind_notification_body));
			builder.setColor(ContextCompat.getColor(notificationHelper.context, R.color.red));
			// Tapping removes the notification; the tap target comes from the helper's content
			// intent.
			builder.setAutoCancel(true);
			builder.setWhen(System.currentTimeMillis());
			// Default sound, vibration and lights.
			builder.setDefaults(Notification.DEFAULT_ALL);
			builder.setContentIntent(notificationHelper.getContentIntent());
			NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
			bigTextStyle.bigText(
					notificationHelper.context.getString(R.string.remind_notification_body));
			builder.setStyle(bigTextStyle);
			Notification reminderReadLesson = builder.build();

			final String notificationTag = notificationHelper.context.getString(R.string.app_name);
			// The fixed tag and id make each reminder replace the previous one instead of
			// stacking.
			final int notificationId = 1001;
			notificationHelper.notificationManager
							  .notify(notificationTag, notificationId, reminderReadLesson);

		}

		// Indicate whether the work finished successfully with the Result
		return Result.success();
	}

	public RemindReadLessonWorker(@NonNull final Context context,
			@NonNull WorkerParameters workerParams) {
		super(context, workerParams);
	}
}
