/*
 * Turns off the rate dialog flag and opens the feedback dialog.
 */
package app.rate;

import android.app.Activity;
import android.content.DialogInterface;

import app.network2.Prefs;

public final class RateDialogClickListener implements DialogInterface.OnClickListener {

    public final Activity activity;
    public final int themeId;

    public RateDialogClickListener(Activity activity, int themeId) {
        this.activity = activity;
        this.themeId = themeId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The flag is cleared before the feedback dialog opens, so it stays off even if the user
        // cancels.
        Prefs.putBoolean("show_rate_dlg", false);
        FeedbackDialog.show(FeedbackDialog.INSTANCE, activity, themeId);
    }
}
