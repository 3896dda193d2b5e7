/*
 * Handles the "action_click_cancel" start command by removing the download progress notification,
 * cancelling the unique WorkManager work named "images_downloading" and stopping itself. Any other
 * action does nothing, and onBind returns null, so the service cannot be bound.
 */
package com.alex.photolessons.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.work.impl.WorkManagerImpl;

import app.notification.NotificationHelper;

import kotlin.jvm.internal.Intrinsics;

public final class StopDownloadImagesWorkService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@SuppressLint("CheckResult")
	@Override
	public int onStartCommand(final Intent intent, int flags, int startId) {
		if (intent.getAction() != null) {
			final String action = intent.getAction();
			if (action != null && action.equals("action_click_cancel")) {
				final Context context = getApplicationContext();
				if (NotificationHelper.instance == null) {
					synchronized (NotificationHelper.class) {
						if (NotificationHelper.instance == null) {
							NotificationHelper.instance = new NotificationHelper(context, null);
						}
					}
				}

				NotificationHelper notificationHelper = NotificationHelper.instance;
				Intrinsics.checkNotNull(notificationHelper);
				notificationHelper.notificationManager.cancel(NotificationHelper.ID_DOWNLOAD_PROGRESS);
				final WorkManagerImpl workManagerInstance =
						WorkManagerImpl.getInstance(getApplicationContext());

				// Unique work is cancelled by name, so any job enqueued under "images_downloading"
				// stops, whichever request queued it.
				workManagerInstance.cancelUniqueWork("images_downloading");

				stopSelf();
			}
		}
		// START_NOT_STICKY: if the process is killed, the system does not recreate the service to
		// redeliver this one-shot command.
		return Service.START_NOT_STICKY;
	}

}
