package com.alex.photolessons.viewmodel;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.AndroidViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Neither argument is stored. Both are only passed to a check in the constructor.
 */
public final class ReadingTriggerViewModel extends AndroidViewModel {
    public ReadingTriggerViewModel(Application application, Intent intent) {
        super(application);
        Intrinsics.e(application, "application");
        Intrinsics.e(intent, "intent");
    }
}
