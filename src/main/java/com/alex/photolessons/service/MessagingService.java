/*
 * Receives Firebase Cloud Messaging pushes and maps each message's action to a stored preference
 * flag, a system notification on a chosen channel, or nothing. The constructor fetches the
 * process-wide NotificationHelper, creating it on first use. onMessageReceived wraps the message
 * and hands it, with the channel id, to that helper.
 */
package com.alex.photolessons.service;

import android.content.Context;

import com.alex.photolessons.notification.RemoteNotification;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.network2.Prefs;
import app.notification.NotificationHelper;

import kotlin.jvm.internal.Intrinsics;

public final class MessagingService extends FirebaseMessagingService {

	public NotificationHelper notifier;

	public MessagingService() {
		final Context context = this;
		// Double-checked creation under the class lock, so concurrent first callers build the
		// shared helper only once.
		if (NotificationHelper.instance == null) {
			synchronized (NotificationHelper.class) {
				if (NotificationHelper.instance == null) {
					NotificationHelper.instance = new NotificationHelper(context, null);
				}
			}
		}

		NotificationHelper notificationHelper = NotificationHelper.instance;
		Intrinsics.checkNotNull(notificationHelper);
		this.notifier = notificationHelper;
	}

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {

		final RemoteNotification remoteNotification = new RemoteNotification(this, remoteMessage);
		// True when the user setting is on, with a missing setting counting as on, and on Android
		// 8.0 (O) and later whatever the setting says.
		boolean sendNotification = (Prefs.getBooleanOrDefault("notifications_enabled", true) ||
		                            (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O));
		String channelId;

		switch (remoteNotification.action) {
			// Ads are shown without consulting sendNotification.
			case "ads":
				channelId = "CHANNEL_APP_ADS";
				break;

			case "app_update_available":
				if (!sendNotification) {
					return;
				}
				channelId = "CHANNEL_APP_UPDATE_AVAILABLE";
				break;

			case "lessons_need_update":
				// Only marks lessons for refresh; no notification is shown.
				Prefs.putBoolean("lessons_need_update", true);
				return;

			case "lessons_new_available":
				// The refresh flag is stored before the setting check, so it is kept even when the
				// notification is suppressed.
				Prefs.putBoolean("lessons_need_update", true);
				if (!sendNotification) {
					return;
				}
				channelId = "CHANNEL_NEW_LESSONS_AVAILABLE";
				break;

			case "test_action":
				return;

			default:
				return;

		}

		notifier.showNotification(remoteNotification, channelId);
	}

	@Override
	public void onNewToken(String newToken) {
	}

}
