/*
 * Builds the general settings screen from an XML resource and wires each entry to a listener that
 * does its work. Most listeners get this fragment, and the download entry gets the host activity.
 * onCreatePreferences runs during onCreate, so all lookups and wiring finish before onViewCreated
 * adds bottom padding to the list. Which of the two notification entries shows depends on the
 * Android version, so only one of them is ever visible.
 */
package com.alex.photolessons.ui.fragment.preference;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.alex.photolessons.R;
import com.alex.photolessons.ui.activity.MainActivity;

import app.network2.DensityUtils;
import app.preference.listener.GeneralAboutClickListener;
import app.preference.listener.GeneralPreferenceChangeListener;
import app.preference.listener.InstagramClickListener;
import app.preference.listener.NotificationSettingsListener;
import app.preference.listener.OpenLinkClickListener;
import app.preference.listener.PurchasedPrefListener;
import app.preference.listener.TextPrefNavigationListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Every entry looked up below must exist in fragment_preference_general, and the host must be
 * MainActivity for the cast in onCreatePreferences.
 */
public final class PreferenceGeneralFragment extends PreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The resource must be loaded first; otherwise every findPreference below returns null and
        // the following checkNotNull throws.
        addPreferencesFromResource(R.xml.fragment_preference_general);

        Preference themePreference = findPreference("theme");
        // Fails at once with a NullPointerException if the key is missing from the XML, rather
        // than later on a null reference.
        Intrinsics.checkNotNull(themePreference);
        // Throws ClassCastException if the "theme" entry is declared as some other preference
        // type.
        ListPreference themeListPreference = (ListPreference) themePreference;
        // Shows the label of the currently selected option; the summary is set only here, so any
        // later update depends on the change listener.
        themeListPreference.setSummary(themeListPreference.getEntry());
        themeListPreference.setOnPreferenceChangeListener(new GeneralPreferenceChangeListener(this));

        Preference notificationsEnabledPreference = findPreference("notifications_enabled");
        Intrinsics.checkNotNull(notificationsEnabledPreference);
        Preference notificationsSystemSettingsPreference = findPreference("notifications_system_settings");
        Intrinsics.checkNotNull(notificationsSystemSettingsPreference);

        // On Android 8.0 (API 26) and later only the system-settings entry gets a click listener.
        // The two notification entries always receive opposite visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationsSystemSettingsPreference.setVisible(true);
            notificationsSystemSettingsPreference.setOnPreferenceClickListener(
                    new NotificationSettingsListener(notificationsSystemSettingsPreference, this));
            notificationsEnabledPreference.setVisible(false);
        } else {
            notificationsEnabledPreference.setVisible(true);
            notificationsSystemSettingsPreference.setVisible(false);
        }

        Preference downloadImagesPreference = findPreference("downloadImages");
        Intrinsics.checkNotNull(downloadImagesPreference);
        // requireActivity throws IllegalStateException when the fragment is detached, but during
        // onCreatePreferences it is attached.
        MainActivity activity = (MainActivity) requireActivity();
        downloadImagesPreference.setOnPreferenceClickListener(new PurchasedPrefListener(activity));

        Preference clearCachePreference = findPreference("clearCache");
        Intrinsics.checkNotNull(clearCachePreference);
        clearCachePreference.setOnPreferenceClickListener(new GeneralAboutClickListener(this));

        Preference textSettingsPreference = findPreference("text_settings");
        Intrinsics.checkNotNull(textSettingsPreference);
        textSettingsPreference.setOnPreferenceClickListener(new TextPrefNavigationListener(this));

        Preference contactsInstagramPreference = findPreference("contacts_instagram");
        Intrinsics.checkNotNull(contactsInstagramPreference);
        contactsInstagramPreference.setOnPreferenceClickListener(new InstagramClickListener(this));

        Preference contactsEmailPreference = findPreference("contacts_email");
        Intrinsics.checkNotNull(contactsEmailPreference);
        contactsEmailPreference.setOnPreferenceClickListener(new OpenLinkClickListener(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        // getListView is the list created in onCreateView, so it is available here but not in
        // onCreatePreferences.
        ViewGroup listView = getListView();
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        // Converts 60 dp to pixels for this activity's screen density.
        int paddingInPixels = DensityUtils.dpToPx(activity, 60);

        // Only the bottom padding is set; left, top and right are reset to 0, so the last entries
        // can scroll clear of the bottom 60 dp.
        listView.setPadding(0, 0, 0, paddingInPixels);
        super.onViewCreated(view, savedInstanceState);
    }
}
