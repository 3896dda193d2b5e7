package app.network

import app.lesson.model.LessonsResponse
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn

/**
 * Fetches the lessons in the given format and sends them parsed with Gson
 */
internal suspend fun SendChannel<LessonsResponse>.downloadLessons(repository : ApiClient, mode : ApiClient.DownloadFormat) {
    val json = when(mode) {
        ApiClient.DownloadFormat.FILE -> repository.api.fetchLessonsJson()
        ApiClient.DownloadFormat.ZIP -> repository.api.downloadLessonsArchive()
        ApiClient.DownloadFormat.ZIP_PLAN_B -> repository.api.downloadLessonsArchiveAlt()
    }
    // Whatever the format, the response text must have the LessonsResponse JSON shape.
    val response : LessonsResponse = Gson().fromJson(json.toString(), LessonsResponse::class.java)
    // Depending on the channel's capacity, this may suspend until the receiver takes the value.
    send(response)
}

/**
 * The flow behind ApiClient.downloadLessons: one response per call, fetched on the IO dispatcher
 */
fun downloadLessonsFlow(repository: ApiClient, mode: ApiClient.DownloadFormat): Flow<LessonsResponse> =
    channelFlow { downloadLessons(repository, mode) }.flowOn(Dispatchers.IO)
