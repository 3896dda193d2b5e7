/*
 * Handles a tap on a snackbar action button by dispatching on the action id fixed at construction:
 * lesson download or update, the Wi-Fi-only preference plus image download, or the purchase flow,
 * each routed through the activity.
 */
package com.alex.photolessons.ui.activity

import android.view.View
import app.LessonsApp
import app.network.ApiClient
import app.network2.Prefs

/**
 * actionId selects the snackbar action: 0 retry, 1 download lessons, 2 toggle Wi-Fi only, 3 buy.
 * Any other value throws.
 */
class ActionClickListener(private val actionId: Int, private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val format = ApiClient.DownloadFormat.ZIP
        when (actionId) {
            0 -> {
                val viewModel = activity.loadLessonsViewModel()
                // Retry picks a full download while the lessons DAO holds nothing yet, and
                // otherwise an update of the stored lessons.
                if (LessonsApp.requireLessonsDao().isEmpty()) viewModel.downloadLessons(format)
                else viewModel.updateLessons()
            }
            1 -> activity.loadLessonsViewModel().downloadLessons(format)
            2 -> {Prefs.putBoolean("wifi_only", !Prefs.getBoolean("wifi_only"))
                activity.loadImagesViewModel().startDownload(-1)
            }
            3 -> activity.launchPurchaseFlow()
            else -> throw IllegalStateException()
        }
    }
}
