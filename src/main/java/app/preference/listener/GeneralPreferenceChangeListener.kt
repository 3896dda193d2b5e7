/*
 * Switches the app's night theme when the general list preference changes and returns true so the
 * new value is stored.
 */
package app.preference.listener

import android.os.Handler
import android.os.Looper
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.alex.photolessons.App
import com.alex.photolessons.ui.fragment.preference.PreferenceGeneralFragment

class GeneralPreferenceChangeListener(private val fragment: PreferenceGeneralFragment
) : Preference.OnPreferenceChangeListener {

    override fun onPreferenceChange(preference: Preference?, newValue: Any): Boolean {
        val app = fragment.requireActivity().applicationContext as App
        app.applyNightTheme(newValue as String)
        // Posted 100 ms later because this listener runs before the value is saved, so reading the
        // entry now would show the old choice.
        Handler(Looper.getMainLooper()).postDelayed(PreferenceSummaryRefresher(preference), 100)
        return true
    }

    class PreferenceSummaryRefresher(
            private val preference: Preference?) : Runnable {
        override fun run() {
            preference!!.summary = (preference as ListPreference).entry
        }
    }
}
