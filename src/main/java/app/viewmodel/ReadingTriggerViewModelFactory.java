/*
 * Ignores the requested class and builds a ReadingTriggerViewModel from the stored application and
 * intent, arguments that ViewModelProvider's default factories cannot supply. Requesting any other
 * class throws ClassCastException where the result is used.
 */
package app.viewmodel;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alex.photolessons.viewmodel.ReadingTriggerViewModel;

/**
 * Makes ReadingTriggerViewModel with its application and intent.
 */
public final class ReadingTriggerViewModelFactory implements ViewModelProvider.Factory {
    private final Application application;
    private final Intent intent;

    public ReadingTriggerViewModelFactory(Application application, Intent intent) {
        this.application = application;
        this.intent = intent;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new ReadingTriggerViewModel(application, intent);
    }
}
