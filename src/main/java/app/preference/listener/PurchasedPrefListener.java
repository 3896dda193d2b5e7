/*
 * Gates the image download behind the "is_purchased" preference: purchased users start the
 * download through the main activity's view model, others get a snackbar.
 */
package app.preference.listener;

import androidx.preference.Preference;

import com.alex.photolessons.R;
import com.alex.photolessons.ui.activity.MainActivity;

import app.network2.Prefs;

public final class PurchasedPrefListener implements Preference.OnPreferenceClickListener {
    public final MainActivity activity;

    public PurchasedPrefListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference it) {
        // A missing "is_purchased" key reads as false, so a fresh install is treated as not
        // purchased.
        if (Prefs.getBooleanOrDefault("is_purchased", false)) {
            this.activity.loadImagesViewModel().startDownload(-1);
        } else {
            // The click still returns true here, so no default handling runs.
            this.activity.snackbarHelper.show(R.string.snackbar_download_images_available_only_for_pro_users);
        }
        return true;
    }
}
