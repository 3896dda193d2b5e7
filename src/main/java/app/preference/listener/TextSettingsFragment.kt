/*
 * Lets the user set the typeface, text size and margins for a preview held by the parent
 * PreferenceTextContainerFragment, applying each change to that preview at once.
 * onCreatePreferences looks up the four preferences and wires one shared listener class to three
 * of them, told apart by an index. onCreateView stores the MainActivity used for snackbars, and
 * onActivityCreated takes the parent as the container and paints the preview from the saved
 * values. The listeners and the restore button rely on both of these having run first. The restore
 * button resets all three values to fixed defaults and repaints the preview.
 */
package app.preference.listener

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SeekBarPreference
import app.network2.DensityUtils
import com.alex.photolessons.R
import com.alex.photolessons.ui.activity.MainActivity
import com.alex.photolessons.ui.fragment.preference.PreferenceTextContainerFragment
import com.alex.photolessons.util.TypeFaceUtil

class TextSettingsFragment : PreferenceFragmentCompat() {

    private lateinit var textTypefacePref: ListPreference
    private lateinit var textSizePref: SeekBarPreference
    private lateinit var textMarginsPref: SeekBarPreference
    private lateinit var restoreSettingsPref: Preference
    private lateinit var container: PreferenceTextContainerFragment
    private lateinit var mainActivity: MainActivity

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.fragment_preference_text)

        textTypefacePref = findPreference("textTypeface")!!
        // Index 0 selects the typeface branch in TextPreferenceChangeListener, 1 the size branch
        // and 2 the margins branch, so these numbers must match its when cases.
        textTypefacePref.onPreferenceChangeListener = TextPreferenceChangeListener(0, this)
        textSizePref = findPreference("textSize")!!
        textSizePref.onPreferenceChangeListener = TextPreferenceChangeListener(1, this)
        textMarginsPref = findPreference("textMargins")!!
        textMarginsPref.onPreferenceChangeListener = TextPreferenceChangeListener(2, this)
        restoreSettingsPref = findPreference("restore_text_settings")!!
        restoreSettingsPref.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            //Установить TypeFaceUtil по умолчанию
            textTypefacePref.value = 1.toString()
            // The summary is copied from the entry that matches the value just set.
            textTypefacePref.summary = textTypefacePref.entry
            //Установить textSize и textPadding по умолчанию
            textSizePref.value = 20
            textMarginsPref.value = 5

            //Показать сообщение
            mainActivity.snackbarHelper.show(R.string.snackbar_text_settings_restored)

            //После всех изменений настроек, закрасили обратно
            container.setTextPadding(DensityUtils.dpToPx(requireContext(), textMarginsPref.value))
            container.setTextSize(textSizePref.value.toFloat())
            container.setTypeface(TypeFaceUtil.get(context, textTypefacePref.value!!.toInt()))
            false
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The cast requires this fragment to be hosted inside PreferenceTextContainerFragment.
        // Later listener calls use this field.
        container = parentFragment as PreferenceTextContainerFragment
        container.setTextPadding(DensityUtils.dpToPx(requireContext(), textMarginsPref.value))
        container.setTextSize(textSizePref.value.toFloat())
        container.setTypeface(TypeFaceUtil.get(context, textTypefacePref.value!!.toInt()))
        // The summary starts out showing the entry of the saved typeface value.
        textTypefacePref.summary = textTypefacePref.entry
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        //Hide search field
        mainActivity = (parentFragment as PreferenceTextContainerFragment).activity as MainActivity
        mainActivity.toolbarSearchLayout.visibility = View.GONE

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * The Up arrow navigates up through the activity's nav controller. False is returned in every
     * case, so other handlers still see the item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                with(requireActivity() as MainActivity) {
                    navController.navigateUp()
                }
            }
        }
        return false
    }

    /**
     * Reads the owner's private fields, which Kotlin allows because this class is nested inside
     * TextSettingsFragment.
     */
    class TextPreferenceChangeListener(
            private val index: Int,
            private val owner: TextSettingsFragment) : Preference.OnPreferenceChangeListener {
        /**
         * Each branch stores the value itself and returns false, so the framework does not store
         * it again. newValue is a String index for the typeface and an Int for the two seek bars.
         * Any other index throws.
         */
        override fun onPreferenceChange(preference: Preference?, newValue: Any?): Boolean {
            when (index) {
                0 -> {
                    // The value is set before the entry is read, so the summary below reflects the
                    // new choice.
                    owner.textTypefacePref.value = newValue as String
                    //Преобразование text view
                    owner.container.setTypeface(TypeFaceUtil.get(owner.context, newValue.toInt()))
                    //Обновить summary
                    owner.textTypefacePref.summary = owner.textTypefacePref.entry
                    owner.mainActivity.snackbarHelper.show(R.string.snackbar_text_settings_saved)
                    return false
                }
                1 -> {
                    owner.textSizePref.setValue(newValue as Int)
                    owner.container.setTextSize(newValue.toFloat())
                    owner.mainActivity.snackbarHelper.show(R.string.snackbar_text_settings_saved)
                    return false
                }
                2 -> {
                    // The margin arrives in dp and is converted to pixels for the preview, while
                    // the stored value stays in dp.
                    owner.container.setTextPadding(DensityUtils.dpToPx(owner.requireContext(), newValue as Int))
                    owner.textMarginsPref.value = newValue
                    owner.mainActivity.snackbarHelper.show(R.string.snackbar_text_settings_saved)
                    return false
                }
                else -> throw IllegalStateException()
            }
        }
    }
}
