/*
 * A ViewModel with the application context that answers whether the purchase flag is set in Prefs.
 * The intent is only checked for null and is not stored.
 */
package com.alex.photolessons.viewmodel;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.AndroidViewModel;

import app.network2.Prefs;

import kotlin.jvm.internal.Intrinsics;

public final class ReadingTriggerViewModel extends AndroidViewModel {
    public ReadingTriggerViewModel(Application application, Intent intent) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(intent, "intent");
    }

    /**
     * Whether the pro version was bought (stored by the billing purchase flow).
     */
    public boolean isPurchased() {
        // Delegates to Prefs under the "is_purchased" key.
        return Prefs.getBoolean("is_purchased");
    }
}
