/*
 * Keeps the "more" button of a compilation row in step with the database by counting the
 * `lesson_positions` of the compilations row whose position matches `holder.compilation`.
 * `invokeSuspend` builds a Room query and wraps it in a Room `Flow`. It maps each result to its
 * item count and launches `MoreButtonUpdate` on the main dispatcher. `collect` keeps the caller
 * suspended while the flow keeps emitting.
 */
package app.ui.holder

import android.view.View
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.LessonsApp
import app.lesson.dao.impl.CompilationDaoImpl
import app.lesson.dao.impl.CompilationPositionsCallable
import com.alex.photolessons.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class CompilationBindCoroutine(
    private val holder: LessonsObserver<*>
) {
    @Suppress("EXPERIMENTAL_API_USAGE")
    suspend fun invokeSuspend(scope: CoroutineScope){
        val position = holder.compilation.position
        val dao = LessonsApp.compilationsDao as CompilationDaoImpl

        // The query has one argument slot, and `bindLong` fills placeholder index 1, which is
        // 1-based.
        val params = RoomSQLiteQuery.acquire("SELECT lesson_positions FROM compilations WHERE position = ?", 1)
        params.bindLong(1, position.toLong())

        // Passing `false` means no transaction is used. The table list makes the flow re-query
        // whenever `compilations` is invalidated.
        val flow = CoroutinesRoom.createFlow(dao.database, false, arrayOf("compilations"), CompilationPositionsCallable(dao, params))
        flow
            .map { it.items.size }
            .collect { scope.launch(Dispatchers.Main) { MoreButtonUpdate(it).update() } }
    }

    inner class MoreButtonUpdate(
        private val count: Int
    ){
        // Shows the number of lessons beyond the first three
        fun update(){
            holder.holder.binding!!.apply {
                button.run {
                    // For example, a count of 5 shows the button with the text formatted with 2,
                    // while a count of 3 or less hides it. `INVISIBLE` keeps the button's layout
                    // space.
                    if(count > 3) {
                        visibility = View.VISIBLE
                        text = root.resources.getString(R.string.btn_compilation_more).format(count - 3)
                    } else visibility = View.INVISIBLE
                }
            }
        }
    }
}
