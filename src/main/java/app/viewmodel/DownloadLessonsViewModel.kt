/*
 * Keeps the local lesson database filled from the network. Construction starts a ZIP download when
 * the lesson table is empty or the "lessons_need_update" preference is set. downloadLessons
 * collects ApiClient's flow into SaveLessonsCollector, which rewrites lessons and compilations in
 * AppDatabase while keeping read, favorite and progress marks. A failed download falls back to
 * ZIP_PLAN_B, then to FILE. On the third failure, handleError publishes a message id through
 * messages and an error type through state. retryCount is shared across these chained calls.
 */
package app.viewmodel

import android.app.Application
import android.util.SparseArray
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.LessonsApp
import app.livedata.IntLiveData
import app.lesson.model.Lesson
import app.lesson.model.LessonsResponse
import app.network.ApiClient
import app.network2.Prefs
import app.ui.fragment.CategoryFragment
import com.alex.photolessons.R
import com.alex.photolessons.db.AppDatabase
import com.google.gson.JsonSyntaxException
import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.TimeUnit
import androidx.databinding.ObservableBoolean
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class DownloadLessonsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Set to DOWNLOAD on each emitted response and to an error type by handleError.
     */
    var state = MutableLiveData<CategoryFragment.ErrorType>()
    val isLoading = ObservableBoolean(false)
    val lessonsRepository: ApiClient = ApiClient(getApplication())
    /**
     * Counts consecutive failed attempts across chained downloadLessons calls; a success or
     * handleError resets it to 0, so it stays between 0 and 3.
     */
    private var retryCount: Int = 0

    /**
     * Holds a string resource id, not text, chosen by handleError.
     */
    val messages = IntLiveData()

    init {
        // Если бд пуста, то обновить из сети/assests
        if (LessonsApp.requireLessonsDao().isEmpty() || Prefs.getBoolean("lessons_need_update"))
            downloadLessons(ApiClient.DownloadFormat.ZIP)
    }

    fun handleError(e: Throwable) {
        // These defaults apply to any throwable not matched below, e.g. an IllegalStateException
        // keeps UNEXPECTED_ERROR with R.string.unexpected_error.
        var errorType = CategoryFragment.ErrorType.UNEXPECTED_ERROR
        var msg = R.string.unexpected_error
        // Resetting here lets a later download start again with the ZIP method and its two
        // fallbacks.
        retryCount = 0 // Сбрасываем число попыток
        when (e) {
            // FileNotFoundException (no Photolessons.txt in the zip) is an IOException, so it is
            // matched first.
            is FileNotFoundException, is retrofit2.HttpException, is JsonSyntaxException -> msg =
                R.string.error_read_server_data
            is IOException -> {
                msg = R.string.error_connection
                errorType = CategoryFragment.ErrorType.NETWORK_ERROR
            }
        }
        messages.value = msg
        state.value = errorType
    }

    /**
     * Reads the old rows before deleteAll so that user marks survive the full replacement.
     */
    private class SaveLessonsCollector : FlowCollector<LessonsResponse> {

        override suspend fun emit(lessonsData: LessonsResponse) {

            // Подсчет длительности уроков
            val map = SparseArray<Lesson>()
            val lessonDao = LessonsApp.requireLessonsDao()
            val oldLessons = lessonDao.all
            // Old lessons are keyed by position, so marks carry over only to a new lesson with the
            // same position; if old positions repeat, the last one read wins.
            oldLessons.forEach { map.put(it.position, it) }

            lessonsData.lessons.forEach { lesson ->
                val readingMillis = lesson.body.length.toLong() * 55
                val minutes = TimeUnit.MILLISECONDS.toMinutes(readingMillis) // в минутах
                lesson.duration = 1 + minutes.toInt()
                // Copied into a mutable list so the duration label can be placed ahead of the
                // existing tags.
                val tags = lesson.tags.toMutableList()
                tags.add(
                    0,
                    AppDatabase.appContext.getString(R.string.lesson_duration)
                        .format(lesson.duration)
                )
                lesson.tags = tags

                // Восстановление отметок isRead / isFavorite
                map.get(lesson.position)?.let {
                    lesson.apply {
                        isReaded = it.isReaded
                        isFavorite = it.isFavorite
                        // A read lesson always shows full progress, whatever progress was stored.
                        progress = if (it.isReaded) 100 else it.progress
                    }
                }
            }

            // Сохранить уроков в БД
            AppDatabase.instance.lessonDao().run {
                // Rows absent from the new response are dropped, and compilations are replaced the
                // same way.
                deleteAll()
                insertLessons(lessonsData.lessons)
            }
            AppDatabase.instance.compilationDao().run {
                deleteAll()
                insertCompilations(lessonsData.compilations)
            }
        }
    }

    @JvmOverloads
    fun downloadLessons(source: ApiClient.DownloadFormat = ApiClient.DownloadFormat.ZIP) {
        // Each retry launches a new coroutine from the catch block, while the failed attempt still
        // runs its onCompletion.
        viewModelScope.launch {
            var failed = false
            lessonsRepository.downloadLessons(source)
                .onEach {
                    // Runs before the collector saves the response, so loading is shown during the
                    // database write.
                    state.value = CategoryFragment.ErrorType.DOWNLOAD
                    isLoading.set(true)
                }
                .catch { e ->
                    failed = true
                    retryCount++ // Увеличиваем счетчик попыток
                    when (retryCount) { // Пробуем обновить ещё раз 3 разными методами
                        // A retryCount of 1 or 2 picks a fallback source; the third failure
                        // reports the error instead of trying again.
                        1 -> downloadLessons(ApiClient.DownloadFormat.ZIP_PLAN_B)
                        2 -> downloadLessons(ApiClient.DownloadFormat.FILE)
                        3 -> handleError(e)
                    }
                }.onCompletion {
                    // Runs after success and after a caught failure alike. Only a success clears
                    // the update flag and lets the next download start over with the first method.
                    isLoading.set(false)
                    if (!failed) {
                        retryCount = 0
                        Prefs.putBoolean("lessons_need_update", false)
                    }
                }.collect(SaveLessonsCollector())
        }
    }

    /**
     * Checks the server for new lessons and downloads them if there are any
     */
    fun updateLessons() {
        // CheckNewLessonsCoroutine receives this view model and runs in viewModelScope, so it is
        // cancelled when the view model is cleared.
        viewModelScope.launch { CheckNewLessonsCoroutine(this@DownloadLessonsViewModel)() }
    }

}
