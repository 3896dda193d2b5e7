package app.ui.activity

import app.lesson.adapter.TagAdapter

/**
 * Notifies the TagAdapter so the updated tag list is redrawn.
 */
class TagsRefreshRunnable(private val loader: LessonImageLoader): Runnable {
    override fun run() {
        (loader.recycler.adapter as TagAdapter).notifyDataSetChanged()
    }
}
