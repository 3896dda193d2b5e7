/*
 * Navigates from the general settings screen to the text settings screen through the host
 * activity's NavController when a preference is clicked.
 */
package app.preference.listener;

import androidx.preference.Preference;

import com.alex.photolessons.R;
import com.alex.photolessons.ui.activity.MainActivity;
import com.alex.photolessons.ui.fragment.preference.PreferenceGeneralFragment;

public final class TextPrefNavigationListener implements Preference.OnPreferenceClickListener {
    /**
     * Used only to reach the host activity at click time, so the fragment must still be attached
     * then.
     */
    public final PreferenceGeneralFragment fragment;

    public TextPrefNavigationListener(PreferenceGeneralFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The cast makes the click throw ClassCastException unless the object returned by requireActivity() is a
     * MainActivity.
     */
    @Override
    public final boolean onPreferenceClick(Preference it) {
        ((MainActivity) this.fragment.requireActivity()).getNavController().navigate(R.id.action_preferenceGeneralFragment_to_preferenceTextFragment, null, null);
        // True marks the click handled, so no other action runs for it.
        return true;
    }
}
