package com.alex.photolessons.ui.activity

import androidx.lifecycle.Observer

/**
 * Forwards message ids to snackbarHelper. A sourceId other than 0 or 1 throws on the first
 * message.
 */
class MessageObserver<T>(private val sourceId: Int, private val activity: MainActivity) : Observer<T> {
    override fun onChanged(message: T) {
        when (sourceId) {
            0 -> activity.snackbarHelper.value = message as Int?
            1 -> activity.snackbarHelper.value = message as Int?
            else -> throw IllegalStateException()
        }
    }
}
