/*
 * Builds and shows snackbars on the activity's android.R.id.content view, taking string resource
 * ids for the message and the action label. Every show path ends in makeSnackbar. The nested
 * ActionSnackbar object only forwards to the outer showWithAction. JvmStatic and JvmOverloads give
 * Java callers static methods and the overload without a duration.
 */
package app.snackbar

import android.app.Activity
import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * Snackbars shown on the activity's content view.
 */
object SnackbarHelper {

    @JvmStatic
    fun makeSnackbar(activity: Activity, msgRes: Int, duration: Int): Snackbar =
        Snackbar.make(activity.findViewById(android.R.id.content), msgRes, duration)

    @JvmStatic
    fun showWithAction(activity: Activity, msgRes: Int, actionRes: Int, listener: View.OnClickListener, duration: Int) {
        makeSnackbar(activity, msgRes, duration).setAction(actionRes, listener).show()
    }

    @JvmStatic
    fun showDefaultSnackbar(activity: Activity, msgRes: Int, actionRes: Int, listener: View.OnClickListener) {
        // Fixes the duration to LENGTH_LONG.
        showWithAction(activity, msgRes, actionRes, listener, Snackbar.LENGTH_LONG)
    }

    /** A snackbar with one action button; the duration defaults to LENGTH_LONG. */
    object ActionSnackbar {
        @JvmStatic
        @JvmOverloads
        fun showWithAction(activity: Activity, resId: Int, buttonTextRes: Int, listener: View.OnClickListener,
                           duration: Int = Snackbar.LENGTH_LONG) {
            SnackbarHelper.showWithAction(activity, resId, buttonTextRes, listener, duration)
        }
    }
}
