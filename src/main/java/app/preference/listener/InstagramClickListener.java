/*
 * Preference click handler that opens the link in the instagram_link string with an ACTION_VIEW
 * intent, started from the held settings fragment, so whichever installed app handles that link
 * shows it.
 */
package app.preference.listener;

import android.content.Intent;
import android.net.Uri;

import androidx.preference.Preference;

import com.alex.photolessons.R;
import com.alex.photolessons.ui.fragment.preference.PreferenceGeneralFragment;

public final class InstagramClickListener implements Preference.OnPreferenceClickListener {
    public final PreferenceGeneralFragment fragment;

    public InstagramClickListener(PreferenceGeneralFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference it) {
        // Opens the Instagram page in the Instagram app or a browser.
        this.fragment.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(this.fragment.getString(R.string.instagram_link))));
        // Returning true marks the click as handled.
        return true;
    }
}
