package app.network

import app.LessonsApp
import kotlinx.coroutines.channels.SendChannel

/**
 * Sends whether the server has more lessons than are stored locally
 */
internal suspend fun SendChannel<Boolean>.checkNewLessonsAvailable(repository: ApiClient) {
    // The server lesson count is read from the "servercount" field.
    val lessonsVersion = repository.api.exportLessonsText().getInt("servercount")
    val db = LessonsApp.requireLessonsDao().count()

    // True only when the server has strictly more lessons. An equal or lower count sends false.
    send(lessonsVersion > db)
}
