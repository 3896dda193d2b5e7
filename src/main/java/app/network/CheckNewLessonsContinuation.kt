package app.network

import app.LessonsApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn

/**
 * Sends whether the server has more lessons than are stored locally
 */
internal suspend fun SendChannel<Boolean>.checkNewLessonsAvailable(repository: ApiClient) {
    // The server lesson count is read from the "servercount" field.
    val serverCount = repository.api.exportLessonsText().getInt("servercount")
    val localCount = LessonsApp.requireLessonsDao().count()

    // True only when the server has strictly more lessons. An equal or lower count sends false.
    send(serverCount > localCount)
}

/**
 * The flow behind ApiClient.checkNewLessons
 */
fun checkNewLessonsFlow(repository: ApiClient): Flow<Boolean> =
    channelFlow { checkNewLessonsAvailable(repository) }.flowOn(Dispatchers.IO)
