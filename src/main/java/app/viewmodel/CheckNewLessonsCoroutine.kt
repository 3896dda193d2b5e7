/*
 * Checks for new lessons on the IO dispatcher and reports the outcome through the view model's
 * fields. Collection first sets the state to DOWNLOAD and raises the loading flag. Errors go to
 * handleError, and onCompletion clears the flag on success, failure or cancellation alike.
 */
package app.viewmodel

import app.ui.fragment.CategoryFragment.ErrorType
import com.alex.photolessons.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class CheckNewLessonsCoroutine(private val viewModel: DownloadLessonsViewModel) {
    suspend operator fun invoke() {
        viewModel.lessonsRepository.run {
            // flowOn moves only the upstream checkNewLessons work to IO, while onStart, catch and
            // collect stay in the collector's context.
            checkNewLessons()
                .flowOn(Dispatchers.IO)
                .onStart {
                    viewModel.state.value = ErrorType.DOWNLOAD
                    viewModel.isLoading.set(true)
                }
                .catch { viewModel.handleError(it) }
                .onCompletion { viewModel.isLoading.set(false) }
                .collect {
                    // A true result posts a message and then starts downloadLessons.
                    if (it) {
                        viewModel.messages.value = R.string.snackbar_message_new_lessons_available
                        viewModel.downloadLessons()
                    } else viewModel.messages.value = R.string.snackbar_message_lessons_not_available
                }
        }
    }
}
