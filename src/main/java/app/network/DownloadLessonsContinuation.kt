package app.network

import app.lesson.model.LessonsResponse
import com.google.gson.Gson
import kotlinx.coroutines.channels.SendChannel

/**
 * Fetches the lessons in the given format and sends them parsed with Gson
 */
internal suspend fun SendChannel<LessonsResponse>.downloadLessons(repository : ApiClient, mode : ApiClient.DownloadFormat) {
    val json = when(mode) {
        ApiClient.DownloadFormat.FETCH_JSON -> repository.api.fetchLessonsJson()
        ApiClient.DownloadFormat.ARCHIVE -> repository.api.downloadLessonsArchive()
        ApiClient.DownloadFormat.ARCHIVE_ALT -> repository.api.downloadLessonsArchiveAlt()
    }
    // Whatever the format, the response text must have the LessonsResponse JSON shape.
    val response : LessonsResponse = Gson().fromJson(json.toString(), LessonsResponse::class.java)
    // Depending on the channel's capacity, this may suspend until the receiver takes the value.
    send(response)
}
