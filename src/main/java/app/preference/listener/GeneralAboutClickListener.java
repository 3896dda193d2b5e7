/*
 * Clears the app's cache when a settings preference is clicked, using the context of the fragment
 * the listener was built with.
 */
package app.preference.listener;

import androidx.preference.Preference;

import com.alex.photolessons.ui.fragment.preference.PreferenceGeneralFragment;

import com.alex.photolessons.util.CacheUtils;

public final class GeneralAboutClickListener implements Preference.OnPreferenceClickListener {
    public final PreferenceGeneralFragment fragment;

    public GeneralAboutClickListener(PreferenceGeneralFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference it) {
        // requireContext() throws IllegalStateException if the fragment is no longer attached, so
        // the click must arrive while the settings screen is shown.
        CacheUtils.clearCache(fragment.requireContext());
        return true;
    }
}
