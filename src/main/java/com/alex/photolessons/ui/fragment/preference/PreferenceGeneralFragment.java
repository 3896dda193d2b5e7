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
 * MainActivity for the cast on line 56.
 */
public final class PreferenceGeneralFragment extends PreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        F0(R.xml.fragment_preference_general);

        Preference themePreference = d("theme");
        Intrinsics.c(themePreference);
        // The cast assumes the "theme" entry is declared as a ListPreference in the XML, otherwise
        // a ClassCastException is thrown.
        ListPreference themeListPreference = (ListPreference) themePreference;
        themeListPreference.I(themeListPreference.N());
        themeListPreference.j_3 = new GeneralPreferenceChangeListener(this);

        Preference notificationsEnabledPreference = d("notifications_enabled");
        Intrinsics.c(notificationsEnabledPreference);
        Preference notificationsSystemSettingsPreference = d("notifications_system_settings");
        Intrinsics.c(notificationsSystemSettingsPreference);

        // On Android 8.0 (API 26) and later only the system-settings entry gets a click listener.
        // The two notification entries always receive opposite J flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationsSystemSettingsPreference.J(true);
            notificationsSystemSettingsPreference.k =
                    new NotificationSettingsListener(notificationsSystemSettingsPreference, this);
            notificationsEnabledPreference.J(false);
        } else {
            notificationsEnabledPreference.J(true);
            notificationsSystemSettingsPreference.J(false);
        }

        Preference downloadImagesPreference = d("downloadImages");
        Intrinsics.c(downloadImagesPreference);
        // Throws ClassCastException if this fragment is hosted by any activity other than
        // MainActivity.
        MainActivity activity = (MainActivity) requireActivity();
        downloadImagesPreference.k = new PurchasedPrefListener(activity);

        Preference clearCachePreference = d("clearCache");
        Intrinsics.c(clearCachePreference);
        clearCachePreference.k = new GeneralAboutClickListener(this);

        Preference textSettingsPreference = d("text_settings");
        Intrinsics.c(textSettingsPreference);
        textSettingsPreference.k = new TextPrefNavigationListener(this);

        Preference contactsInstagramPreference = d("contacts_instagram");
        Intrinsics.c(contactsInstagramPreference);
        contactsInstagramPreference.k = new InstagramClickListener(this);

        Preference contactsEmailPreference = d("contacts_email");
        Intrinsics.c(contactsEmailPreference);
        contactsEmailPreference.k = new OpenLinkClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.e(view, "view");

        ViewGroup listView = this.d0;
        FragmentActivity activity = requireActivity();
        Intrinsics.d(activity, "requireActivity()");
        // 60 dp converted for the screen density, e.g. 120 px at density 2.0.
        int paddingInPixels = DensityUtils.dpToPx(activity, 60);

        // Left, top and right padding are reset to 0, and only the bottom keeps a gap.
        listView.setPadding(0, 0, 0, paddingInPixels);
        super.onViewCreated(view, savedInstanceState);
    }
}
