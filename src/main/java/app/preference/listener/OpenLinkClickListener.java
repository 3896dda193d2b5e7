/*
 * Passes the settings fragment's host activity and an empty string to EmailSender.send when a
 * preference is clicked; despite the class name, no link is opened here.
 */
package app.preference.listener;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.alex.photolessons.ui.fragment.preference.PreferenceGeneralFragment;

import app.network2.EmailSender;
import kotlin.jvm.internal.Intrinsics;

public final class OpenLinkClickListener implements Preference.OnPreferenceClickListener {
    public final PreferenceGeneralFragment fragment;

    public OpenLinkClickListener(PreferenceGeneralFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference it) {
        // requireActivity() throws IllegalStateException when the fragment is detached, so the
        // null check below only guards the Kotlin contract.
        FragmentActivity activity = this.fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        EmailSender.send(activity, "");
        // Returning true tells the preference framework the click was handled.
        return true;
    }
}
