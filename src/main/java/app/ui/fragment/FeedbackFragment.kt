/*
 * Feedback screen that opens the soft keyboard on a focused text field and, on the report button,
 * checks that the trimmed text has at least 20 characters. It then emails the text with device
 * details and finishes the host activity. A text watcher clears the length error as soon as the
 * user edits again. The keyboard is hidden on pause and before finishing.
 */
package app.ui.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.FeedbackBindingBase
import app.network2.DeviceInfo
import app.network2.EmailSender
import com.alex.photolessons.R

class FeedbackFragment : Fragment(), View.OnClickListener {

    /**
     * Compared against trimmed text, so leading and trailing spaces don't count toward it.
     */
    private val minSymbolsCount = 20
    private lateinit var inputMethodManager: InputMethodManager
    private lateinit var binding: FeedbackBindingBase

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_send_feedback, container, false)

        binding.reportButton.setOnClickListener(this)
        binding.feedbackInput.requestFocus()
        inputMethodManager =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Forces the keyboard open for the field focused just above.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)

        binding.feedbackInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {}

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit removes the previous error so it doesn't linger while typing.
                binding.inputLayout.error = null
            }

        })

        return binding.root
    }

    override fun onPause() {
        super.onPause()

        inputMethodManager.hideSoftInputFromWindow(binding.feedbackInput.windowToken, 0)
    }

    override fun onClick(v: View?) {
        // E.g. "  too short  " trims to 9 characters, below 20, so the error shows and nothing is
        // sent; the !! throws if the field returns null text.
        if (binding.feedbackInput.text!!.trim().length < minSymbolsCount) {
            binding.inputLayout.error = getString(R.string.feedback_minimum_symbols_count)
        } else {
            // The format resource receives the raw, untrimmed input first and DeviceInfo.fullInfo
            // second.
            val text = String.format(
                requireContext().getString(R.string.feedback_with_device_info),
                binding.feedbackInput.text.toString(), DeviceInfo.fullInfo
            )

            EmailSender.send(requireContext(), text)

            inputMethodManager.hideSoftInputFromWindow(binding.feedbackInput.windowToken, 0)
            // Closes the whole activity, not just this fragment, once EmailSender.send returns.
            requireActivity().finish()
        }
    }
}
