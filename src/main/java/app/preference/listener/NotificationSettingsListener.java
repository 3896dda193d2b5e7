/*
 * Opens the system notification settings page for this app when a preference is clicked, launched
 * from the settings fragment. The package name comes from the preference given to the constructor,
 * not from the clicked one.
 */
package app.preference.listener;

import android.content.Context;
import android.content.Intent;

import androidx.preference.Preference;

import com.alex.photolessons.ui.fragment.preference.PreferenceGeneralFragment;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationSettingsListener implements Preference.OnPreferenceClickListener {
    public final Preference preference;
    public final PreferenceGeneralFragment fragment;

    public NotificationSettingsListener(Preference preference, PreferenceGeneralFragment fragment) {
        this.preference = preference;
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference it) {
        // FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task rather than on top of
        // this app's back stack.
        Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Context context = preference.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // Without the package extra, the settings action has no app whose notification page it
        // should open.
        intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        Intrinsics.checkNotNullExpressionValue(intent, "Intent(Settings.ACTION_A…AGE, context.packageName)");
        // Fragment.startActivity throws IllegalStateException if the fragment is not attached to
        // its host.
        this.fragment.startActivity(intent);
        return true;
    }
}
