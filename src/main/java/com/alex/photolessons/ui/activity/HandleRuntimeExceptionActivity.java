/*
 * Shows the runtime-error screen. It inflates a container layout through data binding, clears
 * every notification the app has posted, and places a RuntimeErrorFragment in the container.
 */
package com.alex.photolessons.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.alex.photolessons.R;

import app.databinding.ContainerBinding;
import app.notification.NotificationHelper;
import app.ui.fragment.RuntimeErrorFragment;

import kotlin.jvm.internal.Intrinsics;

public final class HandleRuntimeExceptionActivity extends AppCompatActivity {

	public ContainerBinding binding;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.binding =
				DataBindingUtil.setContentView(this, R.layout.activity_handle_runtime_exception);
		if (NotificationHelper.instance == null) {
			synchronized (NotificationHelper.class) {
				if (NotificationHelper.instance == null) {
					NotificationHelper.instance = new NotificationHelper(this, null);
				}
			}
		}

		NotificationHelper notificationHelper = NotificationHelper.instance;
		Intrinsics.checkNotNull(notificationHelper);
		// Removes every notification this app has posted, including download progress and reminder
		// notifications.
		notificationHelper.notificationManager.cancelAll();

		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		RuntimeErrorFragment fragment = new RuntimeErrorFragment();
		// replace removes whatever fragment already sits in the container, so a recreated activity
		// still holds a single error fragment.
		fragmentTransaction.replace(binding.fragmentContainer.getId(), fragment);
		fragmentTransaction.commit();

	}

}
